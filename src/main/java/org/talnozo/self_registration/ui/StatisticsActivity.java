/*
 * Shows a vertical list of statistics items whose definitions come from the localized value
 * "statistics_items". The list is bound to a values map that is either a new empty map or
 * registrationData.details. IdentityAdapter renders the list with a StatisticsListener attached.
 * The navigation bar's back and continue buttons get click handlers built from this activity.
 */
package org.talnozo.self_registration.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.registration.ui.BaseActivity;

import app.callback.ActionClickListener2;
import app.callback.ActivityClickHandler;

import app.databinding.StatisticsBaseBinding;

import app.form.IdentityAdapter;

import listener.StatisticsListener;

import localization.LocalizationManager;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;

public class StatisticsActivity extends BaseActivity {
    public StatisticsBaseBinding binding;

    public IdentityAdapter adapter;

    public Map<String, Object> statisticsValues = new HashMap<>();

    public List<BasicEntity> statisticsItems;

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate may already have ended the activity, so setup stops before the layout
        // is inflated.
        if (isFinishing()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_statistics);
        binding.setLifecycleOwner(this);

        binding.navigationBar.setContinueButtonEnabled(true);
        binding.navigationBar.setOnBackButtonClickListener(new ActionClickListener2(this, 13));

        // The adapter receives registrationData.details itself, not a copy, so both share one map.
        // When details is null, the empty HashMap from the field is used instead.
        if (registrationData.details != null) {
            statisticsValues = registrationData.details;
        }

        binding.navigationBar.setOnContinueButtonClickListener(new ActivityClickHandler(this, 9));

        // The raw localized value is cast to an unchecked List before it is turned into
        // BasicEntity items.
        Object statisticsData = LocalizationManager.getValue(this, "statistics_items");
        statisticsItems = BasicEntity.listFromJson((List) statisticsData);
        adapter = new IdentityAdapter(statisticsItems,false,statisticsValues);
        adapter.listener = new StatisticsListener(this, 10);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }
}
