package org.talnozo.self_registration.data.enums;

import annotation.EnumLabel;

public enum InputType {
    @EnumLabel("HorizontalRadioButton")
    HorizontalRadioButton(1),
    @EnumLabel("DateTextField")
    DateTextField(2),
    @EnumLabel("Picker")
    Picker(3),
    @EnumLabel("HorizontalRadioButtonConditional")
    HorizontalRadioButtonConditional(4),

    /**
     * Phone and Link share type 0, so type() alone cannot tell them apart.
     */
    @EnumLabel("phone")
    Phone(0),

    /**
     * The labels for Phone and Link are lowercase, unlike the others.
     */
    @EnumLabel("link")
    Link(0);

    private final int type;

    InputType(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }
}
