/*
 * Pairs a contact address with the registration GUID; only the default constructor exists, so both
 * start null until set.
 */
package org.talnozo.self_registration.data.request;

public class LinkContactChannelsRequest extends BaseRequest {
    public String contactAddress;

    public String getContactAddress() {
            return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

}
