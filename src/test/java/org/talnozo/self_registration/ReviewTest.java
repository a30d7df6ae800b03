/*
 * Covers the last steps of a registration: the statistics form, the review screen, the
 * confirmation with the registration code, and the return to the permission screen for the next
 * registrant. Tests put state straight into the RegistrationData returned by HouseholdTest.boot
 * instead of walking the earlier screens. They then set up the activity under test and read back
 * what the stub server stored for the session. Form rows are filled by adapter position through
 * HouseholdTest.pick and the date fields, so the assertions depend on the order of the questions
 * in the form.
 */
package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talnozo.self_registration.HouseholdTest.bindLocationService;
import static org.talnozo.self_registration.HouseholdTest.boot;
import static org.talnozo.self_registration.HouseholdTest.focalPoint;
import static org.talnozo.self_registration.HouseholdTest.pick;
import static org.talnozo.self_registration.HouseholdTest.rowText;
import static org.talnozo.self_registration.HouseholdTest.started;
import static org.talnozo.self_registration.HouseholdTest.startedClass;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.callback.DiiaDeeplinkListener;
import app.form.ButtonGroupViewHolder;
import app.form.DateViewHolder;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.ui.ConfirmActivity;
import org.talnozo.self_registration.ui.DiiaActivity;
import org.talnozo.self_registration.ui.PermissionActivity;
import org.talnozo.self_registration.ui.ReviewActivity;
import org.talnozo.self_registration.ui.StatisticsActivity;
import org.talnozo.self_registration.utils.RegistrationData;

/** Statistics, the review, the registration code and the new start. */
public class ReviewTest extends AppTestBase {

    @Test
    public void statisticsRefuseUnansweredQuestionsThenSendTheAnswersWithTheRegistrationDataAndLocation() throws Exception {
        RegistrationData data = boot();
        // Statistics send the location with the registration data; 46.77 is checked again below as
        // Latitude.
        data.location = new Location(LocationManager.GPS_PROVIDER);
        data.location.setLatitude(46.77);
        data.location.setLongitude(23.59);
        // A registrant who used the identity app: its listener holds that screen.
        data.deeplinkListener = new DiiaDeeplinkListener(Robolectric.buildActivity(DiiaActivity.class).get());
        StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        RecyclerView form = statistics.binding.recyclerView;
        // Continue with nothing answered is refused before any request starts, so no progress
        // dialog exists.
        statistics.binding.navigationBar.continueButton.performClick();
        assertNull(statistics.progressDialog);

        pick(form, 0, "Lviv");
        // Position 1 is the arrival date, entered as separate day, month and year fields.
        DateViewHolder arrival = (DateViewHolder) form.findViewHolderForAdapterPosition(1);
        arrival.dayField.setText("01");
        arrival.monthField.setText("03");
        arrival.yearField.setText("2022");
        pick(form, 2, "Yes");
        ((ButtonGroupViewHolder) form.findViewHolderForAdapterPosition(2)).editText.setText("PrivatBank");
        pick(form, 3, "Yes");
        pick(form, 4, "No");
        pick(form, 5, "Yes");
        statistics.binding.navigationBar.continueButton.performClick();
        // All answers given, Continue sends them and starts the review.
        assertEquals(ReviewActivity.class.getName(), startedClass(statistics));

        // The server keeps the statistics under the session id, with its own key names.
        Map<?, ?> sent = (Map<?, ?>) server.registration(data.sessionId).get("statistics");
        // The three date fields are joined as day-month-year: 01, 03 and 2022 become 01-03-2022.
        assertEquals("01-03-2022", sent.get("romaniaArrivalDate"));
        assertEquals("Lviv", sent.get("oblast"));
        // Yes and No answers are sent as booleans.
        assertEquals(true, sent.get("ukrainianBankAccount"));
        assertEquals("PrivatBank", sent.get("ukrainianBankName"));
        assertEquals(false, sent.get("consentForGovSharing"));
        Map<?, ?> registrationData = (Map<?, ?>) sent.get("RegistrationData");
        assertEquals(data.sessionId, registrationData.get("sessionId"));
        // The location is nested under RegistrationData with a capitalised Latitude key.
        assertEquals(46.77, ((Map<?, ?>) registrationData.get("location")).get("Latitude"));
        // The activity's answer map is the same object as data.details, so later screens read the
        // answers without a copy.
        assertSame(statistics.statisticsValues, data.details);
    }

    @Test
    public void aFormRowBoundAgainShowsOnlyItsNewValue() throws Exception {
        boot();
        StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        RecyclerView form = statistics.binding.recyclerView;
        pick(form, 2, "Yes");
        ButtonGroupViewHolder bank = (ButtonGroupViewHolder) form.findViewHolderForAdapterPosition(2);
        // Yes reveals the conditional bank-name view.
        assertEquals(View.VISIBLE, bank.conditionalView.getVisibility());
        // Changing the stored answer and binding the same holder again must hide that view; a
        // reused row must not keep the state from its last binding.
        statistics.statisticsValues.put("UkrainianBankAccount", "No");
        statistics.adapter.onBindViewHolder(bank, 2);
        assertEquals(View.GONE, bank.conditionalView.getVisibility());

        DateViewHolder arrival = (DateViewHolder) form.findViewHolderForAdapterPosition(1);
        arrival.dayField.setText("01");
        arrival.monthField.setText("03");
        arrival.yearField.setText("2022");
        // With the date removed from the map, a new binding must clear the typed fields and must
        // not write the old text back.
        statistics.statisticsValues.remove("CountryArrivalDate");
        statistics.adapter.onBindViewHolder(arrival, 1);
        assertEquals("", arrival.dayField.getText().toString() + arrival.yearField.getText());
        assertNull(statistics.statisticsValues.get("CountryArrivalDate"));
    }

