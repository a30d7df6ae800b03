/*
 * Screen where the registering person, or a family member being edited, takes an identity-document
 * photo and a photo of the document next to the face. Click listeners receive activity-result
 * launchers. onCaptureResult handles a finished capture: it uploads the file in captureFile
 * through uploadPhoto and keeps the photo URI in editedMember or registrationData. While started,
 * the activity binds LocationUpdatesService; while resumed, it listens for the service's local
 * broadcasts, and the first location received is saved in registrationData. A child screen that
 * returns RESULT_OK closes this one with RESULT_OK.
 */
package org.talnozo.self_registration.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.registration.RegistrationApi;
import app.registration.RegistrationApiFactory;
import app.registration.UploadTask;
import app.registration.ui.EditedMemberActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callback.ActionClickListener;
import app.callback.DocumentCaptureButtonListener;
import app.callback.DocumentCaptureFrameListener;
import app.callback.ButtonClickHandler;
import app.callback.LinkCodeClickListener;
import app.callback.VerificationLauncherClickListener;
import app.callback.VerificationUploadListener;
import app.callback.SelfieUploadListener;

import capture.DocumentCaptureResultHandler;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.databinding.OnboardingBaseBinding;

import androidx.exifinterface.media.ExifInterface;

import localization.LocalizationManager;

import result.CaptureResultHandler;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.enums.PhotoType;
import org.talnozo.self_registration.service.LocationUpdatesService;
import org.talnozo.self_registration.utils.RegistrationData;

@SuppressLint("DefaultLocale")
public class VerificationActivity extends EditedMemberActivity {
    /** Request code under which the identity screen starts this one. */
    public static final int REQUEST_CODE = 9;

    /** first* is the document photo, second* the document with the face; captureFile is the file of the running capture. */
    public Intent firstCaptureIntent, secondCaptureIntent;
    public Uri firstCaptureUri, secondCaptureUri;
    public File captureFile;

    /**
     * URIs of the photos currently shown. They are restored in onCreate and replaced by each
     * successful capture.
     */
    public Uri documentUri, documentAndFaceUri;
    public Map<String, Object> documentMap, faceMap;
    public Thread processingThread;
    public OnboardingBaseBinding binding;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. LocationReceiver uses it
     * to stop updates once a location has arrived.
     */
    public LocationUpdatesService locationService = null;
    /**
     * Set from the return of bindService in onStart as well as by the connection callbacks, so
     * onStop knows whether an unbind is needed.
     */
    public boolean serviceBound = false;

    public File tempDocumentFile, tempDocumentAndFaceFile;

    public LocationReceiver locationReceiver;

