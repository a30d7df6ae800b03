package org.talnozo.self_registration.data.enums;

import annotation.EnumLabel;

public enum DocumentType {
    /**
     * NULL carries no EnumLabel, unlike every other constant here.
     */
    NULL,

    @EnumLabel("DIIA")
    DIIA,

    @EnumLabel("InternationalPassport")
    InternationalPassport,

    @EnumLabel("NationalId")
    NationalId,

    @EnumLabel("DrivingLicense")
    DrivingLicense,

    @EnumLabel("BirthCertificate")
    BirthCertificate,

    @EnumLabel("Other")
    Other
}
