/*
 * Builds the screen that lists the focal-point identity options for either a family member being
 * edited or the registrant when no member is passed. onCreate loads the option list from
 * localization data and picks the existing answer map. It then drops the pregnant-or-lactating
 * option when sex or age rule it out. Finally it hands the list and the map to an IdentityAdapter
 * shown in a vertical RecyclerView. The toolbar title and the member label are set only when a
 * member is being edited.
 */
package org.talnozo.self_registration.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.registration.ui.EditedMemberActivity;
import app.callback.ActionClickListener;
import app.callback.ActionClickListener2;
import app.databinding.MemberDetailBaseBinding;
import app.form.IdentityAdapter;
import listener.DisabilitiesListener;
import localization.LocalizationManager;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;

public class MemberDetailActivity extends EditedMemberActivity {
    public static final int NO_VALUE = 0;

    public MemberDetailBaseBinding binding;
    public IdentityAdapter adapter;
    public ArrayList<BasicEntity> focalPointEntities;
    /**
     * Starts empty and is replaced in onCreate only when the edited member or
     * registrationData.metadata has a non-null map, so the adapter always receives a non-null map.
     */
    public Map<String, Object> disabilities = new HashMap<>();

    public static void start(Activity activity, FamilyMember member) {
        Intent intent = new Intent(activity, MemberDetailActivity.class);
        intent.putExtra("arg_member", member);
        // With a member the caller is started for a result under request code 10; without one it
        // is a plain start, so no result comes back to the caller.
        if (member != null) {
            activity.startActivityForResult(intent, 10);
        } else {
            activity.startActivity(intent);
        }
    }

    @SuppressLint({ "SetTextI18n", "NotifyDataSetChanged" })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base class's onCreate has already finished the activity, nothing here is set up,
        // so the binding stays null.
        if (isFinishing()) return;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_detail);
        binding.setLifecycleOwner(this);

        // The progress bar shows 6 for the registrant's own flow and 9 when editing a member.
        if (editedMember == null) {
            binding.progressBar.setCurrentValue(6);
        } else {
            binding.progressBar.setCurrentValue(9);
        }

        // The JSON-derived entities are copied into a new ArrayList so that removing the pregnant
        // option below changes only this screen's list.
        focalPointEntities = new ArrayList<>(BasicEntity.listFromJson((List) LocalizationManager.getValue(this, "focal_point_details")));
        if (editedMember != null) {
            // The disabilities map is replaced only when the source map is non-null; the adapter
            // gets the same map object the getter returned, not a copy made here.
            if (editedMember.getDisabilities() != null) {
                disabilities = editedMember.getDisabilities();
            }
        } else {
            if (registrationData.metadata != null) {
                disabilities = registrationData.metadata;
            }
        }

        // -1 means the option is absent, and then the age and sex filtering below is skipped
        // entirely.
        int pregnantIndex = -1;
        for (int i = 0; i < focalPointEntities.size(); i++) {
            if (focalPointEntities.get(i).id.equals("PregnantOrLactating")) {
                pregnantIndex = i;
                // Only the first entry with this id is found, so at most one entry is ever removed
                // and the saved index stays valid.
                break;
            }
        }

        // The pregnant-or-lactating option is kept only for women born between 51 and 15 years ago
        if (pregnantIndex >= 0) {
            // A sex value other than exactly "Male" or "Female" leaves the option in place.
            if (editedMember != null) {
                if (editedMember.sex.equals("Male")) {
                    focalPointEntities.remove(pregnantIndex);
                } else if (editedMember.sex.equals("Female")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    try {
                        Calendar youngBoundStartCal = Calendar.getInstance(Locale.US);
                        // Both bounds are this moment shifted back by whole years: the start bound
                        // is 15 years ago and the end bound is 51 years ago, each at the current
                        // time of day.
                        youngBoundStartCal.set(Calendar.YEAR, youngBoundStartCal.get(Calendar.YEAR) - 15);
                        Calendar youngBoundEndCal = Calendar.getInstance(Locale.US);
                        youngBoundEndCal.set(Calendar.YEAR, youngBoundEndCal.get(Calendar.YEAR) - 51);

                        Date youngBoundStartDate = youngBoundStartCal.getTime();
                        Date youngBoundEndDate = youngBoundEndCal.getTime();
                        // Parsed birth dates fall at midnight while the bounds carry the current
                        // time, so on her 51st birthday the date is before the end bound and the
                        // option is removed, while on her 15th birthday the date is still before
                        // the start bound and the option is kept.
                        Date dob = sdf.parse(editedMember.dateOfBirth);
                        if ((dob.compareTo(youngBoundEndDate) < 0) || (dob.compareTo(youngBoundStartDate) >= 0)) {
                            focalPointEntities.remove(pregnantIndex);
                        }
                    } catch (ParseException e) {
                        // A birth date that doesn't match dd-MM-yyyy is only logged, and the
                        // option stays in the list.
                        e.printStackTrace();
                    }
                }
            } else {
                // Same rule as above, applied to the registrant's own data: sex in addressNote,
                // birth date in contactNote.
                if (registrationData.addressNote.equals("Male")) {
                    focalPointEntities.remove(pregnantIndex);
                } else if (registrationData.addressNote.equals("Female")) {
                    // Same window check as for an edited member, using contactNote as the birth
                    // date.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    try {
                        Calendar youngBoundStartCal = Calendar.getInstance(Locale.US);
                        youngBoundStartCal.set(Calendar.YEAR, youngBoundStartCal.get(Calendar.YEAR) - 15);
                        Calendar youngBoundEndCal = Calendar.getInstance(Locale.US);
                        youngBoundEndCal.set(Calendar.YEAR, youngBoundEndCal.get(Calendar.YEAR) - 51);

                        Date youngBoundStartDate = youngBoundStartCal.getTime();
                        Date youngBoundEndDate = youngBoundEndCal.getTime();
                        Date dob = sdf.parse(registrationData.contactNote);
                        if ((dob.compareTo(youngBoundEndDate) < 0) || (dob.compareTo(youngBoundStartDate) >= 0)) {
                            focalPointEntities.remove(pregnantIndex);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Continue is enabled from the start, because no identity option has to be chosen before
        // moving on.
        binding.navigationBar.setContinueButtonEnabled(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the filtered list and the shared answer map chosen above.
        adapter = new IdentityAdapter(focalPointEntities, false, disabilities);
        adapter.listener = new DisabilitiesListener(this, 9);
        binding.recyclerView.setAdapter(adapter);

        binding.navigationBar.setOnBackButtonClickListener(new ActionClickListener(this, 8));
        binding.navigationBar.setOnContinueButtonClickListener(new ActionClickListener2(this, 9));

        if (editedMember != null) {
            binding.memberTextView.setVisibility(View.VISIBLE);
            // The label shows the full name followed by the raw birth-date string, separated by a
            // space.
            binding.memberTextView.setText(editedMember.getFullName() + " " + editedMember.dateOfBirth);

            Object toolbarTitle;
            // Any member type other than Adult, including a null type, gets the child title.
            if (editedMember.memberType == MemberType.Adult) {
                toolbarTitle = LocalizationManager.getValue(this, "focal_point_identity_title_adult");
            } else {
                toolbarTitle = LocalizationManager.getValue(this, "focal_point_identity_title_child");
            }
            binding.toolbar.setTitle(toolbarTitle.toString());
        }
    }

}
