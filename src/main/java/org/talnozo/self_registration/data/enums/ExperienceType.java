/*
 * Enumerates three ratings plus NULL; RegistrationExperienceRequest holds one of them.
 */
package org.talnozo.self_registration.data.enums;

public enum ExperienceType {
        NULL,
        Sad,
        Neutral,
        Happy
}