    /**
     * On connection the binder is cast to LocationUpdatesService.LocalBinder, which only works for
     * a service in this process, and location updates start at once.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            locationService = binder.getService();
            locationService.requestLocationUpdates();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
            serviceBound = false;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen started under request code 10 or
        // ExtraIdentityDocumentActivity.REQUEST_CODE that reports success ends this screen and
        // passes RESULT_OK back to its caller. Other codes and failed results leave the screen
        // open.
        if ((requestCode == 10 || requestCode == ExtraIdentityDocumentActivity.REQUEST_CODE) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verification);
        binding.setLifecycleOwner(this);

        locationReceiver = new LocationReceiver();

        binding.navigationBar.setContinueButtonEnabled(true);

        // The progress bar shows a different step for the registering person than for an edited
        // member.
        if (editedMember == null) {
            binding.progressBar.setCurrentValue(5);
        }
        else {
            binding.progressBar.setCurrentValue(9);
        }

        if (editedMember != null) {
            MemberType memberType = editedMember.memberType;

            Object title = memberType == MemberType.Adult ? LocalizationManager.getValue(this,
                "focal_point_verification_title_adult")
                : LocalizationManager.getValue(this,
                    "focal_point_verification_title_child");
            binding.toolbar.setTitle(title.toString());
            binding.secondaryImageView.setImageResource(editedMember.memberInitResponse.documentImageResId());
            binding.secondaryButton.setText(editedMember.memberInitResponse.documentName);
        }
        else {
            binding.secondaryImageView.setImageResource(registrationData.memberInit.documentImageResId());
            binding.secondaryButton.setText(registrationData.memberInit.documentName);
        }

        // Both launchers are registered during onCreate because the activity-result API requires
        // registration before the activity reaches STARTED.
        ActivityResultLauncher documentCaptureLauncher =
                registerForActivityResult(new StartActivityForResult(),
                        new DocumentCaptureResultHandler(this));

        ActivityResultLauncher documentAndFaceCaptureLauncher =
                registerForActivityResult(new StartActivityForResult(),
                        new CaptureResultHandler(this, 8));

        binding.secondaryButton.setOnClickListener(new DocumentCaptureButtonListener(this, documentCaptureLauncher, 1));
        binding.secondaryFrameLayout.setOnClickListener(new DocumentCaptureFrameListener(this, documentCaptureLauncher, 1));

        // Only a child member has the document-with-face frame and its label hidden; adults and
        // the registering person keep both photos.
        if (editedMember != null && editedMember.memberType == MemberType.Child) {
            binding.primaryFrameLayout.setVisibility(View.GONE);
            binding.primaryTextView.setVisibility(View.GONE);
        }

        // Shows photos captured earlier. For an edited member the URIs come from its documentFile
        // and documentAndFaceFile fields. For the registering person the document URI is kept in
        // registrationData.lastName and the face URI in registrationData.firstName, the same
        // fields onCaptureResult writes.
        if (editedMember != null) {
            if (editedMember.documentFile != null) {
                documentUri = Uri.parse(editedMember.documentFile);
                binding.secondaryImageView.setImageURI(Uri.parse(editedMember.documentFile));
            }

            if (editedMember.documentAndFaceFile != null) {
                documentAndFaceUri = Uri.parse(editedMember.documentAndFaceFile);
                binding.primaryImageView.setImageURI(Uri.parse(editedMember.documentAndFaceFile));
            }

        } else {
            if (registrationData.lastName != null) {
                documentUri = Uri.parse(registrationData.lastName);
                binding.secondaryImageView.setImageURI(
                        Uri.parse(registrationData.lastName));
            }

            if (registrationData.firstName != null) {
                documentAndFaceUri = Uri.parse(registrationData.firstName);
                binding.primaryImageView.setImageURI(
                        Uri.parse(registrationData.firstName));
            }
        }

        binding.primaryButton.setOnClickListener(new VerificationLauncherClickListener(this, documentAndFaceCaptureLauncher));
        binding.primaryFrameLayout.setOnClickListener(new LinkCodeClickListener(this, documentAndFaceCaptureLauncher, 1));
        binding.navigationBar.setOnContinueButtonClickListener(new ButtonClickHandler(this, 9));
        binding.navigationBar.setOnBackButtonClickListener(new ActionClickListener(this, 11));
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause so no broadcast reaches the receiver once the screen
        // is no longer in front. onResume registers it again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action string must match the one the location service broadcasts, or the receiver
        // never fires.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver,
                new IntentFilter("org.talnozo.self_registration.locationupdatesforegroundservice.broadcast"));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Binding with BIND_AUTO_CREATE creates the service if it is not running. The service
        // lives at least while this activity is started.
        Intent intent = new Intent(this, LocationUpdatesService.class);
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        // unbindService throws if there is no binding, so it is called only after bindService
        // succeeded.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }

        super.onStop();
    }

    public final Uri getFileUri(File file) {
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared for the app. getUriForFile throws IllegalArgumentException for a file outside
        // that provider's configured paths.
        return FileProvider.getUriForFile(
                getApplicationContext(),
                getPackageName() + ".provider",
                file
        );
    }

    /**
     * Caps the longer side at maxImageSize and keeps the aspect ratio. For example, 4000x3000 with
     * 3840 gives ratio 0.96 and 3840x2880. A square image takes the height branch. The shorter
     * side is truncated by the int cast, and scaling uses no filtering.
     */
    public static Bitmap scaleBitmap(Bitmap originalImage, int maxImageSize) {
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        // Images within the limit keep their size
        int newWidth = width, newHeight = height;
        if (width > height) {
            if (width > maxImageSize) {
                float ratio = (float) maxImageSize / width;
                newWidth = maxImageSize;
                newHeight = (int) (height * ratio);
            }
        } else {
            if (height > maxImageSize) {
                float ratio = (float) maxImageSize / height;
                newHeight = maxImageSize;
                newWidth = (int) (width * ratio);
            }
        }
        return Bitmap.createScaledBitmap(originalImage, newWidth, newHeight, false);
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The matrix is applied to the whole bitmap with filtering. For 90 or 270 degrees the
        // result's width and height are swapped.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    
    /**
     * Decodes the file, scales it to at most 3840 pixels on its longer side, rotates it upright
     * and writes it back as JPEG at quality 95 into the same file. Exceptions in the try block are
     * printed, not rethrown. If decoding fails, scaleBitmap fails on the null bitmap before the
     * file is opened, so the file stays as it was.
     */
    public static void processImage(File imageFile) throws IOException {
        Bitmap bitmap = null;
        Bitmap rotatedBitmap = null;
        FileOutputStream out = null;
        try {
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            bitmap = scaleBitmap(bitmap, 3840);
            
            // EXIF is read from the file before it is overwritten, so the orientation is the
            // camera's original one.
            ExifInterface exif = new ExifInterface(imageFile);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            rotatedBitmap = bitmap;
            // Only the three rotation values are handled. Normal, undefined and mirrored
            // orientations keep the scaled bitmap unchanged.
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateBitmap(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateBitmap(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateBitmap(bitmap, 270);
                    break;
            }

            // Opening the stream truncates the original file, so from here on the file holds only
            // the re-encoded image.
            out = new FileOutputStream(imageFile);
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // When no rotation was needed, rotatedBitmap and bitmap are the same object, so that
            // bitmap is recycled twice.
            if (rotatedBitmap != null) {
                rotatedBitmap.recycle();
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * The timestamp is only a prefix. createTempFile appends its own unique part, so two captures
     * in the same second still get different files in the cache directory. The method returns null
     * if the file cannot be created.
     */
    public final File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("ddMMyyyyHHmmss",
                Locale.US).format(new Date());
        try {
            return File.createTempFile(
                    timeStamp,  /* prefix */
                    ".jpeg",         /* suffix */
                    getCacheDir()      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final Uri createCaptureUri() {
        // Also records the new file in captureFile. onCaptureResult later uploads captureFile, so
        // each capture must obtain its URI here before the camera is launched.
        return getFileUri(captureFile = createImageFile());
    }

    /** A camera intent that writes the photo to uri. */
    public static Intent createCaptureIntent(Uri uri) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /**
     * The one result path of both captures: the photo in captureFile is shown, remembered as uri
     * and uploaded for the member under its photo type.
     */
    public final void onCaptureResult(ActivityResult result, Uri uri, PhotoType photoType) {
        // A cancelled or failed capture changes nothing: no upload, and the earlier photo and URIs
        // stay.
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        // Any photo type other than DocumentImage is handled as the document-with-face photo. This
        // choice sets the upload listener, the image view, the URI field and the stored field.
        boolean document = photoType == PhotoType.DocumentImage;
        uploadPhoto(editedMember, registrationData, captureFile, photoType.name(),
                document ? new VerificationUploadListener(this) : new SelfieUploadListener(this));
        (document ? binding.secondaryImageView : binding.primaryImageView).setImageURI(uri);
        if (document) {
            documentUri = uri;
        } else {
            documentAndFaceUri = uri;
        }
        // Stored as URI strings so that onCreate can parse them back when the screen is shown
        // again.
        if (editedMember != null) {
            if (document) {
                editedMember.documentFile = uri.toString();
            } else {
                editedMember.documentAndFaceFile = uri.toString();
            }
        } else if (document) {
            registrationData.lastName = uri.toString();
        } else {
            registrationData.firstName = uri.toString();
        }
    }

    /**
     * Reads the photo's EXIF data, then turns the photo upright and scales it (processImage writes
     * the file again without EXIF data) and uploads it for the member, or for the registering person
     * when member is null.
     */
    public static void uploadPhoto(FamilyMember member, RegistrationData data, File photo, String photoType,
                                   UploadTask.UploadListener listener) {
        // Metadata is read first because processImage rewrites the file and the EXIF data is lost.
        Map<String, Object> metadata = UploadTask.readExifMetadata(photo);
        try {
            // A processing failure does not stop the upload; the file is then sent as it is on
            // disk.
            processImage(photo);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The GUID comes from the member's init response, or from registrationData.memberInit when
        // there is no member. In the second case data must not be null.
        String memberGuid = (member != null ? member.memberInitResponse : data.memberInit).registeredMemberGuid;
        RegistrationApi api = RegistrationApiFactory.getRegistrationApi();
        // The same api instance fills both of UploadTask's first two parameters.
        new UploadTask(api, api, photo, photoType, memberGuid, metadata, listener).start();
    }

    /**
     * Stores the first non-null location in registrationData, marks it completed and stops the
     * service's updates. Broadcasts without a location are ignored. The receiver stays registered
     * until onPause.
     */
    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra key shares its prefix with the broadcast action the receiver is registered
            // for.
            Location location = intent.getParcelableExtra("org.talnozo.self_registration.locationupdatesforegroundservice.location");
            if (location != null) {
                registrationData.location = location;
                registrationData.completed = true;
                // The service reference may already be null if it disconnected; the location is
                // still saved in that case.
                if (locationService != null) locationService.removeLocationUpdates();
            }
        }
    }
}
