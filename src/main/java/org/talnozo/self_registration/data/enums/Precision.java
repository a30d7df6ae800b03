package org.talnozo.self_registration.data.enums;

import com.google.gson.annotations.SerializedName;

public enum Precision {
        /**
         * Unlike the other NULL constants shown, this one carries a SerializedName.
         */
        @SerializedName("NULL")
        NULL,

        @SerializedName("Precise")
        Precise,

        @SerializedName("Approximate")
        Approximate
}
