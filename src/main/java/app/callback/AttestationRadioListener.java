/*
 * Records the answer chosen in one attestation question's radio group and then checks whether
 * Continue can be enabled. Each radio group gets its own listener bound to its question id. The
 * checked button's tag becomes the answer in the activity's shared answers map, which every
 * listener reads.
 */
package app.callback;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.ui.AttestationActivity;

public final class AttestationRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final AttestationActivity activity;
    public final String questionId;

    public AttestationRadioListener(final AttestationActivity activity, final String questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final AttestationActivity fragment = activity;
        final String qId = questionId;
        final RadioButton radioButton = group.findViewById(checkedId);
        fragment.answers.put(qId, radioButton.getTag());
        // Answering CashAssistance shows or hides each child view tagged
        // CashAssistanceFromOrganization: a "NO" tag hides it, and any other tag shows it.
        if (qId.equals("CashAssistance")) {
            for (int q = 0; q < fragment.binding.linearLayoutAttestation.getChildCount(); q++) {
                if (fragment.binding.linearLayoutAttestation.getChildAt(q).getTag().equals("CashAssistanceFromOrganization")) {
                    fragment.binding.linearLayoutAttestation.getChildAt(q).setVisibility(radioButton.getTag().equals("NO") ? View.GONE : View.VISIBLE);
                }
            }
        }
        // Continue is enabled only once every shown question has a non-empty answer.
        boolean enableContinue = true;
        for (final BasicEntity entity : fragment.questions) {
            if (entity.id.equals("CashAssistanceFromOrganization") && "NO".equals(fragment.answers.get("CashAssistance"))) continue; // hidden, so not required
            if (fragment.answers.get(entity.id) == null
                || (fragment.answers.get(entity.id) != null && fragment.answers.get(entity.id).toString().isEmpty()))
                enableContinue = false;
        }
        // The button is only ever enabled here; incomplete answers leave its current state
        // unchanged.
        if (enableContinue) {
            fragment.binding.navigationBar.setContinueButtonEnabled(true);
        }
    }
}
