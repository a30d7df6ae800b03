/*
 * Request body pairing the registration GUID, kept by BaseRequest, with the household's member
 * count.
 */
package org.talnozo.self_registration.data.request;

public class FamilyComposedRequest extends BaseRequest {

    public int memberCount;

    public FamilyComposedRequest(String registrationGuid, int memberCount) {
        super(registrationGuid);
        this.memberCount = memberCount;
    }
}
