/*
 * Base screen that shows localized error and message dialogs and one reused, non-cancellable
 * progress dialog. In onCreate it sends the user to SplashActivity in a cleared task whenever
 * registrationData or its settings is null, except when the screen is SplashActivity itself.
 */
package app.registration.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import dagger.android.support.DaggerAppCompatActivity;

import localization.LocalizationManager;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.ui.SplashActivity;
import org.talnozo.self_registration.utils.RegistrationData;

public class BaseActivity extends DaggerAppCompatActivity {
    
    public static final int DEFAULT_CODE = 0;
    
    /**
     * Created lazily by showProgressDialog and reused; while null, updateProgressMessage and
     * dismissProgressDialog do nothing.
     */
    public Dialog progressDialog;
    public RegistrationData registrationData;
    
    /**
     * The title, the message and the button label each pass through LocalizationManager.localize,
     * and the dialog cannot be cancelled, so only the OK button closes it.
     */
    public void showErrorDialog(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = LocalizationManager.localize(this, "Error").toString();
        builder.setTitle(title);
        
        errorMessage = LocalizationManager.localize(BaseActivity.this, errorMessage).toString();
        
        builder.setMessage(errorMessage);
        builder.setIcon(R.drawable.error_icon);
        builder.setCancelable(false);
        
        // The variable is reused for the button label; the message was already handed to the
        // builder, so its text stays unchanged.
        errorMessage = LocalizationManager.localize(this, "OK").toString();
        
        builder.setPositiveButton(errorMessage, DismissButtonListener.CLOSE_DIALOG);
        
        builder.show();
    }
    
    /**
     * Same as showErrorDialog but without a title and with DismissListener on the OK button.
     */
    public void showMessageDialog(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        errorMessage = LocalizationManager.localize(BaseActivity.this, errorMessage).toString();
        
        builder.setMessage(errorMessage);
        builder.setIcon(R.drawable.error_icon);
        builder.setCancelable(false);
        
        errorMessage = LocalizationManager.localize(this, "OK").toString();
        
        builder.setPositiveButton(errorMessage, DismissListener.INSTANCE);
        builder.show();
    }
    
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(R.layout.view_progress_dialog);
            final Window window = this.progressDialog.getWindow();
            // A transparent window background leaves only the layout's own content visible.
            window.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }
    
    public void updateProgressMessage(String text) {
        if (progressDialog == null) {

            return;
        }
        
        TextView textView = progressDialog.findViewById(R.id.messageTextView);
        if (text != null) {
            
            // A null text hides the line and also removes its space.
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            
            textView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate( bundle);
        
        // SplashActivity is exempt, otherwise with missing settings it would keep restarting
        // itself.
        if (getClass() != SplashActivity.class) {
            
            if (registrationData != null && registrationData.settings != null) {
                
                return;
            }
            
            final Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK with CLEAR_TASK removes every screen in the task, so the back button cannot
            // return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
            // Screens that cannot run without the settings check isFinishing() after super.onCreate.
            finish();
        }
    }
    
    public void dismissProgressDialog() {
        
        try {
            // Nothing is dismissed once the activity is destroyed.
            if (!this.isDestroyed()) {
                
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {

                        progressDialog.dismiss();
                    }
                }
            }
        }
        catch (Exception ex) {
        }
    }
}
