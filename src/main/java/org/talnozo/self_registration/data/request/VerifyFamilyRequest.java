/*
 * Lists a family's members: the family GUID in registrationGuid, one focal point GUID, and lists
 * of adult and child GUIDs.
 */
package org.talnozo.self_registration.data.request;

import java.util.ArrayList;

public class VerifyFamilyRequest extends BaseRequest {

    public String focalPointGuid;
    public ArrayList<String> adultGuids;
    public ArrayList<String> childGuids;

    public VerifyFamilyRequest(String familyGuid, String focalPointGuid,
                               ArrayList<String> adultGuids, ArrayList<String> childGuids) {

        super(familyGuid);
        this.focalPointGuid = focalPointGuid;
        // The lists are stored as given, not copied, so later changes the caller makes to them
        // show in this request.
        this.adultGuids = adultGuids;
        this.childGuids = childGuids;
    }
}
