/*
 * Shows the consent text. Each {{id}} placeholder in "consent_description" is replaced with the
 * text of the matching attribute from "consent_page_attributes", and each inserted text becomes a
 * tappable MainActivity.EntityLinkSpan in vivid blue. The navigation bar's buttons go to
 * ActionClickListener and ActionClickListener2 with defaultValue.
 */
package org.talnozo.self_registration.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;

import app.registration.ui.BaseActivity;
import app.callback.ActionClickListener;
import app.callback.ActionClickListener2;
import androidx.core.content.ContextCompat;
import app.databinding.ConsentBaseBinding;
import localization.LocalizationManager;

public class ConsentActivity extends BaseActivity {

    /**
     * Passed as the int argument to both navigation-bar listeners.
     */
    public static final int defaultValue = 0;

    public ConsentBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after BaseActivity.onCreate, the screen is not
        // built.
        if (isFinishing()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_consent);
        binding.setLifecycleOwner(this);

        List<BasicEntity> attributes = BasicEntity.listFromJson((List) LocalizationManager.getValue(this,
                "consent_page_attributes"));

        String description = LocalizationManager.getValue(this,
                "consent_description").toString();
        for (BasicEntity entity : attributes) {
            description = description.replace("{{" + entity.id + "}}", entity.text);
        }
        SpannableString spannableString = new SpannableString(description);
        for (BasicEntity entity : attributes) {
            // The contains check keeps indexOf from returning -1, which setSpan would reject. Only
            // the first occurrence is linked, so in the example above the span covers 11 to 23.
            if (description.contains(entity.text)) {
                int color = ContextCompat.getColor(this, R.color.vivid_blue);
                MainActivity.EntityLinkSpan linkSpan = new MainActivity.EntityLinkSpan(entity, color);
                spannableString.setSpan(linkSpan, description.indexOf(entity.text),
                        description.indexOf(entity.text) + entity.text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        binding.descriptionTextView.setText(spannableString);
        // LinkMovementMethod makes the text view pass taps to the clickable spans; the transparent
        // highlight hides the colour shown while a link is pressed.
        binding.descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.descriptionTextView.setHighlightColor(Color.TRANSPARENT);

        binding.toolbar.setTitle(LocalizationManager.getValue(this,
                "consent_title").toString());

        binding.navigationBar.setOnContinueButtonClickListener(new ActionClickListener(this, defaultValue));
        binding.navigationBar.setOnBackButtonClickListener(new ActionClickListener2(this, defaultValue));
    }

}
