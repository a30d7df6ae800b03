/*
 * Holds the registration GUID that every request class here inherits, reachable through the public
 * field or its accessors.
 */
package org.talnozo.self_registration.data.request;

public class BaseRequest {

    public String registrationGuid;

    /**
     * Leaves registrationGuid null, so a subclass or caller must set it later.
     */
    public BaseRequest() {}

    public BaseRequest(String registrationGuid) {
        this.registrationGuid = registrationGuid;
    }

    public String getRegistrationGuid() {
        return registrationGuid;
    }

    public void setRegistrationGuid(String registrationGuid) {
        this.registrationGuid = registrationGuid;
    }
}
