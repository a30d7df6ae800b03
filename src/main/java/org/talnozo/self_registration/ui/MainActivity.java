/*
 * Builds the landing screen of the registration flow. The localized description holds {{id}}
 * placeholders, each replaced by the text of the matching landing-page attribute. The first place
 * where each attribute text then appears becomes an EntityLinkSpan that dials a phone number or
 * opens a link. The screen also loads the location's logo, starts a pulsing animation with a
 * delayed follow-up task, shows the submit button only when two settings flags are both on, and
 * wires the navigation buttons. A QR scan launcher is registered as a field.
 */
package org.talnozo.self_registration.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.registration.ui.BaseActivity;

import callbacks.ActionHandler;

import com.journeyapps.barcodescanner.ScanContract;

import app.databinding.MainBaseBinding;

import app.callback.ActionClickListener;
import app.callback.ActionClickListener2;
import app.callback.ActivityClickHandler;

import java.util.List;

import localization.LocalizationManager;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.enums.InputType;

import tasks.AnimationRunnable;
import com.journeyapps.barcodescanner.ScanOptions;

public class MainActivity extends BaseActivity {

    /**
     * A link span that keeps the attribute it opens and a fixed link color.
     */
    public static class EntityLinkSpan extends ClickableSpan {
        public final BasicEntity entity;
        public final int linkColor;

        public EntityLinkSpan(final BasicEntity entity, final int linkColor) {
            super();
            this.entity = entity;
            this.linkColor = linkColor;
        }

        @Override
        public void onClick(View view) {
            // Phone attributes become a tel: URI with spaces stripped; for example "12 34" becomes
            // tel:1234. Any other value is parsed as a URI as it stands. Exceptions, such as no
            // app being able to handle the intent, are swallowed, so the click then does nothing.
            try {
                final Intent intent;
                if (entity.type != null && entity.type == InputType.Phone) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:" + entity.value.replace(" ", "")));
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.value));
                }
                view.getContext().startActivity(intent);
            } catch (Exception e) {
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets both linkColor and the paint color so the span draws in the given color, and
            // turns off the default underline.
            super.updateDrawState(ds);
            ds.linkColor = linkColor;
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }
    }

    public MainBaseBinding binding;

    /**
     * Registered in the field initializer because androidx requires result launchers to be
     * registered before the activity is started; the ScanContract result goes to ActionHandler.
     */
    public final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(
            new ScanContract(),
            new ActionHandler(this, 6));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished the activity; returning skips building the
        // screen.
        if (isFinishing()) return;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setLifecycleOwner(this);

        final Object attributesListObject = LocalizationManager.localize(
                MainActivity.this,
                "landing_page_attributes"
        );
        // The localized value must be a list; BasicEntity.listFromJson reads each of its elements.
        final List attributesObjectList = (List) attributesListObject;
        final List<BasicEntity> attributes = BasicEntity.listFromJson(attributesObjectList);

        Object text = LocalizationManager.localize(MainActivity.this, "landing_description");
        String descriptionText = text.toString();
        // Each attribute replaces every {{id}} placeholder for its id; for example id phone with
        // text hotline turns "Call {{phone}}" into "Call hotline".
        for (BasicEntity attr : attributes) {
            descriptionText = descriptionText.replace("{{" + attr.id + "}}", attr.text);
        }
        // Build a SpannableString
        final SpannableString modDescriptionText = new SpannableString(descriptionText);

        // Make each attribute text in the description clickable
        for (BasicEntity attr : attributes) {
            // Attributes whose text does not appear are skipped, so indexOf never returns -1 here.
            // Only the first occurrence is linked, so if the same text appears earlier in the
            // description, the link lands there.
            if (descriptionText.contains(attr.text)) {
                final int linkColor = ContextCompat.getColor(
                        MainActivity.this,
                        R.color.vivid_blue
                );
                modDescriptionText.setSpan(
                        new EntityLinkSpan(attr, linkColor),
                        descriptionText.indexOf(attr.text),
                        descriptionText.indexOf(attr.text) + attr.text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }
        binding.titleTextView.setText(modDescriptionText);

        // Apply the movement method after setting the text
        binding.titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background that would otherwise show when a link is
        // tapped.
        binding.titleTextView.setHighlightColor(Color.TRANSPARENT);

        binding.descriptionTextView.setText(LocalizationManager.localize(
                MainActivity.this,
                "landing_title"
        ).toString());

        // The logo URL is itself looked up through localization, using the key set on the
        // registration location.
        binding.documentPhotoView.setImageURI(LocalizationManager
                .localize(this, registrationData.registrationLocation.logoImageUrlKey)
                .toString());

        final Animation animEaseIn = AnimationUtils.loadAnimation(this, R.anim.ease_in_anim);
        // INFINITE with REVERSE makes the animation play forward and back without end.
        animEaseIn.setRepeatCount(Animation.INFINITE);
        animEaseIn.setRepeatMode(Animation.REVERSE);
        binding.faceImageView.startAnimation(animEaseIn);

        // AnimationRunnable runs on the main thread 3000 ms later, given this activity, the same
        // animation and the argument 3.
        new Handler(getMainLooper()).postDelayed(new AnimationRunnable(
                MainActivity.this,
                animEaseIn,
                3
        ), 3000L);

        // The submit button is shown only when settings.diia and settings.rrQR are both true;
        // otherwise it keeps the visibility set in the layout.
        if (registrationData.settings.diia && registrationData.settings.rrQR) {
            binding.submitButton.setVisibility(View.VISIBLE);
        }

        binding.navigationBar.setOnBackButtonClickListener(new ActionClickListener(this, 7));

        binding.submitButton.setOnClickListener(new ActionClickListener2(this, 8));

        binding.navigationBar.setOnContinueButtonClickListener(new ActivityClickHandler(this, 6));
    }
}
