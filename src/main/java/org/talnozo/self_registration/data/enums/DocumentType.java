/*
 * Enumerates the kinds of document, and each serialized name equals its constant name, so the JSON
 * text and the Java name always match.
 */
package org.talnozo.self_registration.data.enums;

import com.google.gson.annotations.SerializedName;

public enum DocumentType {
    /**
     * NULL carries no SerializedName, unlike every other constant here.
     */
    NULL,

    @SerializedName("DIIA")
    DIIA,

    @SerializedName("InternationalPassport")
    InternationalPassport,

    @SerializedName("NationalId")
    NationalId,

    @SerializedName("DrivingLicense")
    DrivingLicense,

    @SerializedName("BirthCertificate")
    BirthCertificate,

    @SerializedName("Other")
    Other
}
