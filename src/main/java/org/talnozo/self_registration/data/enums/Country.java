/*
 * Enumerates the RO and UA codes plus NULL, and Gson writes each one by its constant name.
 */
package org.talnozo.self_registration.data.enums;

public enum Country {
    NULL,
    RO,UA
}
