package app.callback;

import android.content.Intent;
import android.net.Uri;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.ui.MainActivity;

import aa.b_2;
import aa.d_2;
import aa.u;

public class DeepLinkCallback implements d_2<DataWrapper<String>> {
  public final MainActivity activity;
  public DeepLinkCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(b_2<DataWrapper<String>> call, u<DataWrapper<String>> response) {
    activity.dismissProgressDialog();
    // A response that passes response.a() but has no body or no data takes the error-message
    // branch instead of opening a view intent.
    if(response.a() && response.b != null && response.b.data != null) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(response.b.data));
      activity.startActivity(intent);
    } else {
      String message = DataWrapper.errorMessageFromResponse(response.c);
      if(message != null) {
        activity.showErrorDialog(message);
      }
    }
  }

  @Override
  public void b(b_2<DataWrapper<String>> call, Throwable e) {
    activity.dismissProgressDialog();
    // getLocalizedMessage can return null for exceptions built without a message.
    activity.showErrorDialog(e.getLocalizedMessage());
  }
}
