/*
 * Serializable holder of a person's English names, birthdate as a Long, gender and two identifier
 * numbers.
 */
package org.talnozo.self_registration.data.response;

import java.io.Serializable;

public class DiiaPersonInfo implements Serializable {
    public String lastNameEN;
    public String firstNameEN;
    public Long birthdate;
    public String gender;
    public String taxpayerNumber;
    public String docNumber;
}
