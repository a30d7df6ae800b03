/*
 * Enumerates four photo kinds plus NULL, none with a serialized-name override.
 */
package org.talnozo.self_registration.data.enums;

public enum PhotoType {
        NULL,
        DocumentImage,
        SelfieWithDocument,
        DiiaCode,
        Other
}
