/*
 * Drives verification of one contact channel passed in under the arg_contact_channel extra. The
 * channel id picks the texts, which input layout is shown and which saved registrationData values
 * are prefilled. Viber and Telegram show a one-row code form and a QR bitmap drawn from a
 * localized URL; WhatsApp and Email show an address field plus a code field; the phone id shows
 * two phone fields that must match. Continue hands contactCallback to LinkCodeClickListener; on
 * success the entered values are saved back to registrationData and the contact returns to the
 * caller marked verified.
 */
package org.talnozo.self_registration.ui;

import app.text.AccessibilityTextBinder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.zxing.MultiFormatWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import app.registration.ui.BaseActivity;

import app.databinding.AddContactBaseBinding;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.DataWrapper;

import app.callback.ActionClickListener;
import app.callback.ActionClickListener2;
import app.callback.ButtonClickHandler;
import app.callback.LinkCodeClickListener;

import localization.LocalizationManager;

public class ContactDetailActivity extends BaseActivity {
    /**
     * Read once from the launching intent. finishWithVerifiedContact sets its verified flag and
     * sends this same object back as the result.
     */
    public BasicEntity contact;

    public AddContactBaseBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops here when BaseActivity already finished the activity during super.onCreate.
        if (isFinishing()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_detail);

        binding.setLifecycleOwner(this);

        // Every branch below calls contact.id.equals, so the extra must hold a BasicEntity with a
        // non-null id.
        contact = (BasicEntity) getIntent().getSerializableExtra("arg_contact_channel");