    @Test
    public void reviewShowsTheHouseholdThenTheCodeIsConfirmedAndTheAppStartsAgain() throws Exception {
        RegistrationData data = boot();
        focalPoint(data);
        // The registrant's vulnerabilities come from metadata, and each member's from the
        // disabilities map set in member().
        data.metadata = new HashMap<>(Map.of("PhysicalDisability", "Yes", "PregnantOrLactating", "No"));
        data.answers = new HashMap<>(Map.of("CurrentSituation", "Retired", "HealthCare", "YES", "CashAssistance", "NO"));
        // The bank-account question left unanswered: the review shows the rest.
        data.details = new HashMap<>(Map.of("Oblast", "Lviv", "CountryArrivalDate", "01-03-2022"));
        data.familyMembers.add(member(MemberType.Adult, "Petro", "05-05-1985", "ChronicMedicalIllness"));
        // Pending members are listed with the rest: Ivan appears among the children.
        data.pendingMembers.add(member(MemberType.Child, "Ivan", "01-06-2015", "PhysicalDisability"));
        // The review takes a location fix before it completes, so the service is bound and fine
        // location granted first.
        bindLocationService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class).setup().get();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(46.77);
        fix.setLongitude(23.59);
        shadowOf(review.getSystemService(LocationManager.class)).simulateLocation(fix);
        // completed is set once the review has used the simulated fix; the stored latitude
        // confirms which fix it was.
        waitFor(() -> data.completed);
        assertEquals(46.77, data.location.getLatitude(), 0);

        // Household rows show name and surname; the focal point and the vulnerability lists add
        // the date of birth.
        assertEquals("Olena Koval 01-02-1990", review.binding.focalPointEditText.getText().toString());
        assertEquals("Petro Koval", rowText(review.binding.adultsRecyclerView, 0));
        assertEquals("Ivan Koval", rowText(review.binding.childrenRecyclerView, 0));
        // One titled list per vulnerability: the members marked "Yes", the registrant last, or "-".
        RecyclerView physical = (RecyclerView) review.binding.disabilitiesLayout.getChildAt(1);
        assertEquals("Ivan Koval 01-06-2015", rowText(physical, 0));
        assertEquals("Olena Koval 01-02-1990", rowText(physical, 1));
        assertEquals("Petro Koval 05-05-1985", rowText((RecyclerView) review.binding.disabilitiesLayout.getChildAt(5), 0));
        assertEquals("-", rowText((RecyclerView) review.binding.disabilitiesLayout.getChildAt(7), 0));
        // Pregnancy is that last list: the separate pregnancy heading and list stay hidden.
        assertFalse(review.binding.pregnantTextView.isShown() || review.findViewById(R.id.pregnantRecyclerView).isShown());
        assertTrue(review.binding.attestationTextView.getText().toString().contains("Retired"));
        assertTrue(review.binding.statisticsTextView.getText().toString().contains("Lviv"));

        // Continue submits the registration; the code the server assigns is kept in data.status.
        review.binding.navigationBar.continueButton.performClick();
        Intent toConfirm = started(review);
        assertEquals(ConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK removes the review and the earlier screens from the
        // back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toConfirm.getFlags());
        String code = (String) server.registration(data.sessionId).get("registrationCode");
        assertEquals(code, data.status);

        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, toConfirm).setup().get();
        assertEquals(code, confirm.binding.registrationCodeTextView.getText().toString());
        // Kept because finishing clears data.sessionId.
        String sessionId = data.sessionId;
        // Finish marks the session finished on the server, resets the registration data and starts
        // the permission screen for a new registrant.
        confirm.binding.finishButton.performClick();
        assertEquals(PermissionActivity.class.getName(), startedClass(confirm));
        assertEquals(Boolean.TRUE, server.registration(sessionId).get("finished"));
        assertNull(data.sessionId);
        assertTrue(data.familyMembers.isEmpty() && data.pendingMembers.isEmpty());
        assertEquals("", data.status);
    }

    private static FamilyMember member(MemberType type, String name, String born, String disability) {
        FamilyMember member = new FamilyMember(type);
        member.name = name;
        member.surname = "Koval";
        member.dateOfBirth = born;
        // The document number is XY followed by the date of birth without dashes: 05-05-1985 gives
        // XY05051985.
        member.documentNumber = "XY" + born.replace("-", "");
        // Marks exactly one disability as Yes, which places the member in that vulnerability list
        // on the review.
        member.setDisabilities(Map.of(disability, "Yes"));
        member.verified = true;
        return member;
    }
}
