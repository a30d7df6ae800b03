/*
 * Builds the attestation questionnaire from the localized "attestation_questions" list: one card
 * per question, holding its text and a radio group of its options. Saved answers from
 * registrationData are restored, and the matching radio buttons are checked. The Continue button
 * is enabled only when every shown question has a non-empty answer. The follow-up question
 * CashAssistanceFromOrganization is hidden when no answers exist yet or when CashAssistance is
 * "NO". Selection changes go to an AttestationRadioListener for each question, and the navigation
 * bar's buttons go to ActivityClickHandler and ButtonClickHandler with defaultValue.
 */
package org.talnozo.self_registration.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;

import app.registration.ui.BaseActivity;
import app.callback.ActivityClickHandler;
import app.callback.AttestationRadioListener;
import app.callback.ButtonClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import app.databinding.AttestationBinding;
import localization.LocalizationManager;

public class AttestationActivity extends BaseActivity {

    /**
     * Passed as the int argument to both navigation-bar click handlers.
     */
    public static final int defaultValue = 0;

    /**
     * Maps a question id to the chosen option id; it starts empty and is replaced by the saved map
     * when one exists.
     */
    public Map<String, Object> answers = new HashMap<>();
    public List<BasicEntity> questions;
    public AttestationBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after BaseActivity.onCreate, no layout is inflated
        // and nothing else is set up.
        if (isFinishing()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attestation);
        binding.setLifecycleOwner(this);

        binding.toolbar.setTitle(LocalizationManager.getValue(this,
                "attestation_title").toString());
        // Continue starts disabled; within this method only the restore check below can enable it.
        binding.navigationBar.setContinueButtonEnabled(false);

        questions = BasicEntity.listFromJson((List) LocalizationManager.getValue(this,
                "attestation_questions"));

        if (registrationData.answers != null) {
            // answers now refers to the same map as registrationData.answers, so any put below also
            // changes the saved map.
            answers = registrationData.answers;
            // Each of the four known answers is stored back as its String form, so that the String
            // equals against radio-button tags further down can match.
            if (registrationData.answers.get("HealthCare") != null) {
                answers.put("HealthCare", registrationData.answers.get("HealthCare").toString());
            }
            if (registrationData.answers.get("CurrentSituation") != null) {
                answers.put("CurrentSituation", registrationData.answers.get("CurrentSituation").toString());
            }
            if (registrationData.answers.get("CashAssistance") != null) {
                answers.put("CashAssistance", registrationData.answers.get("CashAssistance").toString());
            }
            if (registrationData.answers.get("CashAssistanceFromOrganization") != null) {
                answers.put("CashAssistanceFromOrganization", registrationData.answers.get("CashAssistanceFromOrganization").toString());
            }
            // Example: CashAssistance "NO", other answers set and CashAssistanceFromOrganization
            // absent, so that question is skipped and allAnswered stays true. With "YES" and it
            // still absent, allAnswered becomes false. An empty string also counts as unanswered.
            boolean allAnswered = true;
            for (BasicEntity entity : questions) {
                if (entity.id.equals("CashAssistanceFromOrganization") && "NO".equals(answers.get("CashAssistance"))) continue; // hidden: needs no answer
                if (answers.get(entity.id) == null ||
                        (answers.get(entity.id) != null &&
                        answers.get(entity.id).toString().isEmpty())) {
                    allAnswered = false;
                }
            }
            if (allAnswered) {
                binding.navigationBar.setContinueButtonEnabled(true);
            }
        }

