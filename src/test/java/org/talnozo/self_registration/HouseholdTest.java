/*
 * Drives the household screens under Robolectric against the test server, and provides helpers
 * that walk a registration up to those screens. boot starts Splash, waits for its settings and
 * empties its start lists. It then registers a location and a registration directly through the
 * API, so later screens find a session on the RegistrationData Splash filled. focalPoint inits and
 * fills the registrant the same way. Screens are built directly rather than reached by navigation.
 * The helpers lay out RecyclerViews so rows can be read and tapped, and take each start off both
 * of Robolectric's lists so later waits see only new starts.
 */
package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.form.ButtonGroupViewHolder;
import app.registration.RegistrationApi;
import app.registration.RegistrationApiFactory;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.request.MemberInitRequest;
import org.talnozo.self_registration.data.request.MemberPersonalDetailsRequest;
import org.talnozo.self_registration.data.request.RegistrationInitRequest;
import org.talnozo.self_registration.data.request.RegistrationLocationRequest;
import org.talnozo.self_registration.data.response.MemberInitResponse;
import org.talnozo.self_registration.service.LocationUpdatesService;
import org.talnozo.self_registration.ui.AttestationActivity;
import org.talnozo.self_registration.ui.ContactActivity;
import org.talnozo.self_registration.ui.FamilyMemberActivity;
import org.talnozo.self_registration.ui.IdentityActivity;
import org.talnozo.self_registration.ui.LoopMemberActivity;
import org.talnozo.self_registration.ui.MemberDetailActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;
import org.talnozo.self_registration.ui.SplashActivity;
import org.talnozo.self_registration.ui.VerificationActivity;
import org.talnozo.self_registration.utils.RegistrationData;

/** Member details, self-attestation, the household screen and the member loop. */
public class HouseholdTest extends AppTestBase {

    // ---- helpers shared with ContactTest and ReviewTest ----

    /** Boots through Splash (language and settings), then registers a location and starts a registration. */
    static RegistrationData boot() throws Exception {
        // setup() runs create, start and resume; the test then works on Splash's own
        // registrationData and returns it, so everything set below lands on the object Splash
        // filled.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        RegistrationData data = splash.registrationData;
        // The settings arrive after setup returns, so nothing else is built until they are set.
        waitFor(() -> data.settings != null);
        // Splash's next screen is due 1500 ms later: let it start now, not in the middle of a test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // getNextStartedActivity in the condition removes one start per pass and the body removes
        // its twin from the for-result list, so the loop leaves both lists empty.
        while (shadowOf(splash).getNextStartedActivity() != null) {
            shadowOf(splash).getNextStartedActivityForResult();
        }
        // The location and registration are made through the API rather than the screens, giving
        // data a locationGuid and then a sessionId, the registration guid, for every later
        // request.
        RegistrationLocationRequest location = new RegistrationLocationRequest();
        location.setLatitude(46.77);
        location.setLongitude(23.6);
        data.registrationLocation = api().registrationLocation(location).execute().body().data;
        // The language sent is uk; the registration guid from the reply becomes the session id.
        data.sessionId = api().registrationInit(new RegistrationInitRequest(data.registrationLocation.locationGuid, "uk"))
                .execute().body().data.registrationGuid;
        return data;
    }

    /**
     * Shorthand for the factory's RegistrationApi, used for every direct request in this class.
     */
    static RegistrationApi api() {
        return RegistrationApiFactory.getRegistrationApi();
    }

    /** The registrant as the document and identity screens leave it: Olena Koval, born 01-02-1990. */
    static void focalPoint(RegistrationData data) throws Exception {
        // The init reply, with the registered member guid and document type, is kept on
        // data.memberInit, which details uses and the vulnerability check below reads back.
        data.memberType = MemberType.FocalPoint;
        data.memberInit = api().focalPointInit(new MemberInitRequest(data.sessionId, MemberType.FocalPoint, "InternationalPassport"))
                .execute().body().data;
        details(data.memberInit, data.sessionId, "Olena", "Koval", "01-02-1990", "Female");
        data.householdId = "Olena";
        data.caseId = "Koval";
        data.contactNote = "01-02-1990";
        data.addressNote = "Female";
    }

