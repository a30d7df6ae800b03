/*
 * Shows the household's members in two lists, registrationData.familyMembers and
 * registrationData.pendingMembers. Continuing is allowed only once every member in both lists is
 * verified, and each heading and list is hidden when its list is empty. updateContinueButton
 * re-reads both lists, refreshes the adapters and recomputes the button. It runs at the end of
 * onCreate, on every onResume, and after an OK result for request code 7.
 */
package org.talnozo.self_registration.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.registration.ui.BaseActivity;

import callbacks.ActionHandler;

import clicks.MemberClickHandler;

import app.databinding.LoopMembersBaseBinding;

import app.callback.ActionClickListener;
import app.callback.ActionClickListener2;

import java.util.ArrayList;

import memberlist.MemberAdapter;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.FamilyMember;

public class LoopMemberActivity extends BaseActivity {
    public LoopMembersBaseBinding binding;

    public MemberAdapter primaryMemberAdapter;
    public MemberAdapter secondaryMemberAdapter;

    public ArrayList<FamilyMember> primaryMembers = new ArrayList<>();
    public ArrayList<FamilyMember> secondaryMembers = new ArrayList<>();

    /**
     * Re-reads both lists from registrationData on every call, then notifies whichever adapters
     * exist before checking verification.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void updateContinueButton() {
        primaryMembers = registrationData.familyMembers;
        secondaryMembers = registrationData.pendingMembers;

        if (primaryMemberAdapter != null) { primaryMemberAdapter.notifyDataSetChanged(); }
        if (secondaryMemberAdapter != null) { secondaryMemberAdapter.notifyDataSetChanged(); }

        // Once a member is found unverified the flag stays false, and an empty list counts as
        // verified. Example: verified, unverified, verified gives false from the second member on.
        boolean primaryVerified = true;
        for (FamilyMember member : primaryMembers) {
            if (!primaryVerified || !member.isVerified()) {
                primaryVerified = false;
            }
        }

        boolean secondaryVerified = true;
        for (FamilyMember member : secondaryMembers) {
            if (!secondaryVerified || !member.isVerified()) {
                secondaryVerified = false;
            }
        }

        // With both lists empty, Continue is enabled.
        binding.navigationBar.setContinueButtonEnabled(primaryVerified && secondaryVerified);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) return;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_loop_member);
        binding.setLifecycleOwner(this);

        primaryMembers = registrationData.familyMembers;
        secondaryMembers = registrationData.pendingMembers;

        // IdentityActivity.submitIdentity stores the registrant's given name in householdId and
        // family name in caseId, so this shows the name with a space between.
        binding.focalPointEditText.setText(registrationData.householdId + " " + registrationData.caseId);

        // Visibility is set only here; updateContinueButton does not re-evaluate it.
        binding.otherAdultsTextView.setVisibility(primaryMembers.isEmpty() ? View.GONE : View.VISIBLE);
        binding.adultsRecyclerView.setVisibility(primaryMembers.isEmpty() ? View.GONE : View.VISIBLE);

        binding.childrenTextView.setVisibility(secondaryMembers.isEmpty() ? View.GONE : View.VISIBLE);
        binding.childrenRecyclerView.setVisibility(secondaryMembers.isEmpty() ? View.GONE : View.VISIBLE);

        binding.childrenRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Children and adults get different click handlers, each built with this activity and its
        // own code.
        secondaryMemberAdapter = new MemberAdapter(secondaryMembers, new ActionHandler(this, 5));
        binding.childrenRecyclerView.setAdapter(secondaryMemberAdapter);

        binding.adultsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        primaryMemberAdapter = new MemberAdapter(primaryMembers, new MemberClickHandler(this, 8));
        binding.adultsRecyclerView.setAdapter(primaryMemberAdapter);

        binding.navigationBar.setOnBackButtonClickListener(new ActionClickListener(this, 6));
        binding.navigationBar.setOnContinueButtonClickListener(new ActionClickListener2(this, 7));

        updateContinueButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateContinueButton();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for request 7 refreshes the lists and the button; onResume, which runs
        // after it, refreshes them again.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            updateContinueButton();
        }
    }
}