        // Each LayoutParams object is shared by every view of one kind. Question text gets the
        // text margin on all sides, with start and end set too for right-to-left layouts. Groups
        // get it only at the sides, cards only above and below, and buttons the radio margin above
        // and below.
        int defaultTextViewMargin = getResources().getDimensionPixelSize(R.dimen.default_text_view_margin);
        int defaultRadioButtonMargin = getResources().getDimensionPixelSize(R.dimen.default_radio_button_margin);
        LinearLayout.LayoutParams attestationTextViewLayout =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        attestationTextViewLayout.setMargins(defaultTextViewMargin,
                defaultTextViewMargin,
                defaultTextViewMargin,
                defaultTextViewMargin);
        attestationTextViewLayout.setMarginStart(defaultTextViewMargin);
        attestationTextViewLayout.setMarginEnd(defaultTextViewMargin);
        LinearLayout.LayoutParams radioGroupLayout =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        radioGroupLayout.setMargins(defaultTextViewMargin, 0, defaultTextViewMargin, 0);
        LinearLayout.LayoutParams linearLayout =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setMargins(0, defaultTextViewMargin, 0, defaultTextViewMargin);
        LinearLayout.LayoutParams radioButtonLayout =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        radioButtonLayout.setMargins(0, defaultRadioButtonMargin, 0, defaultRadioButtonMargin);

        // -state_enabled means "not enabled", so disabled buttons tint white and enabled ones
        // black; the first matching state wins, so the order of these arrays matters.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled}
        };
        int[] colors = new int[]{
                Color.WHITE,
                Color.BLACK
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        for (int i = 0; i < questions.size(); i++) {
            String key = questions.get(i).id;

            LinearLayout layout = new LinearLayout(this);
            if (key.equals("CashAssistanceFromOrganization")) {
                // Example: answers {CashAssistance: "YES"} keeps the card visible, while an empty
                // map or "NO" hides it with GONE, which also frees its space.
                if (answers == null || answers.isEmpty() ||
                        (answers.get("CashAssistance") != null &&
                                answers.get("CashAssistance").equals("NO"))) {
                    layout.setVisibility(View.GONE);
                }
            }
            // The card and its radio group both carry the question id as their tag, and each
            // button carries its option id.
            layout.setTag(key);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackground(AppCompatResources.getDrawable(this, R.drawable.attestation_layout_shape));
            layout.setLayoutParams(linearLayout);

            TextView textView = new TextView(this);
            textView.setText(questions.get(i).text);
            textView.setLayoutParams(attestationTextViewLayout);
            textView.setTextSize(16);
            textView.setTextColor(Color.BLACK);

            // Sized to the option count, so every option gets one button.
            RadioButton[] radioButtons = new
                    RadioButton[questions.get(i).options.size()];
            RadioGroup radioGroup = new RadioGroup(this);
            radioGroup.setTag(key);
            radioGroup.setOrientation(LinearLayout.VERTICAL);
            List<BasicEntity> options = questions.get(i).options;
            for (int j = 0; j < options.size(); j++) {
                radioButtons[j] = new RadioButton(this);
                radioButtons[j].setText(options.get(j).text);
                radioButtons[j].setTag(options.get(j).id);
                radioButtons[j].setButtonTintList(colorStateList);
                radioButtons[j].setLayoutParams(radioButtonLayout);
                radioGroup.addView(radioButtons[j]);
            }
            // RadioGroup gives children added without an id a generated one, which lets check()
            // select the restored button by id. This runs before the change listener is attached,
            // so restoring a selection does not report a change.
            if (answers != null && answers.get(key) != null) {
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    if (radioGroup.getChildAt(j).getTag().equals(answers.get(key))) {
                        radioGroup.check(radioGroup.getChildAt(j).getId());
                    }
                }
            }

            radioGroup.setLayoutParams(radioGroupLayout);
            // One listener per group, created with the id of the question it serves.
            radioGroup.setOnCheckedChangeListener(new AttestationRadioListener(this, key));

            layout.addView(textView);
            layout.addView(radioGroup);
            layout.setGravity(Gravity.CENTER_VERTICAL);

            // Cards are appended in the same order as the questions list.
            binding.linearLayoutAttestation.addView(layout);
        }
        binding.navigationBar.setOnContinueButtonClickListener(new ActivityClickHandler(this, defaultValue));
        binding.navigationBar.setOnBackButtonClickListener(new ButtonClickHandler(this, defaultValue));
    }

}
