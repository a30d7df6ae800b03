/*
 * Handles the confirm click for ten screens through one View.OnClickListener. The constructor
 * stores the activity and an action number, and onClick casts the activity to the screen class
 * that number selects. Actions 0, 1, 2, 6 and 7 each build a request from the activity's
 * registrationData, show the progress dialog and enqueue a call on RegistrationApiFactory.api with
 * a callback that holds the activity. The default branch does the same only when validation
 * passes, while actions 3, 4, 5 and 8 only change activity state or views. The action must match
 * the activity's real class, because every branch casts target without a check and a mismatch
 * throws ClassCastException.
 */
package app.callback;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.registration.RegistrationApiFactory;
import app.registration.ui.BaseActivity;
import app.validation.ItemMatcher;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.request.BaseRequest;
import org.talnozo.self_registration.data.request.RegistrationInitRequest;
import org.talnozo.self_registration.data.request.RegistrationLocationRequest;
import org.talnozo.self_registration.data.request.RegistrationSelfAttestationRequest;
import org.talnozo.self_registration.ui.AttestationActivity;
import org.talnozo.self_registration.ui.CheckListActivity;
import org.talnozo.self_registration.ui.ConfirmActivity;
import org.talnozo.self_registration.ui.ExtraIdentityDocumentActivity;
import org.talnozo.self_registration.ui.FamilyMemberActivity;
import org.talnozo.self_registration.ui.IdentityActivity;
import org.talnozo.self_registration.ui.MainActivity;
import org.talnozo.self_registration.ui.RefreshLocationActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;
import org.talnozo.self_registration.ui.StatisticsActivity;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityClickHandler implements View.OnClickListener {
  /**
   * Held as Object even though the constructor takes a BaseActivity; each branch downcasts it to
   * its own screen class.
   */
  public final Object target;
  // selects which activity's click is handled
  public final int action;

  public ActivityClickHandler(final BaseActivity activity, final int action) {
    super();
    this.action = action;
    this.target = activity;
  }

  @Override
  public final void onClick(View view) {
    // i is reused: it is the new last index in action 4, the loop counter in action 8 and the
    // found row in the default branch.
    int i;
    boolean mockLocationsEnabled;
    switch(action) {
      case 0:
        AttestationActivity activity = (AttestationActivity) target;
        // The answers are copied into registrationData before the request is enqueued, so they are
        // kept there whatever the server replies.
        activity.registrationData.answers = activity.answers;
        RegistrationSelfAttestationRequest request = new RegistrationSelfAttestationRequest();
        request.setRegistrationGuid(activity.registrationData.sessionId);
        // Each of the four answers is sent through toString(); an absent key or a null answer
        // becomes the literal text "NULL", so no field of the request is left unset.
        if(activity.answers.get("CurrentSituation") != null) {
          request.setCurrentSituation(activity.answers.get("CurrentSituation").toString());
        } else {
          request.setCurrentSituation("NULL");
        }

        if(activity.answers.get("HealthCare") != null) {
          request.setHealthCareAccess(activity.answers.get("HealthCare").toString());
        } else {
          request.setHealthCareAccess("NULL");
        }

        if(activity.answers.get("CashAssistance") != null) {
          request.setCashAssistance(activity.answers.get("CashAssistance").toString());
        } else {
          request.setCashAssistance("NULL");
        }

        if(activity.answers.get("CashAssistanceFromOrganization") != null) {
          request.setCashAssistanceFromOrganization(activity.answers.get("CashAssistanceFromOrganization").toString());
        } else {
          request.setCashAssistanceFromOrganization("NULL");
        }

        activity.showProgressDialog();
        RegistrationApiFactory.api.registrationSelfAttestation(request).enqueue(new AttestationResponseCallback(activity));
        break;
      case 1:
        CheckListActivity checkListActivity = (CheckListActivity) this.target;
        // The check-list step sends only the session id; CheckListResponseCallback handles the
        // reply.
        BaseRequest checkListRequest = new BaseRequest();
        checkListRequest.setRegistrationGuid(checkListActivity.registrationData.sessionId);
        checkListActivity.showProgressDialog();
        RegistrationApiFactory.api.haveAllClicked(checkListRequest).enqueue(new CheckListResponseCallback(checkListActivity));
        break;
      case 2:
        ConfirmActivity confirmActivity = (ConfirmActivity) this.target;
        confirmActivity.showProgressDialog();
        // Finishing the registration sends a BaseRequest built from the session id alone.
        RegistrationApiFactory.api.registrationFinish(new BaseRequest(confirmActivity.registrationData.sessionId)).enqueue(new ConfirmResponseCallback(confirmActivity));
        break;
      case 3:
        ExtraIdentityDocumentActivity extraIdentityDocumentActivity = (ExtraIdentityDocumentActivity) this.target;
        // The text is stored only when the field is non-null and non-empty, on the edited member
        // if there is one and otherwise on registrationData; the screen closes either way.
        if(extraIdentityDocumentActivity.binding.editText.getText() != null && !extraIdentityDocumentActivity.binding.editText.getText().toString().isEmpty()) {
          if(extraIdentityDocumentActivity.editedMember != null) {
            extraIdentityDocumentActivity.editedMember.extraDocumentNumber = extraIdentityDocumentActivity.binding.editText.getText().toString();
          } else {
            extraIdentityDocumentActivity.registrationData.gender = extraIdentityDocumentActivity.binding.editText.getText().toString();
          }
        }
        extraIdentityDocumentActivity.finish();
        break;
      case 4:
        FamilyMemberActivity familyMemberActivity = (FamilyMemberActivity) this.target;
        // Appends a blank Child member, so its index is size() - 1: with 3 members before, the
        // list grows to 4 and notifyItemInserted(3) updates only that row. onMembersChanged runs
        // after the adapter has been told.
        familyMemberActivity.secondaryMembers.add(new FamilyMember(MemberType.Child));
        RecyclerView.Adapter<?> adapter = familyMemberActivity.secondaryMembersAdapter;
        i = familyMemberActivity.secondaryMembers.size() - 1;
        adapter.notifyItemInserted(i);
        familyMemberActivity.onMembersChanged();
        break;
      case 5:
        IdentityActivity identityActivity = (IdentityActivity) this.target;
        // The identity goes to the member being edited, or to registrationData.extras for the
        // registering person; nothing is validated on this path.
        if(identityActivity.editedMember != null) {
          identityActivity.editedMember.setIdentity(identityActivity.identity);
        } else {
          identityActivity.registrationData.extras = identityActivity.identity;
        }
        identityActivity.finish();
        break;
      case 6:
        MainActivity mainActivity = (MainActivity) this.target;
        // Starts a registration from the chosen location's guid and the national id;
        // RegistrationInitCallback then resets registrationData and stores the returned session
        // id.
        RegistrationInitRequest initRequest = new RegistrationInitRequest(mainActivity.registrationData.registrationLocation.locationGuid, mainActivity.registrationData.nationalId);
        mainActivity.showProgressDialog();
        RegistrationApiFactory.api.registrationInit(initRequest).enqueue(new RegistrationInitCallback(mainActivity));
        break;
      case 7:
        RefreshLocationActivity refreshLocationActivity = (RefreshLocationActivity) this.target;
        // Location.isMock exists only from API 31 (S); older devices read the same flag through
        // isFromMockProvider.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          mockLocationsEnabled = refreshLocationActivity.registrationData.location.isMock();
        } else {
          mockLocationsEnabled = refreshLocationActivity.registrationData.location.isFromMockProvider();
        }

        RegistrationLocationRequest request4 = new RegistrationLocationRequest();
        request4.setRegistrationGuid(refreshLocationActivity.registrationData.sessionId);
        try {
          // all metadata values are sent as strings
          JSONObject metadata = new JSONObject();
          metadata.put("Provider", String.valueOf(refreshLocationActivity.registrationData.location.getProvider()));
          metadata.put("Bearing", String.valueOf(refreshLocationActivity.registrationData.location.getBearing()));
          metadata.put("ElapsedRealtimeNanos", String.valueOf(refreshLocationActivity.registrationData.location.getElapsedRealtimeNanos()));
          metadata.put("Speed", String.valueOf(refreshLocationActivity.registrationData.location.getSpeed()));
          // Extras is added only when the Bundle is present, and it is sent as its toString()
          // text.
          if(refreshLocationActivity.registrationData.location.getExtras() != null) {
            metadata.put("Extras", refreshLocationActivity.registrationData.location.getExtras().toString());
          }
          request4.locationMetadata = metadata;
        } catch(JSONException e) {
          e.printStackTrace();
        }

        request4.setAccuracy(refreshLocationActivity.registrationData.location.getAccuracy());
        request4.setAltitude(refreshLocationActivity.registrationData.location.getAltitude());
        request4.setLatitude(refreshLocationActivity.registrationData.location.getLatitude());
        request4.setLongitude(refreshLocationActivity.registrationData.location.getLongitude());
        request4.setPrecision(refreshLocationActivity.registrationData.precision);
        request4.referenceNumber = refreshLocationActivity.registrationData.nationality;
        request4.setMock(mockLocationsEnabled);
        refreshLocationActivity.showProgressDialog();
        RegistrationApiFactory.api.registrationLocationWithRef(request4).enqueue(new RefreshLocationResponseCallback(refreshLocationActivity));
        break;
      case 8:
        RegistrationActivity registrationActivity = (RegistrationActivity) target;
        // Marks the tapped view as selected, re-enables every option button and the help button,
        // and swaps topLayout for rootLayout; nothing is sent to the server here.
        view.setSelected(true);
        for(i = 0; i < registrationActivity.buttons.size(); i++) {
          registrationActivity.buttons.get(i).setEnabled(true);
        }
        registrationActivity.binding.helpButton.setAlpha(1f);
        registrationActivity.binding.helpButton.setEnabled(true);
        registrationActivity.binding.backButton.setSelected(false);
        registrationActivity.binding.topLayout.setVisibility(View.GONE);
        registrationActivity.binding.rootLayout.setVisibility(View.VISIBLE);
        break;
      default:
        // Any action other than 0 to 8 is treated as the statistics screen.
        StatisticsActivity statisticsActivity = (StatisticsActivity) target;
        // Turning validationEnabled on and refreshing the adapter lets the rows show their errors
        // before the first invalid item is looked up.
        statisticsActivity.adapter.validationEnabled = true;
        statisticsActivity.adapter.notifyDataSetChanged();
        String match = ItemMatcher.findInvalidStatistic(statisticsActivity.statisticsItems, statisticsActivity.statisticsValues);
        if(match != null) {
          i = -1;
          // Finds the first row whose id, or whose condition item's id, equals the invalid id. For
          // example, if the id belongs to the condition item of row 2, i becomes 2. If no row
          // matches, i stays -1 and nothing scrolls.
          for(int counter = 0; counter < statisticsActivity.statisticsItems.size(); ++counter) {
            if(statisticsActivity.statisticsItems.get(counter).id.equals(match)
              || statisticsActivity.statisticsItems.get(counter).conditionItem != null && statisticsActivity.statisticsItems.get(counter).conditionItem.item.id.equals(match)) {
              i = counter;
              break;
            }
          }
          if(i > -1) {
            // Assumes recyclerView children are in statisticsItems order. The y offset is read
            // now, and the scroll is posted to run later on the UI thread.
            float position = statisticsActivity.binding.recyclerView.getChildAt(i).getY();
            statisticsActivity.binding.scrollView.post(new ScrollRunnable(statisticsActivity, position));
          }
        } else {
          // With every statistic valid, the values are saved to registrationData and the request
          // map is built.
          statisticsActivity.registrationData.details = statisticsActivity.statisticsValues;
          statisticsActivity.showProgressDialog();
          Map<String, Object> requestMap = new HashMap<>();
          // CountryArrivalDate must be non-null at this point, since toString() is called on it
          // directly; it is sent under romaniaArrivalDate.
          String arrivalDate = statisticsActivity.statisticsValues.get("CountryArrivalDate").toString();
          requestMap.put("oblast", statisticsActivity.statisticsValues.get("Oblast"));
          // Yes/no answers become booleans by comparing with "Yes": "Yes" gives true, any other
          // value gives false, and an absent answer leaves the key out of the map.
          // UkrainianBankName is passed through unchanged.
          if(statisticsActivity.statisticsValues.get("UkrainianBankAccount") != null) {
            requestMap.put("ukrainianBankAccount", statisticsActivity.statisticsValues.get("UkrainianBankAccount").equals("Yes"));
          }

          if(statisticsActivity.statisticsValues.get("UkrainianBankName") != null) {
            requestMap.put("ukrainianBankName", statisticsActivity.statisticsValues.get("UkrainianBankName"));
          }

          if(statisticsActivity.statisticsValues.get("ConsentForSharing") != null) {
            requestMap.put("consentForSharing", statisticsActivity.statisticsValues.get("ConsentForSharing").equals("Yes"));
          }

          if(statisticsActivity.statisticsValues.get("ConsentForGovSharing") != null) {
            requestMap.put("consentForGovSharing", statisticsActivity.statisticsValues.get("ConsentForGovSharing").equals("Yes"));
          }

          if(statisticsActivity.statisticsValues.get("ConsentForPhotos") != null) {
            requestMap.put("consentForPhotos", statisticsActivity.statisticsValues.get("ConsentForPhotos").equals("Yes"));
          }

          requestMap.put("romaniaArrivalDate", arrivalDate);
          requestMap.put("registrationGuid", statisticsActivity.registrationData.sessionId);
          // Converts registrationData through Gson into a Map<String, Object> so it can be sent as
          // plain key/value data. The location entry is then built from five Location getters and
          // replaces any location key the conversion produced.
          String registrationDataJson = new Gson().toJson(statisticsActivity.registrationData);
          Type type = new MapTypeToken(statisticsActivity).getType();
          Map<String, Object> map = new Gson().fromJson(registrationDataJson, type);
          Map<String, Object> locationMap = new HashMap<>();
          locationMap.put("Latitude", statisticsActivity.registrationData.location.getLatitude());
          locationMap.put("Longitude", statisticsActivity.registrationData.location.getLongitude());
          locationMap.put("Altitude", statisticsActivity.registrationData.location.getAltitude());
          locationMap.put("Accuracy", statisticsActivity.registrationData.location.getAccuracy());
          locationMap.put("Provider", statisticsActivity.registrationData.location.getProvider());
          map.put("location", locationMap);
          requestMap.put("RegistrationData", map);
          statisticsActivity.showProgressDialog();
          RegistrationApiFactory.api.registeredStatistics(requestMap).enqueue(new ReviewNavigationCallback(statisticsActivity));
        }
    }
  }
}
