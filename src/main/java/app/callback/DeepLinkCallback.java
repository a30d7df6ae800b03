/*
 * Retrofit callback for a request whose data is a link. On success, MainActivity opens the link
 * with an ACTION_VIEW intent; otherwise the server's error text is shown. The progress dialog is
 * dismissed first in every outcome.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeepLinkCallback implements Callback<DataWrapper<String>> {
  public final MainActivity activity;
  public DeepLinkCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
    activity.dismissProgressDialog();
    // A response that passes response.isSuccessful() but has no body or no data takes the error-message
    // branch instead of opening a view intent.
    if(response.isSuccessful() && response.body() != null && response.body().data != null) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(response.body().data));
      activity.startActivity(intent);
    } else {
      // When no message can be read from the error body, the response is dropped without showing
      // any dialog.
      String message = DataWrapper.errorMessageFromResponse(response.errorBody());
      if(message != null) {
        activity.showErrorDialog(message);
      }
    }
  }

  @Override
  public void onFailure(Call<DataWrapper<String>> call, Throwable e) {
    activity.dismissProgressDialog();
    activity.showErrorDialog(e.getLocalizedMessage());
  }
}
