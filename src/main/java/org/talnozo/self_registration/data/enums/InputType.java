/*
 * Names the input controls a form field can use, each with an int code returned by type(); Gson
 * reads and writes the serialized strings, not the codes.
 */
package org.talnozo.self_registration.data.enums;

import com.google.gson.annotations.SerializedName;

public enum InputType {
    @SerializedName("HorizontalRadioButton")
    HorizontalRadioButton(1),
    @SerializedName("DateTextField")
    DateTextField(2),
    @SerializedName("Picker")
    Picker(3),
    @SerializedName("HorizontalRadioButtonConditional")
    HorizontalRadioButtonConditional(4),

    /**
     * Phone and Link both return 0 from type(), so code 0 alone does not pick out one constant,
     * and their JSON names are lower-case.
     */
    @SerializedName("phone")
    Phone(0),

    @SerializedName("link")
    Link(0);

    private final int type;

    InputType(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }
}
