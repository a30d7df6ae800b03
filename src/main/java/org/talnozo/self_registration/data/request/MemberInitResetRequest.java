/*
 * Copies the GUID, member type and document type of an existing MemberInitRequest, but not its
 * documentName, and adds the member GUID; a null request throws NullPointerException.
 */
package org.talnozo.self_registration.data.request;

public class MemberInitResetRequest extends MemberInitRequest {

    public String registeredMemberGuid;

    public MemberInitResetRequest(String registeredMemberGuid, MemberInitRequest request) {
        super(request.registrationGuid, request.registeredMemberType, request.documentType);

        this.registeredMemberGuid = registeredMemberGuid;
    }
}
