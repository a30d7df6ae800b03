/*
 * Adds the member GUID to the MemberInitRequest fields for a request about one existing member of
 * a registration; MemberVulnerabilitiesRequest extends it.
 */
package org.talnozo.self_registration.data.request;

import org.talnozo.self_registration.data.enums.MemberType;

public class MemberVerifyRequest extends MemberInitRequest {

    public String getRegisteredMemberGuid() {
        return registeredMemberGuid;
    }

    public void setRegisteredMemberGuid(String registeredMemberGuid) {
        this.registeredMemberGuid = registeredMemberGuid;
    }

    public String registeredMemberGuid;

    /**
     * Leaves every field null, for callers that fill the fields through setters.
     */
    public MemberVerifyRequest() {}

    public MemberVerifyRequest(String registrationGuid, MemberType registeredMemberType, String documentType, String registeredMemberGuid) {
        super(registrationGuid, registeredMemberType, documentType);
        this.registeredMemberGuid = registeredMemberGuid;
    }

}
