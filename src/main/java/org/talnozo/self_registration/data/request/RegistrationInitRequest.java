package org.talnozo.self_registration.data.request;

/**
 * Starts a registration at the registered location, in the chosen language.
 */
public class RegistrationInitRequest {

    public String locationGuid;
    public String language;

    public RegistrationInitRequest(String locationGuid, String language) {
        this.locationGuid = locationGuid;
        this.language = language;
    }
}
