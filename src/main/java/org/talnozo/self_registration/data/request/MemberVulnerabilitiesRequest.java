/*
 * Records four yes/no vulnerability flags for one member, on top of the GUIDs, member type and
 * document type inherited from MemberVerifyRequest. The constructor takes every value at once and
 * passes the first four up the chain before it stores the flags. The accessors then read or change
 * one flag at a time.
 */
package org.talnozo.self_registration.data.request;

import org.talnozo.self_registration.data.enums.MemberType;

public class MemberVulnerabilitiesRequest extends MemberVerifyRequest{

    /**
     * These are primitive booleans and can never be null; the only constructor assigns all four
     * explicitly.
     */
    public boolean physicalDisability;
    public boolean mentalDisability;
    public boolean chronicMedicalIllness;
    public boolean pregnantOrLactating;

    /**
     * There is no no-argument constructor, so each instance needs all eight values; for example,
     * (guid, Adult, "NationalId", memberGuid, false, false, true, false) sets only
     * chronicMedicalIllness.
     */
    public MemberVulnerabilitiesRequest(String registrationGuid, MemberType registeredMemberType,
                                        String documentType, String registeredMemberGuid,
                                        boolean physicalDisability,
                                        boolean mentalDisability,
                                        boolean chronicMedicalIllness,
                                        boolean pregnantOrLactating) {

        // Java requires super to run first; it fills registrationGuid, registeredMemberType and
        // documentType through MemberInitRequest, and registeredMemberGuid through
        // MemberVerifyRequest.
        super(registrationGuid, registeredMemberType, documentType, registeredMemberGuid);
        this.physicalDisability = physicalDisability;
        this.mentalDisability = mentalDisability;
        this.chronicMedicalIllness = chronicMedicalIllness;
        this.pregnantOrLactating = pregnantOrLactating;
    }

    public boolean isChronicMedicalIllness() {
            return chronicMedicalIllness;
    }

    public boolean isMentalDisability() {
            return mentalDisability;
    }

    public boolean isPhysicalDisability() {
            return physicalDisability;
    }

    public boolean isPregnantOrLactating() {
            return pregnantOrLactating;
    }

    public void setChronicMedicalIllness(boolean chronicMedicalIllness) {
            this.chronicMedicalIllness = chronicMedicalIllness;
    }

    public void setMentalDisability(boolean mentalDisability) {
            this.mentalDisability = mentalDisability;
    }

    public void setPhysicalDisability(boolean physicalDisability) {
            this.physicalDisability = physicalDisability;
    }

    public void setPregnantOrLactating(boolean pregnantOrLactating) {
            this.pregnantOrLactating = pregnantOrLactating;
    }
}
