package app.callback;

import android.content.Intent;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.RegistrationInit;
import org.talnozo.self_registration.ui.CheckListActivity;
import org.talnozo.self_registration.ui.MainActivity;

import aa.b_2;
import aa.d_2;
import aa.u;

public class RegistrationInitCallback implements d_2<DataWrapper<RegistrationInit>> {
  public final MainActivity activity;
  public RegistrationInitCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(b_2<DataWrapper<RegistrationInit>> call, u<DataWrapper<RegistrationInit>> response) {
    // The progress dialog is closed first on both paths, so it closes whatever the outcome.
    activity.dismissProgressDialog();
    if(response.a()) {
      // The new session id is stored after the reset, and the checklist screen opens only after
      // that.
      activity.registrationData.reset(false);
      RegistrationInit registrationInit = response.b.getData();
      activity.registrationData.sessionId = registrationInit.registrationGuid;
      Intent checkListActivity = new Intent(activity, CheckListActivity.class);
      activity.startActivity(checkListActivity);
    } 
    else {
      String message = DataWrapper.errorMessageFromResponse(response.c);
      // When no message can be extracted, the failure shows nothing.
      if(message != null) {
        activity.showErrorDialog(message);
      }
    }
  }

  @Override
  public void b(b_2<DataWrapper<RegistrationInit>> call, Throwable e) {
    // A thrown failure only closes the dialog; no message is shown.
    activity.dismissProgressDialog();
  }
}
