/*
 * Shows a read-only review of the registration: attestation answers and statistics details
 * rendered as text, a focal-point line, member lists, and one list per vulnerability category. For
 * each of these categories, it lists the members flagged "Yes". The texts come from localized item
 * lists whose option ids are matched against the stored answers. Alongside this, the screen binds
 * LocationUpdatesService from onStart to onStop and listens for its location broadcasts from
 * onResume to onPause. The first location received is stored in registrationData, which also marks
 * the registration completed.
 */
package org.talnozo.self_registration.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.EntityAdapter;
import app.registration.ui.BaseActivity;
import app.callback.ActionClickListener;
import app.callback.ActionClickListener2;
import app.databinding.HouseholdReviewBaseBinding;
import localization.LocalizationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.service.LocationUpdatesService;

public class ReviewActivity extends BaseActivity {

    public HouseholdReviewBaseBinding binding;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; LocationReceiver checks
     * it before stopping updates.
     */
    public LocationUpdatesService locationService = null;
    /**
     * Set from the result of bindService in onStart and again on connection; onStop reads it to
     * decide whether to unbind.
     */
    public boolean serviceBound = false;
    public LocationReceiver locationReceiver;

    // Monitors the state of the connection to the service.
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service must return LocationUpdatesService.LocalBinder for this cast to succeed.
            // Location updates are requested as soon as the connection exists.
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

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review);
        binding.setLifecycleOwner(this);

        // Created here so that onResume, which runs after onCreate, has a receiver to register.
        locationReceiver = new LocationReceiver();

        // The attestation text is built only when at least one answer exists; otherwise
        // attestationTextView keeps whatever the layout gives it.
        if (registrationData.answers.size() > 0) {
            List<BasicEntity> attestation_questions = BasicEntity.listFromJson((List) LocalizationManager.get(this, "attestation_questions"));
            StringBuilder attestationText = new StringBuilder();
            // For each question with one of the three known ids, this appends its localized
            // heading, a newline, and the text of the option whose id equals the stored answer. An
            // answer matching no option adds only nothing for that question.
            for (BasicEntity items : attestation_questions) {
                if (items.id.equals("CurrentSituation")) {
                    for (BasicEntity options : items.options) {
                        if (options.id.equals(registrationData.answers.get("CurrentSituation"))) {
                            attestationText.append(LocalizationManager.get(this, "review_attestation_questions_current_situation").toString()).append("\n").append(options.text);
                        }
                    }
                }
                if (items.id.equals("HealthCare")) {
                    for (BasicEntity options : items.options) {
                        if (options.id.equals(registrationData.answers.get("HealthCare"))) {
                            attestationText.append(LocalizationManager.get(this, "review_attestation_questions_health_care").toString()).append("\n").append(options.text);
                        }
                    }
                }
                if (items.id.equals("CashAssistance")) {
                    for (BasicEntity options : items.options) {
                        if (options.id.equals(registrationData.answers.get("CashAssistance"))) {
                            attestationText.append(LocalizationManager.get(this, "review_attestation_questions_cash_assistance").toString()).append("\n").append(options.text);
                        }
                    }
                }
                // The separator depends on whether any text exists so far, not on whether this
                // item added any. For example, with three answered questions the result is
                // "H1\nA1\n\nH2\nA2\n\nH3\nA3". An unknown question in the middle would still add
                // "\n\n".
                if (!attestationText.toString().isEmpty() && attestation_questions.indexOf(items) != attestation_questions.size() - 1) {
                    attestationText.append("\n\n");
                }
            }
            binding.attestationTextView.setText(attestationText);
        }

        StringBuilder statisticsTextBuilder = new StringBuilder();
        String statisticsText;
        // With no details, statisticsText stays empty and the view is cleared.
        if (registrationData.details != null) {
            List<BasicEntity> statisticsItems = BasicEntity.listFromJson((List) LocalizationManager.get(this, "statistics_items"));
            // Each known item appends a heading and its value. Every item, including an
            // unrecognised id, is followed by "\n\n", so an unknown item contributes only a blank
            // gap.
            for (BasicEntity item : statisticsItems) {

                if (item.id.equals("Oblast")) {
                    statisticsTextBuilder.append(LocalizationManager.get(this, "review_statistics_oblast").toString()).append("\n");
                    for (BasicEntity options : item.options) {
                        if (options.id.equals(registrationData.details.get("Oblast"))) {
                            statisticsTextBuilder.append(options.text);

                        }
                    }
                } else if (item.id.equals("CountryArrivalDate")) {
                    // The arrival date is appended as stored; a missing value appears as "null",
                    // because StringBuilder appends null that way.
                    statisticsTextBuilder.append(LocalizationManager.get(this, "review_statistics_arrival_date").toString()).append("\n").append(registrationData.details.get("CountryArrivalDate"));
                } else if (item.id.equals("UkrainianBankAccount")) {
                    statisticsTextBuilder.append(LocalizationManager.get(this, "review_statistics_ukrainian_bank_account").toString()).append("\n");
                    for (BasicEntity options : item.options) {
                        if (options.id.equals(registrationData.details.get("UkrainianBankAccount"))) {
                            statisticsTextBuilder.append(options.text);

                        }
                    }
                    // The answer line ends here. When the answer is "Yes", the bank-name heading
                    // and the stored bank name follow before the item's closing "\n\n".
                    statisticsTextBuilder.append("\n");
                    // The bank-name line appears only when the answer equals "Yes".
                    if (item.id.equals("UkrainianBankAccount") && "Yes".equals(registrationData.details.get("UkrainianBankAccount"))) {
                        statisticsTextBuilder.append(LocalizationManager.get(this, "review_statistics_ukrainian_bank_name").toString()).append("\n").append(registrationData.details.get("UkrainianBankName"));
                    }
                } else if (item.id.equals("ConsentForSharing")) {
                    statisticsTextBuilder.append(LocalizationManager.get(this, "review_statistics_consent_for_sharing").toString()).append("\n");
                    for (BasicEntity options : item.options) {
                        if (options.id.equals(registrationData.details.get("ConsentForSharing"))) {
                            statisticsTextBuilder.append(options.text);

                        }
                    }
                } else if (item.id.equals("ConsentForGovSharing")) {
                    statisticsTextBuilder.append(LocalizationManager.get(this, "review_statistics_consent_for_gov_sharing").toString()).append("\n");
                    for (BasicEntity options : item.options) {
                        if (options.id.equals(registrationData.details.get("ConsentForGovSharing"))) {
                            statisticsTextBuilder.append(options.text);

                        }
                    }
                } else if (item.id.equals("ConsentForPhotos")) {
                    statisticsTextBuilder.append(LocalizationManager.get(this, "review_statistics_consent_for_photos").toString()).append("\n");
                    for (BasicEntity options : item.options) {
                        if (options.id.equals(registrationData.details.get("ConsentForPhotos"))) {
                            statisticsTextBuilder.append(options.text);

                        }
                    }
                }
                statisticsTextBuilder.append("\n");
                statisticsTextBuilder.append("\n");
            }
        }
        statisticsText = statisticsTextBuilder.toString();
        binding.statisticsTextView.setText(statisticsText);

        // Joins the three fields with single spaces; a null field shows as "null" through string
        // concatenation.
        binding.focalPointEditText.setText(registrationData.householdId + " " + registrationData.caseId + " " + registrationData.contactNote);

        // Both adapters always get at least one row, because toBasicEntities adds a "-" row for an
        // empty list.
        List<BasicEntity> adultsList = toBasicEntities(registrationData.familyMembers);
        EntityAdapter adultsAdapter = new EntityAdapter(adultsList);
        binding.adultsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.adultsRecyclerView.setAdapter(adultsAdapter);

        List<BasicEntity> childrenList = toBasicEntities(registrationData.pendingMembers);
        EntityAdapter childrenAdapter = new EntityAdapter(childrenList);
        binding.childrenRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.childrenRecyclerView.setAdapter(childrenAdapter);

        // Every family member and pending member, plus one synthetic focal-point entry, is checked
        // against each category. The focal-point entry is built from registration fields: name is
        // householdId, surname is caseId, dateOfBirth is contactNote, and its flags come from
        // metadata.
        ArrayList<FamilyMember> allMembers = new ArrayList<>();

        allMembers.addAll(registrationData.familyMembers);
        allMembers.addAll(registrationData.pendingMembers);
        FamilyMember focalPointDetails = new FamilyMember(MemberType.FocalPoint);
        focalPointDetails.dateOfBirth = registrationData.contactNote;
        focalPointDetails.name = registrationData.householdId;
        focalPointDetails.surname = registrationData.caseId;
        focalPointDetails.setDisabilities(registrationData.metadata);
        allMembers.add(focalPointDetails);

        // Maps each category key to the localization key of its section title.
        Map<String, String> titlesAndKeys = new HashMap<String, String>();
        titlesAndKeys.put("PhysicalDisability", "review_physical_disabilities");
        titlesAndKeys.put("MentalDisability", "review_mental_disabilities");
        titlesAndKeys.put("ChronicMedicalIllness", "review_chronic_disabilities");
        titlesAndKeys.put("PregnantOrLactating", "review_pregnant_or_lactating");
        titlesAndKeys.put("Pregnant", "review_pregnant");
        titlesAndKeys.put("Illiterate", "review_illiteracy");
        titlesAndKeys.put("EthnicMinority", "review_ethnic_minority");
        titlesAndKeys.put("FleeingViolence", "review_fleeing_violence");

        // The sections are built only when listOrderKeys has "focal_point_details". Its
        // comma-separated value sets which categories appear and in what order; for example,
        // "Pregnant,Illiterate" gives two sections in that order. The parts are not trimmed, so "
        // Illiterate" would match neither this map nor any member flag.
        if (registrationData.registrationLocation.listOrderKeys.get("focal_point_details") != null) {
            String key = registrationData.registrationLocation.listOrderKeys.get("focal_point_details");
            String[] keys = key.split(",");

            // This params object (a top margin) is shared by every category list, and titleParams
            // by every title.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(
                    0,
                    getResources().getDimensionPixelSize(R.dimen.default_start_margin),
                    0,
                    0);

            LinearLayout.LayoutParams titleParams =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            titleParams.setMargins(
                    0,
                    getResources().getDimensionPixelSize(R.dimen.default_title_top_margin),
                    0,
                    0);

            for (String k : keys) {
                final TextView title = new TextView(this);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                title.setTextColor(ContextCompat.getColor(this, R.color.ifrc_red));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                title.setLayoutParams(titleParams);
                // A key missing from titlesAndKeys still gets a section, but its title TextView
                // stays empty.
                if (titlesAndKeys.containsKey(k) && titlesAndKeys.get(k) != null) {
                    title.setText(LocalizationManager.get(this, titlesAndKeys.get(k)).toString());
                }
                List<BasicEntity> basicEntities = new ArrayList<>();
                for (FamilyMember member : allMembers) {
                    // A member is listed when their flag for this key, as a string, equals "Yes".
                    // The row reads full name, a space, then dateOfBirth; for the focal-point
                    // entry, that last value is contactNote.
                    if (member.getDisabilities().get(k) != null && member.getDisabilities().get(k).toString().equals("Yes")) {
                        BasicEntity disabilityEntity = new BasicEntity();
                        disabilityEntity.text = member.getFullName() + " " + member.dateOfBirth;
                        basicEntities.add(disabilityEntity);
                    }
                }
                // A category where no one is flagged shows a single "-" row instead of an empty
                // list.
                if (basicEntities.isEmpty()) {
                    BasicEntity emptyEntity = new BasicEntity();
                    emptyEntity.text = "-";
                    basicEntities.add(emptyEntity);
                }

                EntityAdapter disabilityAdapter = new EntityAdapter(basicEntities);
                // Each category gets its own RecyclerView, added under its title in
                // disabilitiesLayout, so the on-screen order follows keys.
                RecyclerView disabilityRecyclerView = new RecyclerView(this, null);
                disabilityRecyclerView.setLayoutManager(
                        new LinearLayoutManager(
                                this,
                                LinearLayoutManager.VERTICAL,
                                false));
                disabilityRecyclerView.setAdapter(disabilityAdapter);
                disabilityRecyclerView.setLayoutParams(params);

                binding.disabilitiesLayout.addView(title);
                binding.disabilitiesLayout.addView(disabilityRecyclerView);
            }
        }


        // Continue is enabled unconditionally; the numbers passed to the two listeners are used as
        // given.
        binding.navigationBar.setContinueButtonEnabled(true);
        binding.navigationBar.setOnContinueButtonClickListener(new ActionClickListener(this, 10));

        binding.navigationBar.setOnBackButtonClickListener(new ActionClickListener2(this, 12));
    }

    @Override
    public void onStop() {
        // Unbinds only after bindService succeeded, then clears the flag so a later stop does not
        // unbind twice.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onStop();
    }

    /**
     * Turns members into rows with the full name as text and the document number as hint, keeping
     * input order. The list must be non-null. An empty list yields one "-" row, so the returned
     * list is never empty.
     */
    public List<BasicEntity> toBasicEntities(List<FamilyMember> familyMembers) {
        List<BasicEntity> insulatedEntities = new ArrayList<>();

        for (FamilyMember member : familyMembers) {
            BasicEntity insulatedEntity = new BasicEntity();
            insulatedEntity.text = member.getFullName();
            insulatedEntity.hint = member.documentNumber;
            insulatedEntities.add(insulatedEntity);
        }

        if (insulatedEntities.isEmpty()) {
            BasicEntity simpleEntity = new BasicEntity();
            simpleEntity.text = "-";

            insulatedEntities.add(simpleEntity);
        }
        return insulatedEntities;
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so broadcasts reach the receiver only while
        // the screen is resumed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register for location broadcasts from the service
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, new IntentFilter("org.talnozo.self_registration.locationupdatesforegroundservice.broadcast"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // If binding fails, serviceBound stays false and onStop skips unbindService. On success,
        // onServiceConnected later sets the flag again and stores the service.
        serviceBound = bindService(new Intent(this, LocationUpdatesService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // Receives location updates broadcast by the service.
    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without this extra yields null and is ignored, so the registration is
            // not marked completed.
            Location location = intent.getParcelableExtra("org.talnozo.self_registration.locationupdatesforegroundservice.location");
            if (location != null) {
                // The first non-null location is stored and marks the registration completed.
                // Stopping updates goes through locationService, once the service is connected.
                registrationData.location = location;
                registrationData.completed = true;
                if (locationService != null) locationService.removeLocationUpdates();
            }
        }
    }


}
