package org.talnozo.self_registration.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.registration.ui.BaseActivity;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.utils.RegistrationData;

import app.callback.DiiaDeeplinkListener;

/**
 * Receives incoming deep links. It always finishes after handling, and restarts from the splash
 * screen when no session exists.
 */
public class DeeplinkKeeperActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deeplink_keeper);

        if (getIntent().getData()!=null) {
            Uri data = getIntent().getData();
            // "Relocate" in any path segment makes the last segment the stored nationality.
            if(data.getPathSegments().contains("Relocate")){
                if(data.getLastPathSegment() != null){
                    registrationData.nationality = data.getLastPathSegment();
                }
            }else {
                RegistrationData.DeeplinkListener listener = registrationData.deeplinkListener;
                if(listener!=null){
                    // The cast relies on the listener being the DiiaDeeplinkListener that
                    // DiiaActivity registers in onCreate.
                    DiiaActivity diiaActivity = ((DiiaDeeplinkListener) listener).activity;
                    // Load the person info only when the link belongs to the member being registered
                    if (data != null) {
                        FamilyMember member = diiaActivity.editedMember;
                        // The guid is chosen the same way DiiaActivity builds its requests: the
                        // edited member's, else the one from registrationData.memberInit.
                        String registeredMemberGuid = (member != null ? member.memberInitResponse : diiaActivity.registrationData.memberInit).registeredMemberGuid;
                        if (data.getPath().contains(registeredMemberGuid)) {
                            diiaActivity.fetchPersonInfo();
                        }
                    }
                }
            }
        }
        // Without a session there is no registration to resume, so the app restarts at the splash
        // screen in a cleared task.
        // BaseActivity has already sent it there when the settings were missing.
        if(registrationData.sessionId == null && !isFinishing()){
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        this.finish();

    }
}