    /**
     * Builds the personal-details request from the member's init reply, so the guid and document
     * type match that init. Every member gets the same fixed document number, and the test fails
     * here unless the server answers with success.
     */
    static void details(MemberInitResponse init, String registrationGuid, String given, String family, String born, String sex) throws Exception {
        MemberPersonalDetailsRequest request = new MemberPersonalDetailsRequest();
        request.setRegistrationGuid(registrationGuid);
        request.setRegisteredMemberGuid(init.registeredMemberGuid);
        request.setDocumentType(init.documentType);
        request.setGivenName(given);
        request.setFamilyName(family);
        request.setBirthDate(born);
        request.setSex(sex);
        request.setDocumentNumber("AB123456");
        assertTrue(api().updateMemberPersonalDetails(request).execute().isSuccessful());
    }

    /**
     * Width is exact and height unspecified, so the list measures every row; laying it out 20000
     * px tall then places all children from the top, which is why child i matches adapter position
     * i in the helpers below.
     */
    static void lay(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, 20000);
    }

    /**
     * Relies on each row view being a TextView and on lay placing child i at adapter position i.
     */
    static String rowText(RecyclerView list, int position) {
        lay(list);
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    /**
     * Clicks the whole row view at that position, as a tap on the row would.
     */
    static void tap(RecyclerView list, int position) {
        lay(list);
        list.getChildAt(position).performClick();
    }

    /** Taps the option button with this id in a form row of toggle buttons. */
    static void pick(RecyclerView form, int position, String optionId) {
        // Layout comes first because findViewHolderForAdapterPosition returns null for a row never
        // laid out, and the cast and tag lookup would then throw.
        lay(form);
        ((ButtonGroupViewHolder) form.findViewHolderForAdapterPosition(position)).optionsContainer.findViewWithTag(optionId).performClick();
    }

    /**
     * Waits until the activity starts another one for a result and checks the request code and
     * screen. Robolectric logs every start in two lists; both are taken so they stay in step.
     */
    static ShadowActivity.IntentForResult startedForResult(Activity from, int requestCode, Class<?> type) {
        // The wait watches the plain list; the next two calls take the start off it and off the
        // for-result list, and only the for-result entry carries the request code.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        shadowOf(from).getNextStartedActivity();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** Waits for the next started screen and takes it off both lists. */
    static Intent started(Activity from) {
        // Both entries are removed whichever way the screen was started, so the next wait does not
        // see this start again.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        shadowOf(from).getNextStartedActivityForResult();
        return shadowOf(from).getNextStartedActivity();
    }

    static String startedClass(Activity from) {
        return started(from).getComponent().getClassName();
    }

    /** The message of the latest dialog, or null (none yet, or the progress dialog). */
    static String dialogMessage() {
        // A null from getLatestDialog means no dialog yet; a dialog without an
        // android.R.id.message view also gives null through the second check.
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Lets screens bind the location service as the system would. */
    static LocationUpdatesService bindLocationService() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service; registering its onBind binder under this ComponentName
        // makes a later bindService for LocationUpdatesService connect to this instance.
        LocationUpdatesService service = Robolectric.setupService(LocationUpdatesService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class), service.onBind(new Intent()));
        return service;
    }

    // ---- tests ----

    @Test
    public void memberDetailsSendTheVulnerabilitiesThenOpenAttestationForTheRegistrantAndReturnOkForAMember() throws Exception {
        // Built without an arg_member extra, the detail screen edits the registrant, whose init
        // guid is checked on the server below.
        RegistrationData data = boot();
        focalPoint(data);
        MemberDetailActivity registrant = Robolectric.buildActivity(MemberDetailActivity.class).setup().get();
        RecyclerView form = registrant.binding.recyclerView;
        // Four yes/no questions for the registrant, who is Female in focalPoint; the pregnancy
        // question is among them.
        assertEquals(4, registrant.focalPointEntities.size());
        // Continue with nothing answered sends nothing: no progress dialog is created.
        registrant.binding.navigationBar.continueButton.performClick();
        assertNull(registrant.progressDialog);
        // Position 0 gets Yes and 1 to 3 get No, which the server records as true for
        // PhysicalDisability only.
        for (int i = 0; i < 4; i++) {
            pick(form, i, i == 0 ? "Yes" : "No");
        }
        registrant.binding.navigationBar.continueButton.performClick();
        // The registrant goes on to attestation, while a member's screen returns a result instead.
        assertEquals(AttestationActivity.class.getName(), startedClass(registrant));
        assertEquals(Map.of("PhysicalDisability", true, "MentalDisability", false, "ChronicMedicalIllness", false, "PregnantOrLactating", false),
                server.member(data.memberInit.registeredMemberGuid).get("vulnerabilities"));
        // Locally the answer is kept as the option id string, not as a boolean.
        assertEquals("Yes", data.metadata.get("PhysicalDisability"));

        // A man loses the pregnancy question; his answers go onto him and OK goes back to the loop.
        FamilyMember petro = new FamilyMember(MemberType.Adult);
        petro.registrationGuid = data.sessionId;
        // The adult gets his own init, so his vulnerabilities are stored on a separate server
        // member.
        petro.memberInitResponse = api().adultInit(new MemberInitRequest(data.sessionId, MemberType.Adult, "InternationalPassport")).execute().body().data;
        petro.sex = "Male";
        petro.dateOfBirth = "05-05-1985";
        data.familyMembers.add(petro);
        // The result is read back from data.familyMembers.get(0), the entry added just above.
        MemberDetailActivity member = Robolectric.buildActivity(MemberDetailActivity.class,
                new Intent().putExtra("arg_member", petro)).setup().get();
        // Being Male, he gets three questions.
        assertEquals(3, member.focalPointEntities.size());
        for (int i = 0; i < 3; i++) {
            // Only position 2, ChronicMedicalIllness, is answered Yes.
            pick(member.binding.recyclerView, i, i == 2 ? "Yes" : "No");
        }
        member.binding.navigationBar.continueButton.performClick();
        // The member's screen finishes with RESULT_OK instead of starting attestation.
        waitFor(member::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(member).getResultCode());
        assertTrue(data.familyMembers.get(0).verified);
        assertEquals("Yes", data.familyMembers.get(0).getDisabilities().get("ChronicMedicalIllness"));
        assertEquals(Map.of("PhysicalDisability", false, "MentalDisability", false, "ChronicMedicalIllness", true),
                server.member(petro.memberInitResponse.registeredMemberGuid).get("vulnerabilities"));
    }

    @Test
    public void attestationSendsTheAnswersWithTheHiddenFollowUpAsNullAndOpensTheFamilyScreen() throws Exception {
        // Attestation needs only a session, so boot is enough and no focal point is made.
        RegistrationData data = boot();
        AttestationActivity attestation = Robolectric.buildActivity(AttestationActivity.class).setup().get();
        View followUp = attestation.binding.linearLayoutAttestation.findViewWithTag("CashAssistanceFromOrganization");
        // Continue stays disabled until every visible question is answered.
        assertFalse(attestation.binding.navigationBar.continueButton.isEnabled());
        assertEquals(View.GONE, followUp.getVisibility());
        answer(attestation, "CurrentSituation", "Retired");
        answer(attestation, "HealthCare", "YES");
        answer(attestation, "CashAssistance", "YES");
        // A YES to CashAssistance shows the follow-up, and Continue stays disabled until that one
        // is answered too.
        assertEquals(View.VISIBLE, followUp.getVisibility());
        assertFalse(attestation.binding.navigationBar.continueButton.isEnabled());
        // Switching to NO hides the follow-up again and opens Continue, as the hidden question no
        // longer counts.
        answer(attestation, "CashAssistance", "NO");
        assertEquals(View.GONE, followUp.getVisibility());
        assertTrue(attestation.binding.navigationBar.continueButton.isEnabled());
        attestation.binding.navigationBar.continueButton.performClick();
        assertEquals(FamilyMemberActivity.class.getName(), startedClass(attestation));
        // The hidden follow-up is sent as the string NULL rather than left out, and the question
        // ids reach the server under camelCase keys.
        assertEquals(Map.of("currentSituation", "Retired", "healthCareAccess", "YES", "cashAssistance", "NO",
                "cashAssistanceFromOrganization", "NULL"), server.registration(data.sessionId).get("attestation"));

        // Coming back, the saved answers are checked again and Continue is open.
        AttestationActivity again = Robolectric.buildActivity(AttestationActivity.class).setup().get();
        // The option buttons are RadioButtons tagged with their option id.
        assertTrue(((RadioButton) again.binding.linearLayoutAttestation.findViewWithTag("Retired")).isChecked());
        assertTrue(again.binding.navigationBar.continueButton.isEnabled());
    }

    private static void answer(AttestationActivity attestation, String question, String option) {
        // The question id tags the group, and the option id tags its button inside that group.
        View group = attestation.binding.linearLayoutAttestation.findViewWithTag(question);
        group.findViewWithTag(option).performClick();
    }

    @Test
    public void familyScreenAddsAndRemovesMembersAndAnAloneRegistrantGoesToContact() throws Exception {
        RegistrationData data = boot();
        focalPoint(data);
        // This adult is registered with the server through its own init, so removing it has to go
        // through the server.
        FamilyMember registered = new FamilyMember(MemberType.Adult);
        registered.memberInitResponse = api().adultInit(new MemberInitRequest(data.sessionId, MemberType.Adult, "InternationalPassport")).execute().body().data;
        data.familyMembers.add(registered);
        FamilyMemberActivity family = Robolectric.buildActivity(FamilyMemberActivity.class).setup().get();
        // The registrant's given and family name are shown joined by a space.
        assertEquals("Olena Koval", family.binding.focalPointEditText.getText().toString());
        // The plus buttons add unregistered members: a second adult after the registered one, and
        // two children.
        family.binding.adultPlusButton.performClick();
        family.binding.childrenPlusButton.performClick();
        family.binding.childrenPlusButton.performClick();
        assertEquals("Adult 2", rowText(family.binding.adultsRecyclerView, 1));
        assertEquals("Child 2", rowText(family.binding.childrenRecyclerView, 1));

        // Members the server does not know go at once; a registered one through RemoveFamilyMember.
        tap(family.binding.childrenRecyclerView, 1);
        // Removing child 1 and then child 0 empties the children list at once, with no wait.
        tap(family.binding.childrenRecyclerView, 0);
        assertEquals(0, family.secondaryMembers.size());
        // Adult 0 is the registered one: its removal completes only after the server call, after
        // which its member record is gone.
        tap(family.binding.adultsRecyclerView, 0);
        waitFor(() -> family.primaryMembers.size() == 1);
        assertNull(server.member(registered.memberInitResponse.registeredMemberGuid));
        // The remaining adult, now at position 0, is dropped locally, leaving data.familyMembers
        // empty.
        tap(family.binding.adultsRecyclerView, 0);
        assertEquals(0, data.familyMembers.size());

        // With only the registrant left, Continue goes straight to Contact and reports a member
        // count of one, read back as a Double.
        family.binding.navigationBar.continueButton.performClick();
        assertEquals(ContactActivity.class.getName(), startedClass(family));
        assertEquals(1.0, server.registration(data.sessionId).get("memberCount"));
        assertTrue(data.familyMembers.isEmpty() && data.pendingMembers.isEmpty());
    }

    @Test
    public void aFamilyOfOneAdultAndOneChildIsWalkedThroughTheLoopAndVerified() throws Exception {
        RegistrationData data = boot();
        focalPoint(data);
        // The location service binding is registered before any loop screen is built.
        bindLocationService();
        FamilyMemberActivity family = Robolectric.buildActivity(FamilyMemberActivity.class).setup().get();
        family.binding.adultPlusButton.performClick();
        family.binding.childrenPlusButton.performClick();
        // With members in the household, Continue opens the member loop, and the count sent is
        // three: the registrant, the adult and the child.
        family.binding.navigationBar.continueButton.performClick();
        assertEquals(LoopMemberActivity.class.getName(), startedClass(family));
        assertEquals(3.0, server.registration(data.sessionId).get("memberCount"));

        ActivityController<LoopMemberActivity> loop = Robolectric.buildActivity(LoopMemberActivity.class).setup();
        RecyclerView adults = loop.get().binding.adultsRecyclerView;
        RecyclerView children = loop.get().binding.childrenRecyclerView;
        // Continue starts disabled because no member is registered yet.
        assertFalse(loop.get().binding.navigationBar.continueButton.isEnabled());

        register(loop, adults, Arrays.asList("Petro", "Koval", "05-05-1985", "Male"));
        // A registered member's row shows a check mark before the given and family name.
        assertEquals("\u2713 Petro Koval", rowText(adults, 0));
        // The child is not registered yet: VerifyFamily cannot be sent.
        assertFalse(loop.get().binding.navigationBar.continueButton.isEnabled());

        register(loop, children, Arrays.asList("Ivan", "Koval", "01-06-2015", "Male"));
        assertEquals("\u2713 Ivan Koval", rowText(children, 0));
        // Once both lists are registered, Continue opens.
        assertTrue(loop.get().binding.navigationBar.continueButton.isEnabled());
        loop.get().binding.navigationBar.continueButton.performClick();
        assertEquals(ContactActivity.class.getName(), startedClass(loop.get()));
        Map<String, Object> registration = server.registration(data.sessionId);
        assertEquals(Boolean.TRUE, registration.get("familyVerified"));
        // The family sent holds three entries: the registrant and both members.
        assertEquals(3, ((List<?>) registration.get("family")).size());
        // The loop screen's primary list is the same list object as data.familyMembers.
        assertSame(loop.get().primaryMembers, data.familyMembers);
    }

    /**
     * Registers the first member of a loop list: Registration (request code 7), a document, Identity
     * (8), Verification (9) and MemberDetail (10), each handing its OK back to the screen before it.
     */
    private static void register(ActivityController<LoopMemberActivity> loop, RecyclerView list, List<String> person) {
        // Tapping the first row starts the document screen for that member.
        tap(list, 0);
        ShadowActivity.IntentForResult toRegistration = startedForResult(loop.get(), 7, RegistrationActivity.class);
        // Each screen is paused before the next one is built, as it would be when covered.
        loop.pause();
        ActivityController<RegistrationActivity> registration = Robolectric.buildActivity(RegistrationActivity.class, toRegistration.intent).setup();
        // The first document button is taken, whatever its type.
        registration.get().buttons.get(0).performClick();
        ShadowActivity.IntentForResult toIdentity = startedForResult(registration.get(), 8, IdentityActivity.class);
        registration.pause();
        ActivityController<IdentityActivity> identity = Robolectric.buildActivity(IdentityActivity.class, toIdentity.intent).setup();
        // The identity values go into the form's map directly rather than through its row views.
        Map<String, Object> fields = identity.get().identity;
        fields.put("GivenName", person.get(0));
        fields.put("FamilyName", person.get(1));
        fields.put("DateOfBirth", person.get(2));
        fields.put("Sex", person.get(3));
        // The document number comes from the birth date, so each person gets a different one:
        // 05-05-1985 gives XY05051985.
        fields.put("DocumentNumber", "XY" + person.get(2).replace("-", ""));
        identity.get().binding.navigationBar.continueButton.performClick();
        ShadowActivity.IntentForResult toVerification = startedForResult(identity.get(), 9, VerificationActivity.class);
        identity.pause();
        ActivityController<VerificationActivity> verification = Robolectric.buildActivity(VerificationActivity.class, toVerification.intent).setup();
        // The photos and VerifyMember are VerificationTest's; once verified, VerificationResponseCallback does this:
        MemberDetailActivity.start(verification.get(), verification.get().editedMember);
        ShadowActivity.IntentForResult toDetails = startedForResult(verification.get(), 10, MemberDetailActivity.class);
        verification.pause();
        MemberDetailActivity details = Robolectric.buildActivity(MemberDetailActivity.class, toDetails.intent).setup().get();
        // Every question gets No, however many questions this member is shown.
        for (int i = 0; i < details.focalPointEntities.size(); i++) {
            pick(details.binding.recyclerView, i, "No");
        }
        details.binding.navigationBar.continueButton.performClick();
        waitFor(details::isFinishing);

        // Results are handed back in the reverse order of the starts, each screen receiving the
        // code set by the one above it, so the OK from the detail screen travels down to the loop.
        shadowOf(verification.get()).receiveResult(toDetails.intent, shadowOf(details).getResultCode(), null);
        shadowOf(identity.get()).receiveResult(toVerification.intent, shadowOf(verification.get()).getResultCode(), null);
        shadowOf(registration.get()).receiveResult(toIdentity.intent, shadowOf(identity.get()).getResultCode(), null);
        // The document screen finishes itself once it receives the OK.
        assertTrue(registration.get().isFinishing());
        shadowOf(loop.get()).receiveResult(toRegistration.intent, shadowOf(registration.get()).getResultCode(), null);
        // The loop is resumed as on a real return before its rows are read.
        loop.resume();
        // The member's personal details are on the server once the chain is done.
        assertNotNull(server.member(verification.get().editedMember.memberInitResponse.registeredMemberGuid).get("personalDetails"));
    }
}
