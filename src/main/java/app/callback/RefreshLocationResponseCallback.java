/*
 * Handles the reply to a location refresh. Success needs a successful status and a body with
 * non-null data. It then shows a non-cancelable alert with a localized title, text and OK button,
 * and the OK button is a DialogClickListener built from this callback with code 2. Any other reply
 * shows the error body's message if one can be extracted, and a transport failure shows the
 * exception's message.
 */
package app.callback;

import androidx.appcompat.app.AlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import localization.LocalizationManager;
import app.ui.DialogClickListener;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.RefreshLocationActivity;

public class RefreshLocationResponseCallback implements Callback<DataWrapper<Object>> {
    public final RefreshLocationActivity activity;

    public RefreshLocationResponseCallback(RefreshLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<Object>> call, Response<DataWrapper<Object>> response) {
        activity.dismissProgressDialog();
        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
            // Each text is looked up by key through LocalizationManager using the application
            // context.
            final String title = LocalizationManager.getString(activity.getApplicationContext(), "relocate_alert_success_title").toString();
            final String description = LocalizationManager.getString(activity.getApplicationContext(), "relocate_alert_success_description").toString();
            final String okButton = LocalizationManager.getString(activity.getApplicationContext(), "relocate_alert_success_ok_button").toString();
            final DialogClickListener listener = new DialogClickListener(this, 2);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(description);
            // Not cancelable, so Back or an outside tap does not close it; it closes only through
            // its OK button, which runs the listener.
            builder.setCancelable(false);
            builder.setPositiveButton(okButton, listener);
            builder.show();
        } else {
            final String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());

            if (errorMessage != null) {
                activity.showErrorDialog(errorMessage);
            }
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<Object>> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
