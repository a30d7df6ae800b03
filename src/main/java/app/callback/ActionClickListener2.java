package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.registration.RegistrationApiFactory;
import app.registration.ui.BaseActivity;
import app.form.IdentityAdapter;
import localization.LocalizationManager;
import permissions.PermissionHelper;
import validation.ItemMatcher;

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
 * Dispatches one click to the activity stored as target, picked by action. Each action casts
 * target to one activity type, so a mismatched pair throws ClassCastException on click. Any action
 * outside 0 to 12 falls through to the StatisticsActivity branch.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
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
                // uri stays null for any contact id other than Viber or Telegram, so the click
                // then does nothing.
                Uri uri = null;
                if (activity.contact.id.equals("Viber")) {
                    uri = Uri.parse(LocalizationManager.getString(activity, "contact_channels_viber_url").toString());
                } else if (activity.contact.id.equals("Telegram")) {
                    uri = Uri.parse(LocalizationManager.getString(activity, "contact_channels_telegram_url").toString());
                }
                if (uri != null) {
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
                // A null or empty number marks the field with the warning background and sends no
                // request.
                if (activity.binding.documentNumberInput.getText() != null
                        && !activity.binding.documentNumberInput.getText().toString().isEmpty()) {
                    // The normal background is set first so that a warning left by an earlier
                    // failed attempt is cleared.
                    activity.binding.documentNumberInput.setBackgroundResource(R.drawable.edit_text_bg);
                    activity.showProgressDialog();
                    VerifyExtraDocumentRequest request = new VerifyExtraDocumentRequest();
                    FamilyMember member = activity.member;
                    MemberType memberType;
                    // A non-null member means a family member is being verified; otherwise the
                    // request describes the main registrant held in registrationData.
                    if (member != null) {
                        // The number is saved locally before the request, so it is kept whatever
                        // the server answers.
                        member.extraDocumentNumber = activity.binding.documentNumberInput.getText().toString();
                        request.setRegistrationGuid(activity.member.registrationGuid);
                        request.setRegisteredMemberGuid(activity.member.memberInitResponse.registeredMemberGuid);
                        request.setDocumentType(activity.member.memberInitResponse.documentType);
                        memberType = activity.member.memberType;
                    } else {
                        activity.registrationData.extraDocumentNumber = activity.binding.documentNumberInput.getText().toString();
                        request.setRegistrationGuid(activity.registrationData.sessionId);
                        request.setRegisteredMemberGuid(activity.registrationData.memberInit.registeredMemberGuid);
                        request.setDocumentType(activity.registrationData.memberInit.documentType);
                        memberType = activity.registrationData.memberType;
                    }
                    request.setRegisteredMemberType(memberType);
                    request.setExtraDocumentNumber(activity.binding.documentNumberInput.getText().toString());
                    RegistrationApiFactory.registrationApi.verifyExtraDocument(request).enqueue(new ExtraDocumentCallback(activity));
                } else {
                    activity.binding.documentNumberInput.setBackgroundResource(R.drawable.edit_text_warn_bg);
                }
                break;
            }
            case 5: {
                FamilyMemberActivity activity = (FamilyMemberActivity) target;
                // New members are always appended as adults, so the new entry is the last one.
                activity.members.add(new FamilyMember(MemberType.Adult));
                RecyclerView.e_2 adapter = activity.adapter;
                // Index of the appended member: with 3 members after the add, position is 2.
                int position = activity.members.size() - 1;
                adapter.a.c(position, 1);
                activity.onMembersChanged();
                break;
            }
            case 6:
                ((LocationCheckActivity) target).finish();
                break;
            case 7: {
                LoopMemberActivity activity = (LoopMemberActivity) target;
                ArrayList<String> primaryGuids = new ArrayList<>();
                ArrayList<String> secondaryGuids = new ArrayList<>();
                for (FamilyMember member : activity.primaryMembers) {
                    MemberInitResponse memberInitResponse = member.memberInitResponse;
                    // Members without an init response have no guid and are skipped, so each list
                    // can be shorter than its member list, or empty.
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
                RegistrationApiFactory.registrationApi.verifyFamily(new VerifyFamilyRequest(data.sessionId, data.memberInit.registeredMemberGuid, primaryGuids, secondaryGuids))
                        .enqueue(new VerifyFamilyCallback(activity));
                break;
            }
            case 8: {
                MainActivity activity = (MainActivity) target;
                d8.s options = new d8.s();
                Boolean disabled = Boolean.FALSE;
                options.a.put("BEEP_ENABLED", disabled);
                options.b = Collections.singleton("QR_CODE");
                Boolean enabled = Boolean.TRUE;
                options.a.put("SCAN_ORIENTATION_LOCKED", enabled);
                options.a.put("BARCODE_IMAGE_ENABLED", disabled);
                String prompt = LocalizationManager.getString(activity, "qr_scanner_title").toString();
                if (prompt != null) {
                    options.a.put("PROMPT_MESSAGE", prompt);
                }
                activity.scanLauncher.a(options, null);
                break;
            }
            case 9: {
                MemberDetailActivity activity = (MemberDetailActivity) target;
                IdentityAdapter adapter = activity.adapter;
                // showErrors is set before validation so the refreshed list marks every invalid
                // field, not only the first.
                adapter.showErrors = true;
                adapter.a.b();
                String invalidItemId = ItemMatcher.findInvalidItem(activity.items, activity.answers);
                // A null id means every item passed validation.
                if (invalidItemId == null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("registrationGuid", activity.registrationData.sessionId);
                    FamilyMember member = activity.member;
                    // Guid, type and document type all come from the same source: the member's
                    // init response if a member is set, otherwise the main registrant's.
                    params.put("registeredMemberGuid",
                            (member != null ? member.memberInitResponse : activity.registrationData.memberInit).registeredMemberGuid);
                    FamilyMember memberForType = activity.member;
                    params.put("registeredMemberType",
                            (memberForType != null ? memberForType.memberInitResponse : activity.registrationData.memberInit).registeredMemberType);
                    FamilyMember memberForDocument = activity.member;
                    params.put("documentType",
                            (memberForDocument != null ? memberForDocument.memberInitResponse : activity.registrationData.memberInit).documentType);
                    // The order keys are comma separated. A "Yes" answer becomes true and any
                    // other non-null answer false; keys with no answer are left out of the
                    // request.
                    String[] keys = activity.registrationData.formConfig.listOrderKeys.get("focal_point_details").split(",");
                    for (int i = 0; i < keys.length; i++) {
                        String key = keys[i];
                        if (activity.answers.get(key) != null) {
                            params.put(key, activity.answers.get(key).equals("Yes"));
                        }
                    }
                    activity.showProgressDialog();
                    RegistrationApiFactory.registrationApi.updateMemberDetails(params).enqueue(new MemberDetailsCallback(activity));
                } else {
                    // scroll to the last item matching the invalid id
                    int position = -1;
                    // The loop does not stop at a match; if items 2 and 5 both match, position
                    // ends as 5.
                    for (int i = 0; i < activity.items.size(); i++) {
                        if (activity.items.get(i).id.equals(invalidItemId)
                                || activity.items.get(i).conditionItem != null && activity.items.get(i).conditionItem.item.id.equals(invalidItemId)) {
                            position = i;
                        }
                    }
                    // position stays -1 when no item matches, and then the list does not scroll.
                    if (position > -1) {
                        activity.binding.recyclerView.e0(position);
                    }
                }
                break;
            }
            case 10: {
                PermissionActivity activity = (PermissionActivity) target;
                // If the permissions are already granted, the flow moves on without asking;
                // otherwise the request uses request code 1.
                if (PermissionHelper.hasPermissions(activity, activity.permissions)) {
                    activity.openNextScreen();
                } else {
                    PermissionHelper.requestPermissions(activity, LocalizationManager.getString(activity, "permission_location_description").toString(), 1, activity.permissions);
                }
                break;
            }
            case 11: {
                RegistrationActivity activity = (RegistrationActivity) target;
                // The clicked view becomes the selected tab, and the primary tab and its content
                // are deselected and hidden.
                view.setSelected(true);
                activity.binding.primaryTab.setSelected(false);
                activity.binding.secondaryContent.setVisibility(View.VISIBLE);
                activity.binding.primaryContent.setVisibility(View.GONE);
                break;
            }
            case 12:
                ((ReviewActivity) target).finish();
                break;
            default: {
                StatisticsActivity activity = (StatisticsActivity) target;
                // Statistics are copied into the shared registrationData before finishing, so they
                // outlive this activity.
                activity.registrationData.statistics = activity.statistics;
                activity.finish();
            }
        }
    }
}
