/*
 * Handles the back, save and continue buttons of ten screens through one View.OnClickListener. The
 * action number chosen at construction picks the branch, and the stored activity is cast to that
 * screen's class, so a mismatched pair throws ClassCastException. Some branches only copy input
 * into registrationData or the edited member and then finish; others show a dialog, open a link or
 * reload the splash localization. The document-choice branch and the verification branch build
 * requests from either the edited member or registrationData, then enqueue them on
 * RegistrationApiFactory.api with callbacks that get the activity.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import localization.LocalizationManager;
import app.registration.RegistrationApiFactory;
import app.registration.ui.BaseActivity;
import app.validation.ItemMatcher;
import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.request.MemberInitRequest;
import org.talnozo.self_registration.data.request.MemberInitResetRequest;
import org.talnozo.self_registration.data.request.MemberVerifyRequest;
import org.talnozo.self_registration.ui.AttestationActivity;
import org.talnozo.self_registration.ui.CheckListActivity;
import org.talnozo.self_registration.ui.ContactDetailActivity;
import org.talnozo.self_registration.ui.DiiaActivity;
import org.talnozo.self_registration.ui.FamilyMemberActivity;
import org.talnozo.self_registration.ui.IdentityActivity;
import org.talnozo.self_registration.ui.PermissionActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;
import org.talnozo.self_registration.ui.SplashActivity;
import org.talnozo.self_registration.ui.VerificationActivity;

public final class ButtonClickHandler implements View.OnClickListener {
  /**
   * Held as Object even though the constructor takes a BaseActivity; each branch downcasts it to
   * its own screen class.
   */
  public final Object target;
  // selects which activity's click is handled
  public final int action;

  public ButtonClickHandler(final BaseActivity activity, final int action) {
    super();
    this.action = action;
    this.target = activity;
  }

  @Override
  public final void onClick(View view) {
    switch(action) {
      case 0:
        AttestationActivity activity = (AttestationActivity) target;
        // The answers are saved to registrationData without being sent, and the screen closes.
        activity.registrationData.answers = activity.answers;
        activity.finish();
        break;
      case 1:
        CheckListActivity checkListActivity = (CheckListActivity) target;
        // Asks for confirmation before leaving. The positive button uses CheckListDismissListener
        // and the negative one uses CheckListCancelListener with the activity; all four texts come
        // from LocalizationManager by key.
        AlertDialog.Builder builder = new AlertDialog.Builder(checkListActivity);
        builder.setTitle(LocalizationManager.getText(checkListActivity, "checklist_back_are_you_sure_title").toString());
        builder.setMessage(LocalizationManager.getText(checkListActivity, "checklist_back_are_you_sure_description").toString());
        builder.setPositiveButton(LocalizationManager.getText(checkListActivity, "checklist_back_are_you_sure_cancel_button").toString(), CheckListDismissListener.INSTANCE);
        builder.setNegativeButton(LocalizationManager.getText(checkListActivity, "checklist_back_are_you_sure_back_button").toString(), new CheckListCancelListener(checkListActivity));
        builder.show();
        break;
      case 2:
        ContactDetailActivity contactDetailActivity = (ContactDetailActivity) target;
        // WhatsApp input goes to registrationData.city and Email input to
        // registrationData.postalCode. Any other contact id stores nothing, yet the screen still
        // closes.
        if(contactDetailActivity.contact.id.equals("WhatsApp")) {
          contactDetailActivity.registrationData.city = contactDetailActivity.binding.weContactAddressEditText.getText().toString();
        } else
          if(contactDetailActivity.contact.id.equals("Email")) {
            contactDetailActivity.registrationData.postalCode = contactDetailActivity.binding.weContactAddressEditText.getText().toString();
          }

        contactDetailActivity.finish();
        break;
      case 3:
        DiiaActivity diiaActivity = (DiiaActivity) target;
        // Opens the exchange log's deep link in whatever app handles ACTION_VIEW; if there is no
        // exchangeLog yet, the tap does nothing.
        if(diiaActivity.exchangeLog != null) {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(diiaActivity.exchangeLog.deepLinkResponse));
          diiaActivity.startActivity(intent);
        }
        break;
      case 4:
        FamilyMemberActivity familyMemberActivity = (FamilyMemberActivity) target;
        familyMemberActivity.finish();
        break;
      case 5:
        IdentityActivity identityActivity = (IdentityActivity) target;
        // Validation runs only when the person's identity has no Diia person info: the member's
        // diiaPersonInfo, or registrationData.personInfo for the registering person. Otherwise the
        // identity is submitted as it is.
        if (identityActivity.editedMember != null ? identityActivity.editedMember.diiaPersonInfo == null : identityActivity.registrationData.personInfo == null) {
          identityActivity.adapter.validationEnabled = true;
          identityActivity.adapter.notifyDataSetChanged();
          String match;
          // An edited member of any type other than Adult is checked with the minor rules; the
          // registering person and adult members are checked with the adult rules.
          if(identityActivity.editedMember != null && identityActivity.editedMember.memberType != MemberType.Adult) {
            match = ItemMatcher.findInvalidMinorIdentity(identityActivity.entities, identityActivity.identity);
          } else
            match = ItemMatcher.findInvalidAdultIdentity(identityActivity.entities, identityActivity.identity);

          if(match != null) {
            // Unlike the loop in ActivityClickHandler, this one doesn't break, so index ends on
            // the last entity whose id or condition item id matches. For example, matches at 1 and
            // 4 give 4. With no match, nothing scrolls.
            int index = -1;
            for(int i = 0; i < identityActivity.entities.size(); ++i) {
              if(identityActivity.entities.get(i).id.equals(match)
                || identityActivity.entities.get(i).conditionItem != null
                && identityActivity.entities.get(i).conditionItem.item.id.equals(match)) {
                index = i;
              }
            }

            if(index > -1) {
              identityActivity.binding.recyclerView.scrollToPosition(index);
            }
          } else {
            // submitIdentity is reached on this path only when validation finds no invalid item.
            identityActivity.submitIdentity();
          }
        } else {
          identityActivity.submitIdentity();
        }
        break;
      case 6:
        PermissionActivity permissionActivity = (PermissionActivity) target;
        permissionActivity.finish();
        break;
      case 7:
        RegistrationActivity registrationActivity = (RegistrationActivity) target;
        // The tapped button's tag gives the document type, and the button's text gives the
        // document name unless the tag is DIIA, which uses a localized label. The view must
        // therefore be a Button with a tag, since both are read without checks.
        MemberInitRequest memberInitRequest = new MemberInitRequest();
        if(registrationActivity.editedMember != null) {
          // The member gets the session id as its registrationGuid; the verification branch below
          // reads registrationGuid from an edited member.
          registrationActivity.editedMember.registrationGuid = registrationActivity.registrationData.sessionId;
          memberInitRequest.setRegisteredMemberType(registrationActivity.editedMember.memberType);
          memberInitRequest.setRegistrationGuid(registrationActivity.registrationData.sessionId);

          // With no init yet, one is started for an adult or a child by memberType; any type other
          // than Adult goes through childInit.
          if(registrationActivity.editedMember.memberInitResponse == null) {
            if(registrationActivity.editedMember.memberType == MemberType.Adult) {
              memberInitRequest.setDocumentType(view.getTag().toString());
              memberInitRequest.documentName = (view.getTag().toString().equals("DIIA")) ? LocalizationManager.getText(registrationActivity, "focal_point_registration_diia").toString() : ((Button)view).getText().toString();
              registrationActivity.showProgressDialog();
              RegistrationApiFactory.api.adultInit(memberInitRequest).enqueue(new MemberInitCallback(registrationActivity, memberInitRequest));
            } else {
              memberInitRequest.setDocumentType(view.getTag().toString());
              memberInitRequest.documentName = (view.getTag().toString().equals("DIIA")) ? LocalizationManager.getText(registrationActivity, "focal_point_registration_diia").toString() : ((Button)view).getText().toString();
              registrationActivity.showProgressDialog();
              RegistrationApiFactory.api.childInit(memberInitRequest).enqueue(new MemberInitRegistrationCallback(registrationActivity, memberInitRequest));
            }
          } else {
            // Tapping the document type already started opens the document flow with no request.
            // Picking a different type resets the member's documents to it through
            // resetDocumentsToNewType.
            if(registrationActivity.editedMember.memberInitResponse.documentType.equals(view.getTag().toString())) {
              registrationActivity.openDocumentFlow();
            } else {
              memberInitRequest.setDocumentType(view.getTag().toString());
              memberInitRequest.documentName = (view.getTag().toString().equals("DIIA")) ? LocalizationManager.getText(registrationActivity, "focal_point_registration_diia").toString() : ((Button)view).getText().toString();
              MemberInitResetRequest resetRequest = new MemberInitResetRequest(registrationActivity.editedMember.memberInitResponse.registeredMemberGuid, memberInitRequest);
              resetRequest.documentName = memberInitRequest.documentName;
              registrationActivity.showProgressDialog();
              RegistrationApiFactory.api.resetDocumentsToNewType(resetRequest).enqueue(new MemberInitResetCallback(registrationActivity, resetRequest));
            }
          }
        } else {
          // Without an edited member, the registering person is the focal point: memberType is set
          // to FocalPoint, and the same start, reuse or reset choice is made against
          // registrationData.memberInit.
          registrationActivity.registrationData.memberType = MemberType.FocalPoint;
          memberInitRequest.setRegisteredMemberType(registrationActivity.registrationData.memberType);
          memberInitRequest.setRegistrationGuid(registrationActivity.registrationData.sessionId);
          if(registrationActivity.registrationData.memberInit == null) {
            memberInitRequest.setDocumentType(view.getTag().toString());
            memberInitRequest.documentName = (view.getTag().toString().equals("DIIA")) ? LocalizationManager.getText(registrationActivity, "focal_point_registration_diia").toString() : ((Button)view).getText().toString();
            registrationActivity.showProgressDialog();
            RegistrationApiFactory.api.focalPointInit(memberInitRequest).enqueue(new RegistrationMemberInitCallback(registrationActivity, memberInitRequest));
          } else {
            if(registrationActivity.registrationData.memberInit.documentType.equals(view.getTag().toString())) {
              registrationActivity.openDocumentFlow();
            } else {
              memberInitRequest.setDocumentType(view.getTag().toString());
              memberInitRequest.documentName = (view.getTag().toString().equals("DIIA")) ? LocalizationManager.getText(registrationActivity, "focal_point_registration_diia").toString() : ((Button)view).getText().toString();
              MemberInitResetRequest resetRequest = new MemberInitResetRequest(registrationActivity.registrationData.memberInit.registeredMemberGuid, memberInitRequest);
              resetRequest.documentName = memberInitRequest.documentName;
              registrationActivity.showProgressDialog();
              RegistrationApiFactory.api.resetDocumentsToNewType(resetRequest).enqueue(new MemberInitResetCallback(registrationActivity, resetRequest));
            }
          }
        }
        break;
      case 8:
        SplashActivity splashActivity = (SplashActivity) target;
        // Clears the error, shows the progress bar and hides the retry button before asking the
        // localization to load "uk" again.
        splashActivity.errorText.setText("");
        splashActivity.progressBar.setVisibility(View.VISIBLE);
        splashActivity.findViewById(R.id.retryButton).setVisibility(View.GONE);
        splashActivity.localization.loadLanguage("uk");
        break;
      default:
        // Any action other than 0 to 8 is the verification screen. The progress dialog is shown
        // before the request is built. The guids and document type come from the edited member's
        // memberInitResponse, or from registrationData.memberInit for the focal point, so
        // whichever one is used must be set.
        VerificationActivity verificationActivity = (VerificationActivity) target;
        verificationActivity.showProgressDialog();
        MemberVerifyRequest verifyRequest = new MemberVerifyRequest();
        MemberType memberType;
        if(verificationActivity.editedMember != null) {
          verifyRequest.setRegistrationGuid(verificationActivity.editedMember.registrationGuid);
          verifyRequest.setRegisteredMemberGuid(verificationActivity.editedMember.memberInitResponse.registeredMemberGuid);
          verifyRequest.setDocumentType(verificationActivity.editedMember.memberInitResponse.documentType);
          memberType = verificationActivity.editedMember.memberType;
        } else {
          verifyRequest.setRegistrationGuid(verificationActivity.registrationData.sessionId);
          verifyRequest.setRegisteredMemberGuid(verificationActivity.registrationData.memberInit.registeredMemberGuid);
          verifyRequest.setDocumentType(verificationActivity.registrationData.memberInit.documentType);
          memberType = verificationActivity.registrationData.memberType;
        }
        verifyRequest.setRegisteredMemberType(memberType);
        RegistrationApiFactory.api.verifyMember(verifyRequest).enqueue(new VerificationResponseCallback(verificationActivity));
    }
  }
}
