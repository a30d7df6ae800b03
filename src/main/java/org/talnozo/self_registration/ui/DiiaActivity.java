/*
 * Runs the Diia document step for either the main registrant or an edited family member. On
 * creation it registers itself in registrationData.deeplinkListener and asks the API for a Diia
 * deep link, handing the response to QrCodeCallback. When the app is reopened through a link,
 * DeeplinkKeeperActivity reaches this activity through that listener and calls fetchPersonInfo.
 * fetchPersonInfo stores the returned person data and moves on to IdentityActivity. Each request
 * takes the member guid from editedMember when it is set and from registrationData.memberInit
 * otherwise.
 */
package org.talnozo.self_registration.ui;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;

import app.registration.ui.EditedMemberActivity;

import app.databinding.DiiaPageBaseBinding;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.response.DiiaExchangeLog;
import org.talnozo.self_registration.data.response.DiiaPersonInfo;

import app.registration.RegistrationApiFactory;

import app.callback.ActionClickListener;
import app.callback.ActionClickListener2;
import app.callback.ButtonClickHandler;
import app.callback.DiiaDeeplinkListener;
import app.callback.QrCodeCallback;

public class DiiaActivity extends EditedMemberActivity {
    public static final int UNSET_CODE = 0;
    public DiiaPageBaseBinding binding;
    public DiiaExchangeLog exchangeLog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops here when the superclass already finished the activity during super.onCreate.
        if (isFinishing()) return;

        // Set before any request so that a link returning the user here is routed to this
        // instance; a later DiiaActivity replaces it.
        registrationData.deeplinkListener = new DiiaDeeplinkListener(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_diia);
        binding.setLifecycleOwner(this);

        binding.appButton.setOnClickListener(new ButtonClickHandler(this, 3));
        binding.navigationBar.setOnBackButtonClickListener(new ActionClickListener( this, 3));
        binding.navigationBar.setOnContinueButtonClickListener(new ActionClickListener2( this, 3));

        // Shown before the deep-link request; fetchPersonInfo dismisses its own dialog in both of
        // its callback paths.
        showProgressDialog();
        HashMap<String, String> request = new HashMap<>();
        request.put("registrationGuid",registrationData.sessionId);
        // A null editedMember means the main registrant, whose guid is in
        // registrationData.memberInit.
        request.put("registeredMemberGuid", editedMember == null ? registrationData.memberInit.registeredMemberGuid : editedMember.memberInitResponse.registeredMemberGuid);
        request.put("documentType", "DIIA");
        // Members send the name of their memberType enum; the main registrant sends FocalPoint.
        request.put("registeredMemberType", editedMember == null ? "FocalPoint": editedMember.memberType.name());
        RegistrationApiFactory.api.getDiiaDeepLink(request)
                .enqueue(new QrCodeCallback(this));
    }

    /**
     * With a member, the screen starts for result with request code 8 so the caller learns of
     * completion. A null member starts it without a result.
     */
    public static void launch(Activity activity, FamilyMember member) {
        Intent intent = new Intent(activity, DiiaActivity.class);
        // The member may be null and is still put under arg_member.
        intent.putExtra("arg_member", member);
        if (member != null) {
            activity.startActivityForResult(intent, 8);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * DeeplinkKeeperActivity calls this on the instance held by the deeplink listener when the
     * link path contains the member guid. It sends the same guid choice as onCreate.
     */
    public final void fetchPersonInfo(){
        showProgressDialog();
        HashMap<String, String> request = new HashMap<>();
        request.put("registrationGuid",registrationData.sessionId);
        request.put("registeredMemberGuid", editedMember == null ? registrationData.memberInit.registeredMemberGuid : editedMember.memberInitResponse.registeredMemberGuid);
        RegistrationApiFactory.api.diiaPersonInfo(request).enqueue(new Callback<DataWrapper<DiiaPersonInfo>>() {
                    @Override
                    public void onResponse(Call<DataWrapper<DiiaPersonInfo>> call, Response<DataWrapper<DiiaPersonInfo>> response) {
                        dismissProgressDialog();
                        // Needs a successful status, a body and its data; anything else falls
                        // through to the error path below.
                        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                            final DiiaPersonInfo personInfo = response.body().data;
                            // A member gets the English names and the full info; the main
                            // registrant's info goes to registrationData.personInfo.
                            if(editedMember!=null) {
                                editedMember.name = personInfo.firstNameEN;
                                editedMember.surname = personInfo.lastNameEN;
                                editedMember.diiaPersonInfo = personInfo;
                            }
                            else {
                                registrationData.personInfo = personInfo;
                            }
                            IdentityActivity.start(DiiaActivity.this, editedMember);
                            // Returning here keeps the success path out of the error handling that
                            // follows.
                            return;
                        }

                        String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());
                        if (errorMessage != null) {
                            showErrorDialog(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<DataWrapper<DiiaPersonInfo>> apiCall, Throwable t) {
                        dismissProgressDialog();
                        showErrorDialog(t.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request code 8, this screen sets RESULT_OK itself and finishes,
        // passing completion one level further back to a caller that launch started for result
        // with the same code.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


}
