package org.talnozo.self_registration.data.enums;

import annotation.EnumLabel;

public enum Precision {
        /**
         * Unlike the other NULL constants shown, this one carries an EnumLabel.
         */
        @EnumLabel("NULL")
        NULL,

        @EnumLabel("Precise")
        Precise,

        @EnumLabel("Approximate")
        Approximate
}
