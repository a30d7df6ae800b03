/*
 * Names one member to remove; the family GUID goes into the inherited registrationGuid field.
 */
package org.talnozo.self_registration.data.request;

public class FamilyMemberRemoveRequest extends BaseRequest {

    public String memberGuid;

    public FamilyMemberRemoveRequest(String familyGuid, String memberGuid) {
        super(familyGuid);
        this.memberGuid = memberGuid;
    }
}
