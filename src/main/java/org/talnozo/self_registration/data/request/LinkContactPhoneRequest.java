/*
 * Pairs a phone number with the registration GUID; both are given to the constructor and kept in
 * public fields.
 */
package org.talnozo.self_registration.data.request;

public class LinkContactPhoneRequest extends BaseRequest {

    public String phoneNumber;

    public LinkContactPhoneRequest(String registrationGuid, String phoneNumber) {
        super(registrationGuid);
        this.phoneNumber = phoneNumber;
    }
}
