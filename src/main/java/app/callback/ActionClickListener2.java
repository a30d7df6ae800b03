/*
 * Routes a button click to one of several screen actions chosen by the integer given at
 * construction, casting the stored activity to the screen type that action expects. Some actions
 * only finish their screen. Others check input, write into the shared registration data and show a
 * progress dialog before queueing a network request. A response callback class in this package
 * handles the reply. Actions 0 to 12 are matched explicitly, and any other value falls to the
 * statistics branch.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.journeyapps.barcodescanner.ScanOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.registration.RegistrationApiFactory;
import app.registration.ui.BaseActivity;
import app.form.IdentityAdapter;
import localization.LocalizationManager;
import pub.devrel.easypermissions.EasyPermissions;
import app.validation.ItemMatcher;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.request.VerifyExtraDocumentRequest;
import org.talnozo.self_registration.data.request.VerifyFamilyRequest;
import org.talnozo.self_registration.data.response.MemberInitResponse;
import org.talnozo.self_registration.ui.ConsentActivity;
import org.talnozo.self_registration.ui.ContactActivity;
import org.talnozo.self_registration.ui.ContactDetailActivity;
import org.talnozo.self_registration.ui.DiiaActivity;
import org.talnozo.self_registration.ui.ExtraIdentityDocumentActivity;
import org.talnozo.self_registration.ui.FamilyMemberActivity;
import org.talnozo.self_registration.ui.LocationCheckActivity;
import org.talnozo.self_registration.ui.LoopMemberActivity;
import org.talnozo.self_registration.ui.MainActivity;
import org.talnozo.self_registration.ui.MemberDetailActivity;
import org.talnozo.self_registration.ui.PermissionActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;
import org.talnozo.self_registration.ui.ReviewActivity;
import org.talnozo.self_registration.ui.StatisticsActivity;
import org.talnozo.self_registration.utils.RegistrationData;

/**
 * One instance per button, with the action and target fixed for its lifetime.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must agree with the runtime type of target, because each
     * branch casts target and a mismatch throws ClassCastException on click.
     */
    public final int action;
    /**
     * Kept as Object so one field can hold any of the screens, though the constructor only accepts
     * BaseActivity subclasses.
     */
    public final Object target;

    public ActionClickListener2(BaseActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((ConsentActivity) target).finish();
                break;
            case 1:
                ((ContactActivity) target).finish();
                break;
            case 2: {
                ContactDetailActivity activity = (ContactDetailActivity) target;
                // Only Viber and Telegram map to a localized deep-link URL; any other contact id
                // leaves uri null and the click does nothing.
                Uri uri = null;
                if (activity.contact.id.equals("Viber")) {
                    uri = Uri.parse(LocalizationManager.getString(activity, "contact_channels_viber_url").toString());
                } else if (activity.contact.id.equals("Telegram")) {
                    uri = Uri.parse(LocalizationManager.getString(activity, "contact_channels_telegram_url").toString());
                }
                if (uri != null) {
                    // startActivity throws when no installed app can open the link, so catching it
                    // turns a crash into a short localized toast.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                        Toast.makeText(activity, LocalizationManager.getString(activity, "app_not_found").toString(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 3:
                ((DiiaActivity) target).fetchPersonInfo();
                break;
            case 4: {
                ExtraIdentityDocumentActivity activity = (ExtraIdentityDocumentActivity) target;
                // A null or empty field gets the warning background and sends nothing; a filled
                // one restores the normal background first, so an earlier warning is cleared.
                if (activity.binding.editText.getText() != null
                        && !activity.binding.editText.getText().toString().isEmpty()) {
                    activity.binding.editText.setBackgroundResource(R.drawable.edit_text_bg);
                    activity.showProgressDialog();
                    VerifyExtraDocumentRequest request = new VerifyExtraDocumentRequest();
                    FamilyMember member = activity.editedMember;
                    MemberType memberType;
                    // With an edited family member the request uses that member's registration and
                    // init response; with none it describes the main registrant from
                    // registrationData, and the typed number is written to registrationData.gender
                    // in that case.
                    if (member != null) {
                        member.extraDocumentNumber = activity.binding.editText.getText().toString();
                        request.setRegistrationGuid(activity.editedMember.registrationGuid);
                        request.setRegisteredMemberGuid(activity.editedMember.memberInitResponse.registeredMemberGuid);
                        request.setDocumentType(activity.editedMember.memberInitResponse.documentType);
                        memberType = activity.editedMember.memberType;
                    } else {
                        activity.registrationData.gender = activity.binding.editText.getText().toString();
                        request.setRegistrationGuid(activity.registrationData.sessionId);
                        request.setRegisteredMemberGuid(activity.registrationData.memberInit.registeredMemberGuid);
                        request.setDocumentType(activity.registrationData.memberInit.documentType);
                        memberType = activity.registrationData.memberType;
                    }
                    // The member type comes from whichever source the branch above picked, so it
                    // always matches the guids already set.
                    request.setRegisteredMemberType(memberType);
                    request.setExtraDocumentNumber(activity.binding.editText.getText().toString());
                    // The request runs asynchronously and its result goes to
                    // ExtraIdentityResponseCallback on this activity.
                    RegistrationApiFactory.registrationApi.verifyExtraDocument(request).enqueue(new ExtraIdentityResponseCallback(activity));
                } else {
                    activity.binding.editText.setBackgroundResource(R.drawable.edit_text_warn_bg);
                }
                break;
            }
            case 5: {
                FamilyMemberActivity activity = (FamilyMemberActivity) target;
                // Appends a blank adult, then reports its index as size minus one; with two
                // members the list grows to three and position 2 is inserted, so the add must come
                // before the notify.
                activity.primaryMembers.add(new FamilyMember(MemberType.Adult));
                RecyclerView.Adapter<?> adapter = activity.primaryMembersAdapter;
                int position = activity.primaryMembers.size() - 1;
                adapter.notifyItemInserted(position);
                activity.onMembersChanged();
                break;
            }
            case 6:
                ((LocationCheckActivity) target).finish();
                break;
            case 7: {
                LoopMemberActivity activity = (LoopMemberActivity) target;
                // Collects server guids from both lists, skipping members that have no init
                // response yet; three primary members with one uninitialised send two guids.
                ArrayList<String> primaryGuids = new ArrayList<>();
                ArrayList<String> secondaryGuids = new ArrayList<>();
                for (FamilyMember member : activity.primaryMembers) {
                    MemberInitResponse memberInitResponse = member.memberInitResponse;
                    if (memberInitResponse != null) {
                        primaryGuids.add(memberInitResponse.registeredMemberGuid);
                    }
                }
                for (FamilyMember member : activity.secondaryMembers) {
                    MemberInitResponse memberInitResponse = member.memberInitResponse;
                    if (memberInitResponse != null) {
                        secondaryGuids.add(memberInitResponse.registeredMemberGuid);
                    }
                }
                activity.showProgressDialog();
                RegistrationData data = activity.registrationData;
                // The request pairs the session id and the main registrant's guid with both guid
                // lists, and LoopMemberResponseCallback handles the reply.
                RegistrationApiFactory.registrationApi.verifyFamily(new VerifyFamilyRequest(data.sessionId, data.memberInit.registeredMemberGuid, primaryGuids, secondaryGuids))
                        .enqueue(new LoopMemberResponseCallback(activity));
                break;
            }
            case 8: {
                MainActivity activity = (MainActivity) target;
                // Scanner options restrict decoding to QR codes, turn off the beep and the saved
                // barcode image, lock orientation and use the localized title as prompt.
                ScanOptions options = new ScanOptions();
                options.addExtra("BEEP_ENABLED", false);
                options.setDesiredBarcodeFormats(Collections.singleton("QR_CODE"));
                options.addExtra("SCAN_ORIENTATION_LOCKED", true);
                options.addExtra("BARCODE_IMAGE_ENABLED", false);
                String prompt = LocalizationManager.getString(activity, "qr_scanner_title").toString();
                if (prompt != null) {
                    options.addExtra("PROMPT_MESSAGE", prompt);
                }
                // The scan result is delivered to the callback scanLauncher was registered with on
                // MainActivity.
                activity.scanLauncher.launch(options);
                break;
            }
            case 9: {
                MemberDetailActivity activity = (MemberDetailActivity) target;
                IdentityAdapter adapter = activity.adapter;
                // validationEnabled is set before validation so the refreshed list marks every invalid
                // field, not only the first.
                adapter.validationEnabled = true;
                adapter.notifyDataSetChanged();
                // A null result means every item passed; any returned id blocks the save and leads
                // to the scroll in the else branch.
                String invalidItemId = ItemMatcher.findInvalidItem(activity.focalPointEntities, activity.disabilities);
                if (invalidItemId == null) {
                    // Parameters go as a loose map: the session guid plus member guid, type and
                    // document type, taken from the edited member's init response or, when no
                    // member is edited, from the main registrant's init.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("registrationGuid", activity.registrationData.sessionId);
                    FamilyMember member = activity.editedMember;
                    params.put("registeredMemberGuid",
                            (member != null ? member.memberInitResponse : activity.registrationData.memberInit).registeredMemberGuid);
                    params.put("registeredMemberType",
                            (member != null ? member.memberInitResponse : activity.registrationData.memberInit).registeredMemberType);
                    params.put("documentType",
                            (member != null ? member.memberInitResponse : activity.registrationData.memberInit).documentType);
                    // The comma-separated key order stored for focal_point_details decides which
                    // answers are sent; each answered key becomes true only for the exact string
                    // Yes, and unanswered keys are left out, so answers a=Yes, b=No give a=true,
                    // b=false.
                    String[] keys = activity.registrationData.registrationLocation.listOrderKeys.get("focal_point_details").split(",");
                    for (int i = 0; i < keys.length; i++) {
                        String key = keys[i];
                        if (activity.disabilities.get(key) != null) {
                            params.put(key, activity.disabilities.get(key).equals("Yes"));
                        }
                    }
                    activity.showProgressDialog();
                    RegistrationApiFactory.registrationApi.updateMemberVulnerabilities(params).enqueue(new MemberDetailCallback(activity));
                } else {
                    // scroll to the last item matching the invalid id
                    int position = -1;
                    // An item matches by its own id or by its condition item's id; each match
                    // overwrites position, and position stays -1 when nothing matches, so no
                    // scroll happens.
                    for (int i = 0; i < activity.focalPointEntities.size(); i++) {
                        if (activity.focalPointEntities.get(i).id.equals(invalidItemId)
                                || activity.focalPointEntities.get(i).conditionItem != null && activity.focalPointEntities.get(i).conditionItem.item.id.equals(invalidItemId)) {
                            position = i;
                        }
                    }
                    if (position > -1) {
                        activity.binding.recyclerView.scrollToPosition(position);
                    }
                }
                break;
            }
            case 10: {
                PermissionActivity activity = (PermissionActivity) target;
                // If the permissions are already granted, only the on-screen status is refreshed;
                // otherwise the request uses request code 1.
                if (EasyPermissions.hasPermissions(activity, activity.locationPermissions)) {
                    activity.updatePermissionStatus();
                } else {
                    EasyPermissions.requestPermissions(activity, LocalizationManager.getString(activity, "permission_location_description").toString(), 1, activity.locationPermissions);
                }
                break;
            }
            case 11: {
                RegistrationActivity activity = (RegistrationActivity) target;
                // The clicked view and the skip button act as a pair, with only the clicked one
                // selected, before the top layout is shown and the root layout hidden.
                view.setSelected(true);
                activity.binding.skipButton.setSelected(false);
                activity.binding.topLayout.setVisibility(View.VISIBLE);
                activity.binding.rootLayout.setVisibility(View.GONE);
                break;
            }
            case 12:
                ((ReviewActivity) target).finish();
                break;
            // Any action outside 0 to 12 lands here.
            default: {
                StatisticsActivity activity = (StatisticsActivity) target;
                // Copies the statistics values into the shared registration data before finishing,
                // so they remain in registrationData after this screen closes.
                activity.registrationData.details = activity.statisticsValues;
                activity.finish();
            }
        }
    }
}
