/*
 * Collects and submits the identity details of either the main registrant or a household member
 * being edited. onCreate picks the subject (editedMember when set, else registrationData) and
 * fills the shared identity map from person info already on hand or from values saved earlier. It
 * then hands that map, with the localized field list, to IdentityAdapter. submitIdentity reads the
 * same map, copies its values into a MemberPersonalDetailsRequest and onto the subject, and on
 * success stores the map back and moves on to verification or member details. onBackPressed and
 * the success path both write the map back, so the entries survive leaving the screen.
 */
package org.talnozo.self_registration.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.registration.RegistrationApiFactory;

import app.registration.ui.EditedMemberActivity;

import app.databinding.MemberListBaseBinding;

import app.form.IdentityAdapter;

import app.callback.ActivityClickHandler;
import app.callback.ButtonClickHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import listeners.IdentityAdapterListener;

import localization.LocalizationManager;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.request.MemberPersonalDetailsRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IdentityActivity extends EditedMemberActivity {

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished the activity; returning here skips inflating
        // the layout and reading registration state.
        if (isFinishing()) return;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_identity);
        binding.setLifecycleOwner(this);

        // The progress step depends on the subject: 4 for the main registrant, 9 for a household
        // member.
        if (editedMember == null) {
            binding.progressBar.setCurrentValue(4);
        } else {
            binding.progressBar.setCurrentValue(9);
        }

        // The localized value is cast to a list of JSON-like maps, one per form field, and the
        // cast fails if it is anything else.
        Object value = LocalizationManager.localize(this, "focal_point_identity");
        List<Map> entityObjects = (List<Map>) value;
        // Copied into an ArrayList so the child branch below can remove entries from it.
        entities = new ArrayList<>(BasicEntity.listFromJson(entityObjects));

        binding.navigationBar.setContinueButtonEnabled(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        if (editedMember != null) {
            binding.memberTextView.setVisibility(View.VISIBLE);

            // Person info attached to the member wins over any identity saved earlier: its English
            // names become the member's name and surname, and its fields are written into the map.
            if (editedMember.diiaPersonInfo != null) {
                editedMember.name = editedMember.diiaPersonInfo.firstNameEN;
                editedMember.surname = editedMember.diiaPersonInfo.lastNameEN;
                if (editedMember.diiaPersonInfo.birthdate != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    sdf.setLenient(false);
                    // birthdate is in seconds, so it is scaled to milliseconds; for example 86400
                    // becomes 86,400,000 ms, which formats as 02-01-1970 in a UTC time zone. The
                    // formatter uses the device's default zone.
                    identity.put("DateOfBirth", sdf.format(new Date(editedMember.diiaPersonInfo.birthdate * 1000L)));
                }

                if (editedMember.diiaPersonInfo.taxpayerNumber != null) {
                    identity.put("TaxPayerNumber", editedMember.diiaPersonInfo.taxpayerNumber);
                }

                identity.put("DocumentNumber", editedMember.diiaPersonInfo.docNumber);
                identity.put("Sex", editedMember.diiaPersonInfo.gender);
            } else if (editedMember.getIdentity() != null) {
                // Without person info the map saved by an earlier visit is reused, so values
                // entered before going back reappear.
                identity = editedMember.getIdentity();
            }

            binding.memberTextView.setText(editedMember.getFullName());

            // The name fields always come from the member itself and override whatever the map
            // held.
            identity.put("GivenName", editedMember.name);
            identity.put("FamilyName", editedMember.surname);

            Object title = LocalizationManager.localize(this, editedMember.memberType == MemberType.Adult ? "focal_point_identity_title_adult" : "focal_point_identity_title_child");
            binding.toolbar.setTitle(title.toString());

            // Children get no taxpayer field. The first entry with id TaxPayerNumber is removed,
            // and break stops the loop at once, so the shifted indices are never read.
            if (editedMember.memberType == MemberType.Child) {
                for (int i = 0; i < entities.size(); i++) {
                    BasicEntity be = entities.get(i);
                    if (be.id.equals("TaxPayerNumber")) {
                        entities.remove(i);
                        break;
                    }
                }
            }
        } else if (registrationData.personInfo != null) {
            identity.put("GivenName", registrationData.personInfo.firstNameEN);
            identity.put("FamilyName", registrationData.personInfo.lastNameEN);
            if (registrationData.personInfo.birthdate != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                sdf.setLenient(false);
                identity.put("DateOfBirth", sdf.format(new Date(registrationData.personInfo.birthdate * 1000L)));
            }

            if (registrationData.personInfo.taxpayerNumber != null) {
                identity.put("TaxPayerNumber", registrationData.personInfo.taxpayerNumber);
            }

            identity.put("DocumentNumber", registrationData.personInfo.docNumber);
            identity.put("Sex", registrationData.personInfo.gender);
        } else if (registrationData.extras != null) {
            // Without person info, values saved in extras by onBackPressed or by a successful
            // submit are restored.
            identity = registrationData.extras;
        }

        // The boolean constructor is used whenever person info filled the form; otherwise an
        // integer mode is chosen.
        if (editedMember != null && editedMember.diiaPersonInfo != null) {
            adapter = new IdentityAdapter(entities, identity, true);
        } else if (editedMember == null && registrationData.personInfo != null) {
            adapter = new IdentityAdapter(entities, identity, true);
        } else {
            if (editedMember != null) {
                // Form mode depends on the member type and the chosen document.
                int mode = 4;
                // Worked cases: an adult gives 1, a child whose documentType is not
                // BirthCertificate gives 2, and a child with BirthCertificate keeps 4. The main
                // registrant without person info always gets 3.
                if (editedMember.memberType == MemberType.Adult) {
                    mode = 1;
                } else if (!editedMember.memberInitResponse.documentType.equals("BirthCertificate")) {
                    mode = 2;
                }
                adapter = new IdentityAdapter(entities, identity, mode);
                // documentName is set after construction, taken from the member's init response
                // here or from registrationData.memberInit below.
                adapter.documentName = editedMember.memberInitResponse.documentName;
            } else {
                adapter = new IdentityAdapter(entities, identity, 3);
                adapter.documentName = registrationData.memberInit.documentName;
            }
        }

        adapter.listener = new IdentityAdapterListener(this);
        binding.recyclerView.setAdapter(adapter);

        binding.navigationBar.setOnBackButtonClickListener(new ActivityClickHandler(this, 5));
        binding.navigationBar.setOnContinueButtonClickListener(new ButtonClickHandler(this, 5));
    }

    @Override
    public void onBackPressed() {
        // Saves the current map before leaving, so the next onCreate restores it through
        // getIdentity or registrationData.extras.
        if (editedMember != null) {
            editedMember.setIdentity(identity);
        } else {
            registrationData.extras = identity;
        }
        super.onBackPressed();
    }

    /**
     * Sends the form contents to updateMemberPersonalDetails. Sex, DateOfBirth, DocumentNumber,
     * GivenName and FamilyName are read with toString, so identity must hold all five.
     * TemporaryProtectionNumber and TaxPayerNumber are sent only when present.
     */
    public final void submitIdentity() {
        MemberPersonalDetailsRequest request = new MemberPersonalDetailsRequest();
        final String sex;
        final String birthDate;
        sex = identity.get("Sex").toString();
        birthDate = identity.get("DateOfBirth").toString();

        // When editing a member, the request ids come from the member and its init response;
        // otherwise they come from the session id and memberInit of registrationData.
        if (editedMember != null) {
            request.setRegistrationGuid(editedMember.registrationGuid);
            request.setRegisteredMemberGuid(editedMember.memberInitResponse.registeredMemberGuid);
            request.setDocumentType(editedMember.memberInitResponse.documentType);
            request.setRegisteredMemberType(editedMember.memberType);

            editedMember.documentNumber = identity.get("DocumentNumber").toString();
            editedMember.sex = sex;
            editedMember.dateOfBirth = birthDate;
        } else {
            request.setRegistrationGuid(registrationData.sessionId);
            request.setRegisteredMemberGuid(registrationData.memberInit.registeredMemberGuid);
            request.setDocumentType(registrationData.memberInit.documentType);
            request.setRegisteredMemberType(registrationData.memberType);

            identity.get("DocumentNumber").toString();
            // For the main registrant, sex and birth date go into addressNote and contactNote, and
            // the given and family names into householdId and caseId. LoopMemberActivity later
            // shows householdId and caseId joined by a space.
            registrationData.addressNote = sex;
            registrationData.contactNote = birthDate;
            registrationData.householdId = identity.get("GivenName").toString();
            registrationData.caseId = identity.get("FamilyName").toString();
        }
        request.setDocumentNumber(identity.get("DocumentNumber").toString());
        request.setFamilyName(identity.get("FamilyName").toString());
        request.setGivenName(identity.get("GivenName").toString());
        if (identity.get("TemporaryProtectionNumber") != null) {
            request.setTemporaryProtectionNumber(identity.get("TemporaryProtectionNumber").toString());
        }
        request.setSex(sex);
        request.setBirthDate(birthDate);
        if (identity.get("TaxPayerNumber") != null) {
            request.setTaxPayerNumber(identity.get("TaxPayerNumber").toString());
        }

        // The dialog stays up until one of the two callbacks dismisses it.
        showProgressDialog();
        RegistrationApiFactory.registrationApi
                .updateMemberPersonalDetails(request)
                .enqueue(new Callback<DataWrapper<String>>() {
                    @Override
                    public void onResponse(Call<DataWrapper<String>> call, Response<DataWrapper<String>> response) {
                        dismissProgressDialog();
                        // On success the map is saved back in the same way onBackPressed does it.
                        if (response.isSuccessful()) {
                            if (editedMember != null) {
                                editedMember.setIdentity(identity);
                            } else {
                                registrationData.extras = identity;
                            }

                            // Verification follows only when no person info was used. A member is
                            // started for a result, so this screen can close along with it; the
                            // main registrant just moves on.
                            if (editedMember != null ? editedMember.diiaPersonInfo == null : registrationData.personInfo == null) {
                                Intent intent = new Intent(IdentityActivity.this, VerificationActivity.class);
                                intent.putExtra("arg_member", editedMember);
                                if (editedMember != null) {
                                    startActivityForResult(intent, VerificationActivity.REQUEST_CODE);
                                } else {
                                    startActivity(intent);
                                }
                            } else {
                                // With person info the verification step is skipped. Here the
                                // expression yields the edited member, or null for the main
                                // registrant.
                                MemberDetailActivity.start(IdentityActivity.this, (editedMember != null && editedMember.diiaPersonInfo != null) ? editedMember : null);
                            }
                        } else {
                            String errorMessage = DataWrapper.errorMessageFromResponse(response.errorBody());
                            // If no message can be read from the error body, no dialog is shown.
                            if (errorMessage != null) {
                                showErrorDialog(errorMessage);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DataWrapper<String>> call, Throwable t) {
                        dismissProgressDialog();
                        // Network and conversion failures show the throwable's localized message.
                        showErrorDialog(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Editing a member starts this screen for a result with request code 8, so the caller hears
     * when the member flow ends; the main registrant is started without one.
     */
    public static void start(Activity activity, FamilyMember member) {
        Intent intent = new Intent(activity, IdentityActivity.class);
        intent.putExtra("arg_member", member);
        if (member != null) {
            activity.startActivityForResult(intent, 8);
        } else {
            activity.startActivity(intent);
        }
    }

    public MemberListBaseBinding binding;
    public IdentityAdapter adapter;
    public ArrayList<BasicEntity> entities;
    /**
     * Maps field id to entered value and is shared by onCreate, the adapter, onBackPressed and
     * submitIdentity. Keys used include GivenName, FamilyName, DateOfBirth, Sex, DocumentNumber,
     * TaxPayerNumber and TemporaryProtectionNumber.
     */
    public Map<String, Object> identity = new HashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the verification (9) or member detail (10) OK on to the caller and closes, so the
        // whole member flow ends together.
        if ((requestCode == VerificationActivity.REQUEST_CODE || requestCode == 10) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
