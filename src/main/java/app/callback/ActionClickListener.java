/*
 * Dispatches a click to one of several registration screens by an integer action code fixed at
 * construction. The stored activity is cast, only when the click arrives, to the screen type that
 * belongs to that code. Network cases build a request keyed by registrationData.sessionId, show
 * the progress dialog, then enqueue a Retrofit call whose callback gets the same activity and
 * handles the reply. The other cases only store local edits or finish the screen. The code and the
 * activity passed must match, or the cast fails on click.
 */
package app.callback;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

import app.registration.RegistrationApi;
import app.registration.RegistrationApiFactory;
import app.registration.ui.BaseActivity;
import org.talnozo.self_registration.data.request.BaseRequest;
import org.talnozo.self_registration.data.request.FamilyComposedRequest;
import org.talnozo.self_registration.data.request.RegistrationLocationRequest;
import org.talnozo.self_registration.ui.ConsentActivity;
import org.talnozo.self_registration.ui.ContactActivity;
import org.talnozo.self_registration.ui.ContactDetailActivity;
import org.talnozo.self_registration.ui.DiiaActivity;
import org.talnozo.self_registration.ui.FamilyMemberActivity;
import org.talnozo.self_registration.ui.LocationCheckActivity;
import org.talnozo.self_registration.ui.LoopMemberActivity;
import org.talnozo.self_registration.ui.MainActivity;
import org.talnozo.self_registration.ui.MemberDetailActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;
import org.talnozo.self_registration.ui.ReviewActivity;
import org.talnozo.self_registration.ui.VerificationActivity;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast per case in onClick, so the constructor accepts any BaseActivity
     * whatever the action code.
     */
    public final Object self;
    /**
     * Selects the switch case: codes 0 to 10 each name a screen, and any other value falls to the
     * VerificationActivity case.
     */
    public final int action;

    public ActionClickListener(final BaseActivity activity, final int action) {
        this.action = action;
        this.self = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Consent screen: sends the session id to consentReceived. The progress dialog is
            // shown before the call is queued, so it is up while the reply is pending and
            // ConsentCallback handles the result.
            case 0: {
                final ConsentActivity activity = (ConsentActivity) self;
                BaseRequest request = new BaseRequest();
                request.setRegistrationGuid(activity.registrationData.sessionId);
                activity.showProgressDialog();
                RegistrationApiFactory.registrationApi.consentReceived(request).enqueue(new ConsentCallback(activity));
                break;
            }
            // Contact screen: asks the server to verify contact channels for this session;
            // ContactStatisticsCallback receives the reply.
            case 1: {
                final ContactActivity activity = (ContactActivity) self;
                BaseRequest request = new BaseRequest();
                request.setRegistrationGuid(activity.registrationData.sessionId);
                activity.showProgressDialog();
                RegistrationApiFactory.registrationApi.verifyContactChannels(request).enqueue(new ContactStatisticsCallback(activity));
                break;
            }
            // Contact detail screen: the branch depends on contact.id, and any id other than
            // WhatsApp or Email does nothing.
            case 2: {
                final ContactDetailActivity activity = (ContactDetailActivity) self;
                if (activity.contact.id.equals("WhatsApp")) {
                    // The trimmed text must be longer than three characters: " 1234 " passes with
                    // 4, while "123" does nothing. The text sent is the untrimmed field content.
                    if (activity.binding.weContactAddressEditText.getText().toString().trim().length() > 3) {
                        final String input = activity.binding.weContactAddressEditText.getText().toString();
                        activity.showProgressDialog();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("registrationGuid", activity.registrationData.sessionId);
                        params.put("phoneNumber", input);
                        RegistrationApiFactory.registrationApi.sendWhatsAppCode(params).enqueue(new ContactDetailSendCallback(activity));
                    }
                } else if (activity.contact.id.equals("Email")) {
                    Editable editable = activity.binding.weContactAddressEditText.getText();
                    // TextUtils.isEmpty covers null and empty text before the matcher runs; an
                    // address that fails the pattern does nothing, with no dialog.
                    boolean isValidEmail = !TextUtils.isEmpty(editable) && Patterns.EMAIL_ADDRESS.matcher(editable).matches();
                    if (isValidEmail) {
                        final String input = activity.binding.weContactAddressEditText.getText().toString();
                        // The entered email is written to registrationData.postalCode before the
                        // request is sent, so it stays there whatever the call's outcome.
                        activity.registrationData.postalCode = input;
                        activity.showProgressDialog();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("registrationGuid", activity.registrationData.sessionId);
                        params.put("emailAddress", input);
                        RegistrationApiFactory.registrationApi.sendEmailCode(params).enqueue(new ContactDetailSendResultCallback(activity));
                    }
                }
                break;
            }
            // Diia screen: the button only closes the screen.
            case 3: {
                final DiiaActivity activity = (DiiaActivity) self;
                activity.finish();
                break;
            }
            case 4: {
                final FamilyMemberActivity activity = (FamilyMemberActivity) self;

                // With the soft keyboard open, a click only hides it; a later click with the
                // keyboard closed sends the family size.
                if (activity.keyboardOpen) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.binding.focalPointEditText.getWindowToken(), 0);
                } else {
                    activity.showProgressDialog();
                    RegistrationApi registrationApi = RegistrationApiFactory.registrationApi;
                    String registrationGuid = activity.registrationData.sessionId;
                    // The registering person plus all added adults and children
                    int memberCount = 1 + activity.primaryMembers.size() + activity.secondaryMembers.size();
                    // Example: with 2 primary and 1 secondary member, the request carries 4.
                    registrationApi.familyComposed(new FamilyComposedRequest(registrationGuid, memberCount)).enqueue(new FamilyMemberSaveCallback(activity));
                }
                // Runs in both branches, after the keyboard is hidden or the request is queued.
                if (activity.getCurrentFocus() != null)
                    activity.getCurrentFocus().clearFocus();
                break;
            }
            case 5: {
                final LocationCheckActivity activity = (LocationCheckActivity) self;
                boolean mock;
                // Location.isMock is available from API 31 (S); older releases use
                // isFromMockProvider for the same flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    mock = activity.registrationData.location.isMock();
                } else {
                    mock = activity.registrationData.location.isFromMockProvider();
                }

                RegistrationLocationRequest request = new RegistrationLocationRequest();
                request.setRegistrationGuid(activity.registrationData.sessionId);
                // The metadata is built as JSON text by concatenation, and every value is quoted,
                // so numbers arrive as strings. Extras, when present, is the Bundle's toString
                // text.
                String extras = "{\"Provider\":\"" + activity.registrationData.location.getProvider() +
                        "\",\"Bearing\":\"" + activity.registrationData.location.getBearing() +
                        "\",\"ElapsedRealtimeNanos\":\"" + activity.registrationData.location.getElapsedRealtimeNanos() +
                        "\",\"Speed\":\"" + activity.registrationData.location.getSpeed() + "\"" +
                        ((activity.registrationData.location.getExtras() != null) ? (",\"Extras\":\"" + activity.registrationData.location.getExtras().toString() + "\"}") : "}");
                // If the text does not parse, the exception is printed, locationMetadata is not
                // set here, and the rest of the request is still filled in and sent.
                try {
                    request.locationMetadata = new JSONObject(extras);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                request.setAccuracy(activity.registrationData.location.getAccuracy());
                request.setAltitude(activity.registrationData.location.getAltitude());
                request.setLatitude(activity.registrationData.location.getLatitude());
                request.setLongitude(activity.registrationData.location.getLongitude());
                // Precision comes from registrationData, not from the Location object.
                request.setPrecision(activity.registrationData.precision);
                request.setMock(mock);

                activity.showProgressDialog();
                RegistrationApiFactory.registrationApi.registrationLocation(request).enqueue(new LocationCheckResponseCallback(activity));
                break;
            }
            case 6: {
                final LoopMemberActivity activity = (LoopMemberActivity) self;
                activity.finish();
                break;
            }
            case 7: {
                final MainActivity activity = (MainActivity) self;
                activity.finish();
                break;
            }
            case 8: {
                final MemberDetailActivity activity = (MemberDetailActivity) self;
                // Disabilities go to the member being edited when there is one; otherwise they are
                // stored as registrationData.metadata. Neither path sends a request.
                if (activity.editedMember != null) {
                    activity.editedMember.setDisabilities(activity.disabilities);
                } else {
                    activity.registrationData.metadata = activity.disabilities;
                }
                activity.finish();
                break;
            }
            case 9: {
                final RegistrationActivity activity = (RegistrationActivity) self;
                activity.finish();
                break;
            }
            // Review screen: marks the session as reviewed, using the BaseRequest constructor that
            // takes the session id; StatisticsCallback receives the reply.
            case 10: {
                final ReviewActivity activity = (ReviewActivity) self;
                activity.showProgressDialog();
                RegistrationApi registrationApi = RegistrationApiFactory.registrationApi;
                registrationApi.markReviewed(new BaseRequest(activity.registrationData.sessionId)).enqueue(new StatisticsCallback(activity));
                break;
            }
            // Catches every action code other than 0 to 10, so an unlisted code is treated as the
            // verification screen.
            default: {
                final VerificationActivity activity = (VerificationActivity) self;
                activity.finish();
                break;
            }
        }
    }
}
