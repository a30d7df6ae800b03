package org.talnozo.self_registration.data.request;

/**
 * Body of the four link calls: the registration and the code the person received.
 */
public class LinkCodeRequest extends BaseRequest {

    public String code;

    public void setCode(String code) {
        this.code = code;
    }
}
