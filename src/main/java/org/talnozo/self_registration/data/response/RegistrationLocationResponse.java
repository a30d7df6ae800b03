/*
 * Serializable description of a registration location: its guid, country, a logo key and three
 * string-to-string maps of translation, config and list-order keys.
 */
package org.talnozo.self_registration.data.response;

import java.io.Serializable;
import java.util.Map;

public class RegistrationLocationResponse implements Serializable {
    public String locationGuid;
    public String country;
    public Map<String, String> translationKeys;
    public Map<String, String> configKeys;
    public Map<String, String> listOrderKeys;
    public String logoImageUrlKey;
}
