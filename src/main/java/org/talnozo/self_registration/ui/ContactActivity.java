/*
 * Lists the contact channels a registrant can verify: one list built from the localized channel
 * definitions and a second list holding a single phone entry, each shown in its own vertical
 * RecyclerView. On creation it marks as verified every entry already present in
 * registrationData.entities. When a contact comes back under request code 18, with the extra key
 * that ContactDetailActivity uses, it records the contact there and swaps it into the matching
 * list row so that row's adapter redraws it.
 */
package org.talnozo.self_registration.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clicks.PhoneListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import clicks.ChannelListener;

import app.registration.ui.BaseActivity;

import app.databinding.ContactChannelsBaseBinding;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;

import app.callback.ActionClickListener;
import app.callback.ActionClickListener2;

import localization.LocalizationManager;

import adapter.ContactAdapter;

public class ContactActivity extends BaseActivity {
    public static final int UNSET_CODE = 0;
    public ContactChannelsBaseBinding binding;
    public ArrayList<BasicEntity> channels;
    public ContactAdapter channelAdapter;
    public ContactAdapter phoneAdapter;
    public ArrayList<BasicEntity> phoneList;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 18 && resultCode == RESULT_OK){
            BasicEntity contact = (BasicEntity) data.getSerializableExtra("arg_contact_channel");
            // The set can still be null at this point, so it is created before the first add.
            if(registrationData.entities == null){
                registrationData.entities = new HashSet<>();
            }
            // The phone entry is told apart by the localized phone id rather than a fixed string.
            // It always sits at index 0 of phoneList, the only row that list has.
            if(contact.id.equals(LocalizationManager.getValue(this, "add_contact_phone_id"))){
                registrationData.entities.add(contact);
                phoneList.set(0, contact);
                phoneAdapter.notifyDataSetChanged();
            }else{
                registrationData.entities.add(contact);
                // indexOf finds the row by BasicEntity equality, so the returned object, which
                // carries verified set to true, replaces the row shown before.
                channels.set(channels.indexOf(contact), contact);
                channelAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity may already have finished the activity during super.onCreate; in that case
        // no views are built.
        if (isFinishing()) return;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact);
        binding.setLifecycleOwner(this);
        binding.navigationBar.setContinueButtonEnabled(true);
        // Each onCreate rebuilds both lists from localized data, so the verified flags come only
        // from the check against registrationData.entities below.
        channels = new ArrayList<>(BasicEntity.listFromJson((List)LocalizationManager.getValue(this, "contact_channels")));
        BasicEntity pn = new BasicEntity();
        pn.id = LocalizationManager.getValue(this, "add_contact_phone_id").toString();
        pn.text = LocalizationManager.getValue(this, "contact_channels_phone").toString();
        phoneList = new ArrayList<>();
        phoneList.add(pn);

        if(registrationData.entities != null) {
            for (int i = 0; i < channels.size(); i++) {
                // Entries with the phone id are skipped here; the phone row is checked separately
                // against pn below.
                if(!channels.get(i).id.equals(LocalizationManager.getValue(this, "add_contact_phone_id"))){
                    if (registrationData.entities.contains(channels.get(i))) {
                        channels.get(i).verified = true;
                    }
                }
            }
            if(registrationData.entities.contains(pn))
                    phoneList.get(0).verified = true;
        }

        // Both adapters wrap these same ArrayList objects, which is why onActivityResult can set
        // into the lists and then notify the adapter.
        channelAdapter = new ContactAdapter(channels, new ChannelListener(this, 3));
        phoneAdapter = new ContactAdapter(phoneList, new PhoneListener(this, 7));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(channelAdapter);

        binding.recyclerView1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView1.setAdapter(phoneAdapter);



        binding.navigationBar.setOnContinueButtonClickListener(new ActionClickListener( this, 1));

        binding.navigationBar.setOnBackButtonClickListener(new ActionClickListener2(this, 1));
    }


}
