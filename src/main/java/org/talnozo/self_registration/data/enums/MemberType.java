package org.talnozo.self_registration.data.enums;

import com.google.gson.annotations.SerializedName;

public enum MemberType {
    /**
     * NULL carries no SerializedName, unlike FocalPoint, Adult and Child.
     */
    NULL,

    @SerializedName("FocalPoint")
    FocalPoint,

    @SerializedName("Adult")
    Adult,

    @SerializedName("Child")
    Child
}
