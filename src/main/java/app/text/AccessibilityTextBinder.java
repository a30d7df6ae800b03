package app.text;

import android.content.Context;
import android.widget.TextView;

import localization.LocalizationManager;

/**
 * Puts localized texts on views: the bindings give a string resource whose value is the
 * translation key, the screens give the key itself.
 */
public class AccessibilityTextBinder {

    /** Shows the translation of the key stored in stringRes on view. */
    public static void bindText(TextView view, int stringRes, TextView target) {
        bind(view.getContext(), view.getResources().getString(stringRes), target);
    }

    public static void setText(TextView view, int stringRes, TextView target) {
        bindText(view, stringRes, target);
    }

    /** Shows the translation of key on view. */
    public static void bind(Context context, String key, TextView view) {
        view.setText(LocalizationManager.localize(context, key).toString());
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
