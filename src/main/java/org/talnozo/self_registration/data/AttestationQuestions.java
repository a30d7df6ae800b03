package org.talnozo.self_registration.data;

import java.util.ArrayList;

/**
 * A question whose answer choices are listed in options.
 */
public class AttestationQuestions extends BasicEntity {

  public ArrayList<BasicEntity> options;
}
