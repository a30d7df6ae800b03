/*
 * Carries a member's personal details (names, birth date, sex, document number, tax payer number
 * and temporary protection number) on top of the inherited fields, keyed by the member GUID. Only
 * the implicit no-argument constructor exists, so every field starts null and is filled through
 * setters or the public fields.
 */
package org.talnozo.self_registration.data.request;

public class MemberPersonalDetailsRequest extends MemberInitRequest {

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getRegisteredMemberGuid() {
        return registeredMemberGuid;
    }

    public String getSex() {
        return sex;
    }

    /**
     * birthDate, taxPayerNumber and temporaryProtectionNumber have setters but no getters, so
     * callers read them through the public fields.
     */
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setRegisteredMemberGuid(String registeredMemberGuid) {
        this.registeredMemberGuid = registeredMemberGuid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTaxPayerNumber(String taxPayerNumber) {
        this.taxPayerNumber = taxPayerNumber;
    }

    public void setTemporaryProtectionNumber(String temporaryProtectionNumber) {
        this.temporaryProtectionNumber = temporaryProtectionNumber;
    }

    /**
     * MemberInitRequest has no member GUID, so this class and its siblings each declare their own.
     */
    public String registeredMemberGuid;
    public String birthDate;
    public String documentNumber;
    public String familyName;
    public String givenName;


    /**
     * sex is a plain String, not a GenderType, so any text is accepted.
     */
    public String sex;
    public String taxPayerNumber;
    public String temporaryProtectionNumber;


}