        // Enables continue whenever the one-row code field is non-empty. setText calls made later
        // in onCreate also fire this watcher, so their order relative to the disable near the end
        // matters.
        binding.locationCheckEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.navigationBar.setContinueButtonEnabled(!s.toString().isEmpty());
            }
        });

        // Applies the same rule to the code field of the address-and-code layout.
        binding.weLocationCheckEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.navigationBar.setContinueButtonEnabled(!s.toString().isEmpty());
            }
        });

        // The id picks one branch. Each channel is prefilled from the same registrationData field
        // that the success callback writes for it, so reopening the screen shows the last accepted
        // entry.
        if(contact.id.equals("Viber")){
            if (registrationData.phoneNumber != null) {
                // This fires the watcher above, but continue is disabled again further down, so
                // for this channel a prefilled value alone does not enable it.
                binding.locationCheckEditText.setText(registrationData.phoneNumber);
            }
            binding.toolbar.setTitle(LocalizationManager.getValue(this, "contact_channels_viber_title").toString());
            binding.getCodeButton.setText(LocalizationManager.getValue(this, "contact_channels_viber_get_code_button").toString());
            AccessibilityTextBinder.bind(this, "contact_channels_viber_say_hi_title", binding.sayHiTitleTextView);
            AccessibilityTextBinder.bind(this, "contact_channels_viber_get_code_description", binding.getCodeDescTextView);
            AccessibilityTextBinder.bind(this, "contact_channels_viber_enter_code_description", binding.descriptionTextView);
            binding.locationCheckEditText.setHint(LocalizationManager.getValue(this, "contact_channels_viber_enter_code_hint").toString());
            // The QR views are made visible before encoding; the catch below hides them again if
            // encoding fails.
            binding.viberQRDescriptionTextView.setVisibility(View.VISIBLE);
            AccessibilityTextBinder.bind(this, "contact_channels_viber_qr_description", binding.viberQRDescriptionTextView);
            binding.viberQRImageView.setVisibility(View.VISIBLE);
            // Render the Viber link as a QR code; the QR views are hidden if encoding fails
            try {
                // The encoded text is the localized URL string for this channel.
                String viberEncoded = LocalizationManager.getValue(this, "contact_channels_viber_url").toString();
                // These sizes are only requested; the loops and the bitmap below use the matrix's
                // own width and height.
                final int qrCodeWidth = 600;
                final int qrCodeHeight = 600;
                final int black = 0xFF000000;
                final int white = 0xFFFFFFFF;
                MultiFormatWriter writer = new MultiFormatWriter();
                BitMatrix bitMatrix;
                // Any other exception from encode is wrapped as a WriterException, so the single
                // outer catch handles every encoding failure the same way.
                try {
                    bitMatrix = writer.encode(viberEncoded, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, null);
                } catch (WriterException e) {
                    throw e;
                } catch (Exception e) {
                    throw new WriterException(e);
                }

                // Holds one ARGB int per matrix cell in row-major order; a 600 by 600 matrix needs
                // 360000 entries.
                int[] pixels = new int[bitMatrix.getWidth() * bitMatrix.getHeight()];

                for (int y = 0; y < bitMatrix.getHeight(); ++y) {
                    // Row y starts at y times the width, so with width 600, row 2 begins at index
                    // 1200.
                    int offset = y * bitMatrix.getWidth();
                    for (int x = 0; x < bitMatrix.getWidth(); ++x) {
                        // Set cells become opaque black and clear cells become opaque white.
                        pixels[offset + x] = bitMatrix.get(x, y) ? black : white;
                    }
                }

                Bitmap qrcode = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
                // The stride equals the width, which matches the row layout of the array filled
                // above.
                qrcode.setPixels(pixels, 0, bitMatrix.getWidth(), 0, 0, bitMatrix.getWidth(), bitMatrix.getHeight());
                binding.viberQRImageView.setImageBitmap(qrcode);
            } catch (WriterException e) {
                binding.viberQRDescriptionTextView.setVisibility(View.GONE);
                binding.viberQRImageView.setVisibility(View.GONE);
            }

        }else if(contact.id.equals("Telegram")) {
            // Prefills from registrationData.email, which the success callback fills from this
            // channel's code field.
            if (registrationData.email != null) {
                binding.locationCheckEditText.setText(registrationData.email);
            }
            binding.toolbar.setTitle(LocalizationManager.getValue(this, "contact_channels_telegram_title").toString());
            binding.getCodeButton.setText(LocalizationManager.getValue(this, "contact_channels_telegram_get_code_button").toString());
            AccessibilityTextBinder.bind(this, "contact_channels_telegram_say_hi_title", binding.sayHiTitleTextView);
            AccessibilityTextBinder.bind(this, "contact_channels_telegram_get_code_description", binding.getCodeDescTextView);
            AccessibilityTextBinder.bind(this, "contact_channels_telegram_enter_code_description", binding.descriptionTextView);
            binding.locationCheckEditText.setHint(LocalizationManager.getValue(this, "contact_channels_telegram_enter_code_hint").toString());
            // This branch reuses the views named for Viber for its own QR description and image.
            binding.viberQRDescriptionTextView.setVisibility(View.VISIBLE);
            AccessibilityTextBinder.bind(this, "contact_channels_telegram_qr_description", binding.viberQRDescriptionTextView);
            binding.viberQRImageView.setVisibility(View.VISIBLE);
            // Render the Telegram link as a QR code; the QR views are hidden if encoding fails
            try {

                // Follows the same encoding steps as the branch above, using the localized URL for
                // this channel.
                String telegramEncoded = LocalizationManager.getValue(this, "contact_channels_telegram_url").toString();

                final int qrCodeWidth = 600;
                final int qrCodeHeight = 600;
                final int black = 0xFF000000;
                final int white = 0xFFFFFFFF;
                MultiFormatWriter writer = new MultiFormatWriter();
                BitMatrix bitMatrix;
                try {
                    bitMatrix = writer.encode(telegramEncoded, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, null);
                } catch (WriterException e) {
                    throw e;
                } catch (Exception e) {
                    throw new WriterException(e);
                }

                int[] pixels = new int[bitMatrix.getWidth() * bitMatrix.getHeight()];

                for (int y = 0; y < bitMatrix.getHeight(); ++y) {
                    int offset = y * bitMatrix.getWidth();
                    for (int x = 0; x < bitMatrix.getWidth(); ++x) {
                        pixels[offset + x] = bitMatrix.get(x, y) ? black : white;
                    }
                }

                Bitmap qrcode = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
                qrcode.setPixels(pixels, 0, bitMatrix.getWidth(), 0, 0, bitMatrix.getWidth(), bitMatrix.getHeight());
                binding.viberQRImageView.setImageBitmap(qrcode);

            } catch (WriterException e) {
                binding.viberQRDescriptionTextView.setVisibility(View.GONE);
                binding.viberQRImageView.setVisibility(View.GONE);
            }

        }else if(contact.id.equals("WhatsApp")){
            // Prefills the code field from registrationData.street; the address field is filled
            // from registrationData.city in the layout switch further down.
            if (registrationData.street != null) {
                binding.weLocationCheckEditText.setText(registrationData.street);
            }
            binding.toolbar.setTitle(LocalizationManager.getValue(this, "contact_channels_whatsapp_title").toString());
            binding.weContactAddressEditText.setHint(LocalizationManager.getValue(this, "contact_channels_whatsapp_enter_phone_number_hint").toString());
            binding.weLocationCheckEditText.setHint(LocalizationManager.getValue(this, "contact_channels_whatsapp_enter_code_hint").toString());
            binding.weButtonGetCode.setText(LocalizationManager.getValue(this, "contact_channels_whatsapp_send_code_button").toString());
            AccessibilityTextBinder.bind(this, "contact_channels_whatsapp_enter_code_description", binding.weSayHiTitleTextView);
            AccessibilityTextBinder.bind(this, "contact_channels_whatsapp_get_code_description", binding.weDescriptionTextView);
        }else if(contact.id.equals("Email")){
            // Prefills the code field from registrationData.country; registrationData.postalCode
            // fills the address field further down.
            if (registrationData.country != null) {
                binding.weLocationCheckEditText.setText(registrationData.country);
            }
            binding.toolbar.setTitle(LocalizationManager.getValue(this, "contact_channels_email_title").toString());
            binding.weContactAddressEditText.setHint(LocalizationManager.getValue(this, "contact_channels_email_enter_email_address_hint").toString());
            binding.weLocationCheckEditText.setHint(LocalizationManager.getValue(this, "contact_channels_email_enter_code_hint").toString());
            binding.weButtonGetCode.setText(LocalizationManager.getValue(this, "contact_channels_email_send_code_button").toString());
            AccessibilityTextBinder.bind(this, "contact_channels_email_enter_code_description", binding.weSayHiTitleTextView);
            AccessibilityTextBinder.bind(this, "contact_channels_email_get_code_description", binding.weDescriptionTextView);
        }else if(contact.id.equals(LocalizationManager.getValue(this, "add_contact_phone_id"))){
            binding.toolbar.setTitle(LocalizationManager.getValue(this, "add_contact_phone_title").toString());
        }

        // Each layout has its own get-code button, and both buttons get listeners whichever layout
        // is shown.
        binding.weButtonGetCode.setOnClickListener(new ActionClickListener(this, 2));

        binding.getCodeButton.setOnClickListener(new ActionClickListener2(this, 2));

        // Runs after the branch prefills above, so any state their watchers enabled is reset. The
        // setText calls in the layout switch below come later and can enable continue again.
        binding.navigationBar.setContinueButtonEnabled(false);

         // On a successful response, copies the entered values into registrationData by channel.
         // Viber's code field goes into phoneNumber and Telegram's into email; WhatsApp's address
         // and code go into city and street, and Email's into postalCode and country. The phone id
         // writes nothing here.
         final Callback<DataWrapper<String>> contactCallback =  new Callback<DataWrapper<String>>(){
            @Override
            public void onResponse(Call<DataWrapper<String>> apiCall, Response<DataWrapper<String>> response) {
                // The progress dialog is dismissed first on every outcome of the call.
                dismissProgressDialog();
                if (response.isSuccessful()) {

                    if (contact.id.equals("Viber")) {
                        registrationData.phoneNumber = binding.locationCheckEditText.getText().toString();

                    } else if (contact.id.equals("Telegram")) {
                        registrationData.email = binding.locationCheckEditText.getText().toString();

                    }else if(contact.id.equals("WhatsApp")) {
                        registrationData.city = binding.weContactAddressEditText.getText().toString();
                        registrationData.street = binding.weLocationCheckEditText.getText().toString();

                    } else if(contact.id.equals("Email")) {
                        registrationData.postalCode = binding.weContactAddressEditText.getText().toString();
                        registrationData.country = binding.weLocationCheckEditText.getText().toString();
                    }
                    // Ends the screen with RESULT_OK and the verified contact, which
                    // ContactActivity reads under the same extra key.
                    finishWithVerifiedContact(ContactDetailActivity.this);
                } else {
                    // A failed response shows a dialog only when an error message can be read from
                    // the error body; otherwise the screen stays as it is.
                    String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());
                    if (errorMessage != null) {
                        showErrorDialog(errorMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataWrapper<String>> apiCall, Throwable t) {
                dismissProgressDialog();
                // Network or conversion failures show the throwable's localized message.
                showErrorDialog(t.getLocalizedMessage());
            }
        };

        // The WhatsApp and Email ids swap the one-row layout for the address-and-code layout.
        if (contact.id.equals("WhatsApp")) {
            // Uses the phone input type because this channel's address field holds a number.
            binding.weContactAddressEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            binding.whatsappEmailLayout.setVisibility(View.VISIBLE);
            binding.viberTelegramLayout.setVisibility(View.GONE);
            // These run after the disable above, so a non-empty saved street fires the watcher on
            // the code field and enables continue.
            binding.weContactAddressEditText.setText(registrationData.city);
            binding.weLocationCheckEditText.setText(registrationData.street);

        } else if (contact.id.equals("Email")){
            // Uses the email-address variant on a text field.
            binding.weContactAddressEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
            binding.whatsappEmailLayout.setVisibility(View.VISIBLE);
            binding.viberTelegramLayout.setVisibility(View.GONE);
            // As in the branch above, a non-empty saved country enables continue.
            binding.weContactAddressEditText.setText(registrationData.postalCode);
            binding.weLocationCheckEditText.setText(registrationData.country);

        }else if(contact.id.equals(LocalizationManager.getValue(this, "add_contact_phone_id"))){
            // The phone id hides both code layouts and shows only the two phone fields.
            binding.whatsappEmailLayout.setVisibility(View.GONE);
            binding.viberTelegramLayout.setVisibility(View.GONE);
            binding.phoneNumberLayout.setVisibility(View.VISIBLE);
            binding.navigationBar.setContinueText(LocalizationManager.getValue(this, "add_contact_phone_confirm").toString());

            // Continue is enabled once both phone fields hold the same number
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Cleared first so that an edit which breaks a match disables continue again;
                    // for example, 123 and 12 leave it off, while 123 and 123 turn it on.
                    binding.navigationBar.setContinueButtonEnabled(false);
                    if (binding.phoneNumberEditText.getText() != null && binding.confirmPhoneEditText.getText() != null && !binding.phoneNumberEditText.getText().toString().isEmpty() && !binding.confirmPhoneEditText.getText().toString().isEmpty()) {
                        if (binding.confirmPhoneEditText.getText().toString().equals(binding.phoneNumberEditText.getText().toString())){
                            binding.navigationBar.setContinueButtonEnabled(true);
                        }
                    }
                }
            };

            // One watcher is attached to both fields, so an edit to either one rechecks the pair.
            binding.phoneNumberEditText.addTextChangedListener(textWatcher);
            binding.confirmPhoneEditText.addTextChangedListener(textWatcher);

            // region fills both fields so a saved number already satisfies the match check above.
            if (registrationData.region!= null) {
                // This runs after the disable above, so the second setText leaves continue enabled
                // whenever region is non-empty.
                binding.phoneNumberEditText.setText(registrationData.region);
                binding.confirmPhoneEditText.setText(registrationData.region);
            }
        }

        // Continue goes through LinkCodeClickListener, which receives contactCallback for the code
        // check.
        binding.navigationBar.setOnContinueButtonClickListener(
                new LinkCodeClickListener(this , contactCallback, 0));

        binding.navigationBar.setOnBackButtonClickListener(new ButtonClickHandler(this, 2));
    }

    /**
     * Marks activity.contact as verified in place, puts that same object under arg_contact_channel
     * with RESULT_OK, and finishes the screen.
     */
    public static void finishWithVerifiedContact(ContactDetailActivity activity) {
        Intent intent = new Intent();
        BasicEntity contact = activity.contact;
        contact.verified = true;
        intent.putExtra("arg_contact_channel", contact);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

}
