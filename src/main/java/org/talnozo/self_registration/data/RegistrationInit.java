/*
 * Serializable pair holding a registration GUID and its language.
 */
package org.talnozo.self_registration.data;

import java.io.Serializable;

public class RegistrationInit implements Serializable {
  public String registrationGuid;
  public String language;
}
