package org.talnozo.self_registration.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.callback.ActionClickListener;
import app.callback.ActionClickListener2;
import app.callback.ActivityClickHandler;
import app.callback.ButtonClickHandler;
import app.callback.FamilyMemberRemoveCallback;
import app.databinding.FamilyMembersBaseBinding;
import app.registration.RegistrationApiFactory;
import app.registration.ui.BaseActivity;
import memberlist.MemberAdapter;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.request.FamilyMemberRemoveRequest;

/**
 * Household composition after the self-attestation: the other adults (primaryMembers) and the
 * children (secondaryMembers) are added with the plus buttons and removed by tapping their row.
 * Continue sends the household size; FamilyMemberSaveCallback then opens the contact screen when
 * the person is alone, else the member loop.
 */
public class FamilyMemberActivity extends BaseActivity implements MemberAdapter.OnItemClickListener {
    public FamilyMembersBaseBinding binding;

    public ArrayList<FamilyMember> primaryMembers;
    public ArrayList<FamilyMember> secondaryMembers;
    public MemberAdapter primaryMembersAdapter;
    public MemberAdapter secondaryMembersAdapter;

    // True while the soft keyboard covers part of the window; Continue then only hides it.
    public boolean keyboardOpen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_family_member);
        binding.setLifecycleOwner(this);

        // The same lists as in registrationData, so members registered later in the loop show here
        // when the person comes back.
        primaryMembers = registrationData.familyMembers;
        secondaryMembers = registrationData.pendingMembers;

        binding.focalPointEditText.setText(registrationData.householdId + " " + registrationData.caseId);

        primaryMembersAdapter = new MemberAdapter(primaryMembers, this);
        binding.adultsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.adultsRecyclerView.setAdapter(primaryMembersAdapter);
        secondaryMembersAdapter = new MemberAdapter(secondaryMembers, this);
        binding.childrenRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.childrenRecyclerView.setAdapter(secondaryMembersAdapter);

        binding.adultPlusButton.setOnClickListener(new ActionClickListener2(this, 5));
        binding.childrenPlusButton.setOnClickListener(new ActivityClickHandler(this, 4));
        binding.navigationBar.setOnContinueButtonClickListener(new ActionClickListener(this, 4));
        binding.navigationBar.setOnBackButtonClickListener(new ButtonClickHandler(this, 4));

        final View root = binding.getRoot();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
            keyboardOpen = insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        onMembersChanged();
    }

    /** Redraws both lists, so every row shows its member's current name, number and state. */
    @SuppressLint("NotifyDataSetChanged")
    public void onMembersChanged() {
        primaryMembersAdapter.notifyDataSetChanged();
        secondaryMembersAdapter.notifyDataSetChanged();
    }

    /**
     * A tapped member is removed: one the server does not know yet (no init response) only here,
     * one already registered through RemoveFamilyMember first.
     */
    @Override
    public void onItemClick(FamilyMember member) {
        if (member.memberInitResponse == null) {
            primaryMembers.remove(member);
            secondaryMembers.remove(member);
            onMembersChanged();
        } else {
            showProgressDialog();
            RegistrationApiFactory.getRegistrationApi().removeFamilyMember(new FamilyMemberRemoveRequest(registrationData.sessionId, member.memberInitResponse.registeredMemberGuid))
                    .enqueue(new FamilyMemberRemoveCallback(this, member));
        }
    }
}
