package org.talnozo.self_registration.data.enums;

import annotation.EnumLabel;

public enum MemberType {
    /**
     * NULL carries no EnumLabel, unlike FocalPoint, Adult and Child.
     */
    NULL,

    @EnumLabel("FocalPoint")
    FocalPoint,

    @EnumLabel("Adult")
    Adult,

    @EnumLabel("Child")
    Child
}
