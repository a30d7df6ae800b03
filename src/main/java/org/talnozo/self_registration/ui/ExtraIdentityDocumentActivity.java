/*
 * Collects the number and a photo of an extra identity document. start opens the screen for a
 * result only when a member is given, so that member's chain can return OK. onCreate fills the
 * texts and earlier values, then registers a capture launcher whose result comes back through
 * CaptureResultHandler kind 0 to onCaptureResult. That method uploads the file written by
 * createCaptureUri, shows the photo and records its URI on the member. A member-detail OK on
 * request code 10 closes this screen with OK as well.
 */
package org.talnozo.self_registration.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.io.IOException;

import app.callback.ActionClickListener2;
import app.callback.DocumentCaptureButtonListener;
import app.callback.DocumentCaptureFrameListener;
import app.callback.ActivityClickHandler;
import app.callback.ExtraIdentityUploadListener;
import app.databinding.TextInputBaseBinding;
import app.registration.ui.EditedMemberActivity;

import localization.LocalizationManager;

import result.CaptureResultHandler;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.FamilyMember;

/**
 * The extra identity document that the location asks for: its number and a photo of it, for the
 * edited member or, when editedMember is null, for the registering person.
 */
public class ExtraIdentityDocumentActivity extends EditedMemberActivity {
    /** Request code of a member's start; the verification screen passes its OK on. */
    public static final int REQUEST_CODE = 2713;

    public TextInputBaseBinding binding;
    public Uri captureUri;
    public Intent captureIntent;
    /**
     * Temporary JPEG made by createCaptureUri in the cache directory; onCaptureResult uploads this
     * file.
     */
    public File captureFile;

    public static void start(Activity activity, FamilyMember member) {
        Intent intent = new Intent(activity, ExtraIdentityDocumentActivity.class);
        intent.putExtra("arg_member", member);
        // With no member, no caller waits for a result, so a plain start is used.
        if (member != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup when the base onCreate has already begun finishing the screen, so no layout
        // or listeners are created.
        if (isFinishing()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extra_identity_document);
        binding.setLifecycleOwner(this);

        binding.titleTextView.setText(LocalizationManager.getValue(this, "extra_document_description").toString());
        binding.editText.setHint(LocalizationManager.getValue(this, "extra_document_number_hint").toString());
        binding.documentTitleTextView.setText(LocalizationManager.getValue(this, "focal_point_verification_document_description").toString());
        binding.documentButton.setText(LocalizationManager.getValue(this, "document_selfie_camera").toString());
        // Prefills the number with the edited member's saved extra document number, or with
        // registrationData.gender for the registering person.
        binding.editText.setText(editedMember != null ? editedMember.extraDocumentNumber : registrationData.gender);
        if (editedMember != null && editedMember.extraDocumentFile != null) {
            binding.documentImageView.setImageURI(Uri.parse(editedMember.extraDocumentFile));
        }

        // Registered during onCreate, because the Activity Result API requires registration before
        // the activity is started; kind 0 routes the result to onCaptureResult(ActivityResult).
        ActivityResultLauncher captureLauncher =
                registerForActivityResult(new StartActivityForResult(), new CaptureResultHandler(this, 0));
        binding.documentButton.setOnClickListener(new DocumentCaptureButtonListener(this, captureLauncher, 0));
        // Tapping the image frame opens the camera the same way the button does.
        binding.documentLayout.setOnClickListener(new DocumentCaptureFrameListener(this, captureLauncher, 0));

        binding.navigationBar.setContinueButtonEnabled(true);
        binding.navigationBar.setOnContinueButtonClickListener(new ActionClickListener2(this, 4));
        binding.navigationBar.setOnBackButtonClickListener(new ActivityClickHandler(this, 3));
    }

    public final Uri createCaptureUri() {
        try {
            // Each capture creates a fresh file named like extra_document<digits>.jpeg; a failure
            // to create it is rethrown unchecked.
            captureFile = File.createTempFile("extra_document", ".jpeg", getCacheDir());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The authority must match the FileProvider declared as the package name plus ".provider",
        // or getUriForFile throws.
        return FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", captureFile);
    }

    public final Intent createCaptureIntent(Uri uri) {
        return VerificationActivity.createCaptureIntent(uri);
    }

    /** The photo is shown, kept on the member and uploaded as the extra document image. */
    public final void onCaptureResult(ActivityResult result) {
        // A cancelled or failed capture leaves the earlier photo, the upload and the member
        // untouched.
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        VerificationActivity.uploadPhoto(editedMember, registrationData, captureFile, "ExtraDocumentImage",
                new ExtraIdentityUploadListener(this));
        binding.documentImageView.setImageURI(captureUri);
        if (editedMember != null) {
            // Stored as a string so onCreate can show the photo again when this member is edited
            // later.
            editedMember.extraDocumentFile = captureUri.toString();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The member detail OK closes this screen too, so the member's chain ends together.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
