/*
 * Holds the activity it is built with, as a Serializable RegistrationData.DeeplinkListener, and
 * declares no methods of its own.
 */
package app.callback;

import java.io.Serializable;

import org.talnozo.self_registration.ui.DiiaActivity;
import org.talnozo.self_registration.utils.RegistrationData;

public final class DiiaDeeplinkListener implements RegistrationData.DeeplinkListener, Serializable {
    public final DiiaActivity activity;

    public DiiaDeeplinkListener(DiiaActivity activity) {
        this.activity = activity;
    }
}
