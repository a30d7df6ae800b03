package app.adapters;

import androidx.appcompat.widget.AppCompatButton;

import localization.LocalizationManager;

/**
 * Sets a button's label from a translation key.
 */
public class ButtonBindingAdapter {

    public static void setText(AppCompatButton button, String key) {
        button.setText(LocalizationManager.localize(button.getContext(), key).toString());
    }
}
