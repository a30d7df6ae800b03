/*
 * Enumerates two gender values plus NULL, with no serialized-name overrides.
 */
package org.talnozo.self_registration.data.enums;

public enum GenderType {
        NULL,
        Female,
        Male
}
