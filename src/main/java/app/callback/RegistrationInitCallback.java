/*
 * Retrofit callback for the registration start request sent from MainActivity. A reply with data
 * resets registrationData, stores the returned registration guid as sessionId and opens
 * CheckListActivity. An unsuccessful or empty reply shows the error body's message when one can be
 * read, and a network failure shows the exception's message.
 */
package app.callback;

import android.content.Intent;

import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.RegistrationInit;
import org.talnozo.self_registration.ui.CheckListActivity;
import org.talnozo.self_registration.ui.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationInitCallback implements Callback<DataWrapper<RegistrationInit>> {
  public final MainActivity activity;
  public RegistrationInitCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<DataWrapper<RegistrationInit>> call, Response<DataWrapper<RegistrationInit>> response) {
    activity.dismissProgressDialog();
    if(response.isSuccessful() && response.body() != null && response.body().getData() != null) {
      // reset runs before sessionId is written, so the new guid stays in place whatever reset
      // clears.
      activity.registrationData.reset(false);
      RegistrationInit registrationInit = response.body().getData();
      activity.registrationData.sessionId = registrationInit.registrationGuid;
      Intent checkListActivity = new Intent(activity, CheckListActivity.class);
      activity.startActivity(checkListActivity);
    } 
    else {
      String message = DataWrapper.errorMessageFromResponse(response.errorBody());
      if(message != null) {
        activity.showErrorDialog(message);
      }
    }
  }

  @Override
  public void onFailure(Call<DataWrapper<RegistrationInit>> call, Throwable e) {
    activity.dismissProgressDialog();
    activity.showErrorDialog(e.getLocalizedMessage());
  }
}
