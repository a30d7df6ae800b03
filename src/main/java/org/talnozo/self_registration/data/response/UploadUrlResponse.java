/*
 * Reply pairing an upload url with its key, both plain strings.
 */
package org.talnozo.self_registration.data.response;

public class UploadUrlResponse {
    public String url;
    public String key;
}
