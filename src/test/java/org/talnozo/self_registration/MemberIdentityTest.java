/*
 * Tests the document screen, the member init it sends, the return from the identity app and the
 * identity form with its validation, under Robolectric against the test server. registration()
 * prepares a session the way HouseholdTest.boot does, but does not empty Splash's start lists.
 * documentScreen opens the document screen for the registrant or a family member, and choose taps
 * a document type by its tag. The row helper lays out the form's RecyclerView so each row's view
 * holder can be reached by position. fillFocalPointForm uses it to type the registrant's data into
 * rows 0 to 4.
 */
package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.form.ButtonGroupViewHolder;
import app.form.DateViewHolder;
import app.form.TextFieldViewHolder;
import app.registration.RegistrationApi;
import app.registration.RegistrationApiFactory;
import app.validation.ItemMatcher;

import localization.LocalizationManager;

import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.request.RegistrationInitRequest;
import org.talnozo.self_registration.data.request.RegistrationLocationRequest;
import org.talnozo.self_registration.ui.DeeplinkKeeperActivity;
import org.talnozo.self_registration.ui.DiiaActivity;
import org.talnozo.self_registration.ui.IdentityActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;
import org.talnozo.self_registration.ui.SplashActivity;
import org.talnozo.self_registration.ui.VerificationActivity;
import org.talnozo.self_registration.utils.RegistrationData;

/** Document choice and member init, the identity app's return, the identity form and its rules. */
public class MemberIdentityTest extends AppTestBase {

    /** The texts are static; the next test class starts without them, as the app does. */
    @After
    public void forgetTexts() {
        // A new empty map replaces the loaded one after every test.
        LocalizationManager.translations = new HashMap<>();
    }

    /** Splash loads the texts and settings; the location and the registration are registered as the location and consent screens do. */
    static RegistrationData registration() throws IOException {
        // setup() runs Splash through resume, and its registrationData is used only once the
        // settings are set.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.registrationData.settings != null);
        RegistrationData data = splash.registrationData;
        RegistrationApi api = RegistrationApiFactory.getRegistrationApi();
        // Location and registration are made directly through the API, leaving data with a
        // locationGuid and a session id for the uk language.
        RegistrationLocationRequest location = new RegistrationLocationRequest();
        location.setLatitude(44.4268);
        location.setLongitude(26.1025);
        data.registrationLocation = api.registrationLocation(location).execute().body().data;
        data.sessionId = api.registrationInit(new RegistrationInitRequest(data.registrationLocation.locationGuid, "uk"))
                .execute().body().data.registrationGuid;
        return data;
    }

    /** The document screen for a household member (null: the registering person, who first confirms being the focal point). */
    static RegistrationActivity documentScreen(FamilyMember member) {
        // The member travels in the arg_member extra; for the registrant that extra is null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class).putExtra("arg_member", member);
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        if (member == null) {
            screen.binding.skipButton.performClick();
        }
        return screen;
    }

    static void choose(RegistrationActivity screen, String documentType) {
        View option = screen.binding.getRoot().findViewWithTag(documentType);
        // A disabled option would make the click do nothing, so the test fails here instead.
        assertTrue(option.isEnabled());
        option.performClick();
    }

    /** The next screen started for a result, after the callbacks have run. */
    static IntentForResult startedForResult(Activity from) {
        // Only the for-result list is watched and taken from, unlike HouseholdTest's helper, which
        // takes from both lists.
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Lays the form out so every row has its holder. */
    static RecyclerView.ViewHolder row(IdentityActivity form, int position) {
        // Pending work runs first; the list is then laid out at an exact 1080 by 10000 px, because
        // findViewHolderForAdapterPosition returns null for rows not laid out, and the tests reach
        // rows down to position 5.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = form.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Rows 0 to 4 are given name, family name, birth date, sex and document number; the date goes
     * in as separate day, month and year fields, with the month unpadded.
     */
    static void fillFocalPointForm(IdentityActivity form, String documentNumber) {
        ((TextFieldViewHolder) row(form, 0)).editText.setText("Olena");
        ((TextFieldViewHolder) row(form, 1)).editText.setText("Koval");
        DateViewHolder date = (DateViewHolder) row(form, 2);
        date.dayField.setText("12");
        date.monthField.setText("4");
        date.yearField.setText("1985");
        ((ButtonGroupViewHolder) row(form, 3)).optionsContainer.findViewWithTag("Female").performClick();
        ((TextFieldViewHolder) row(form, 4)).editText.setText(documentNumber);
    }

    static void pressContinue(Activity screen) {
        screen.findViewById(R.id.continueButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFocalPointChoosesADocumentAndItsInitOpensTheIdentityForm() throws IOException {
        RegistrationData data = registration();
        RegistrationActivity documents = documentScreen(null);
        // InternationalPassport, chosen after the focal-point confirmation, makes the registrant's
        // init a FocalPoint init.
        choose(documents, "InternationalPassport");
        IdentityActivity form = next(documents, IdentityActivity.class);

        assertEquals(MemberType.FocalPoint, data.memberType);
        // The init reply carries the readable document name, which the document-number row repeats
        // in parentheses on the second line of its title.
        assertEquals("International passport", data.memberInit.documentName);
        Map<String, Object> member = server.member(data.memberInit.registeredMemberGuid);
        assertEquals("FocalPoint", member.get("registeredMemberType"));
        assertEquals("InternationalPassport", member.get("documentType"));
        assertEquals("Document number\n(International passport)", ((TextFieldViewHolder) row(form, 4)).titleView.getText().toString());
    }

    @Test
    public void adultAndChildInitsKeepTheirDocumentTypeAndAnotherTypeResetsTheInit() throws IOException {
        RegistrationData data = registration();
        FamilyMember adult = new FamilyMember(MemberType.Adult);
        data.familyMembers.add(adult);
        RegistrationActivity adultDocuments = documentScreen(adult);
        // A family member's document choice starts the form for a result.
        choose(adultDocuments, "InternalPassport");
        IntentForResult toForm = startedForResult(adultDocuments);
        assertEquals(IdentityActivity.class.getName(), toForm.intent.getComponent().getClassName());
        // The guid from this first init is kept, since a later change of type must not replace it.
        String guid = adultDocuments.editedMember.memberInitResponse.registeredMemberGuid;
        assertEquals("Adult", server.member(guid).get("registeredMemberType"));
        assertEquals("InternalPassport", server.member(guid).get("documentType"));

        // The same document again opens the form without a request; another one resets the init.
        String lastReset = server.lastBody("ResetDocumentsToNewType");
        // Choosing the type already in the init again sends no reset: the last reset body stays
        // the same.
        choose(adultDocuments, "InternalPassport");
        startedForResult(adultDocuments);
        assertEquals(lastReset, server.lastBody("ResetDocumentsToNewType"));
        // A different type resets the same member to it, both on the server and in the local init
        // reply, with the guid unchanged.
        choose(adultDocuments, "InternationalPassport");
        startedForResult(adultDocuments);
        assertEquals("InternationalPassport", server.member(guid).get("documentType"));
        assertEquals("InternationalPassport", adultDocuments.editedMember.memberInitResponse.documentType);
        assertEquals(guid, adultDocuments.editedMember.memberInitResponse.registeredMemberGuid);

        // The member's form hands its OK back and the document screen closes with it.
        shadowOf(adultDocuments).receiveResult(toForm.intent, Activity.RESULT_OK, null);
        // A RESULT_OK from the form makes the document screen finish with RESULT_OK too.
        assertTrue(adultDocuments.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(adultDocuments).getResultCode());

        FamilyMember child = new FamilyMember(MemberType.Child);
        // The child is put on pendingMembers, not familyMembers.
        data.pendingMembers.add(child);
        RegistrationActivity childDocuments = documentScreen(child);
        // For a child the footer is hidden.
        assertEquals(View.GONE, childDocuments.binding.footerLayout.getVisibility());
        choose(childDocuments, "BirthCertificate");
        IdentityActivity childForm = Robolectric.buildActivity(IdentityActivity.class, startedForResult(childDocuments).intent).setup().get();
        Map<String, Object> childMember = server.member(childDocuments.editedMember.memberInitResponse.registeredMemberGuid);
        assertEquals("Child", childMember.get("registeredMemberType"));
        assertEquals("BirthCertificate", childMember.get("documentType"));
        // The child's form, built from the started intent, has no tax payer field.
        for (BasicEntity field : childForm.entities) {
            assertFalse(field.id.equals("TaxPayerNumber"));
        }
    }

    @Test
    public void theIdentityAppReturnsThroughTheDeepLinkAndPrefillsTheForm() throws IOException {
        RegistrationData data = registration();
        FamilyMember adult = new FamilyMember(MemberType.Adult);
        data.familyMembers.add(adult);
        RegistrationActivity documents = documentScreen(adult);
        // The help button leads to the identity-app screen, which fetches an exchange and shows a
        // QR code for it.
        documents.binding.helpButton.performClick();
        DiiaActivity diia = next(documents, DiiaActivity.class);
        // exchangeLog is set once the exchange has arrived, and only then is the QR drawable
        // checked.
        waitFor(() -> diia.exchangeLog != null);
        assertNotNull(diia.binding.qrImageView.getDrawable());

        // The init for this member was made by the identity-app screen, so its guid is read from
        // there.
        String guid = diia.editedMember.memberInitResponse.registeredMemberGuid;
        Map<String, Object> person = new HashMap<>();
        person.put("firstNameEN", "Taras");
        person.put("lastNameEN", "Shevchuk");
        person.put("birthdate", 500040000L); // 5 Nov 1985, noon UTC
        person.put("gender", "Male");
        person.put("docNumber", "FE123456");
        // The person data is stored on the server under this guid; opening the return link at
        // DeeplinkKeeperActivity then leads the identity-app screen to start the form with it.
        server.setPersonInfo(guid, person);
        Robolectric.buildActivity(DeeplinkKeeperActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(server.returnLink(guid)))).setup();
        IdentityActivity form = next(diia, IdentityActivity.class);

        assertEquals("Taras", form.identity.get("GivenName"));
        assertEquals("Shevchuk", form.identity.get("FamilyName"));
        // The timestamp becomes a zero-padded day-month-year string.
        assertEquals("05-11-1985", form.identity.get("DateOfBirth"));
        assertEquals("FE123456", ((TextFieldViewHolder) row(form, 4)).editText.getText().toString());
        // Prefilled fields are locked: the family name row cannot be edited.
        assertFalse(((TextFieldViewHolder) row(form, 1)).editText.isEnabled());
    }

    @Test
    public void aFilledFormIsSentAndOpensVerificationWhileAnEmptyRequiredFieldIsRefused() throws IOException {
        RegistrationData data = registration();
        RegistrationActivity documents = documentScreen(null);
        choose(documents, "InternationalPassport");
        IdentityActivity form = next(documents, IdentityActivity.class);
        String guid = data.memberInit.registeredMemberGuid;

        // Every field but the document number is filled.
        fillFocalPointForm(form, "");
        pressContinue(form);
        // No progress dialog means no request was sent, and only the empty document-number row
        // shows its error.
        assertNull(form.progressDialog);
        assertEquals(View.VISIBLE, ((TextFieldViewHolder) row(form, 4)).errorView.getVisibility());
        assertEquals(View.GONE, ((TextFieldViewHolder) row(form, 1)).errorView.getVisibility());

        ((TextFieldViewHolder) row(form, 4)).editText.setText("FX123456");
        // With a number entered, the details are sent and verification opens; the server keeps the
        // date as typed, 12-4-1985, without padding.
        pressContinue(form);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(VerificationActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        Map<?, ?> details = (Map<?, ?>) server.member(guid).get("personalDetails");
        assertEquals("Olena", details.get("givenName"));
        assertEquals("Koval", details.get("familyName"));
        assertEquals("12-4-1985", details.get("birthDate"));
        assertEquals("Female", details.get("sex"));
        assertEquals("FX123456", details.get("documentNumber"));
        assertEquals("Olena", data.householdId);
    }

    @Test
    public void dateAndNumberFieldsFollowTheirRules() throws IOException {
        registration();
        RegistrationActivity documents = documentScreen(null);
        choose(documents, "InternationalPassport");
        IdentityActivity form = next(documents, IdentityActivity.class);

        // The three date fields make one day-month-year value; the focal point's age note follows it.
        fillFocalPointForm(form, "FX123456");
        DateViewHolder date = (DateViewHolder) row(form, 2);
        // Changing only the year rewrites the whole value: 12, 4 and 2015 give 12-4-2015, and that
        // birth year shows the age note, which a 1985 year hides again.
        date.yearField.setText("2015");
        assertEquals("12-4-2015", form.identity.get("DateOfBirth"));
        assertEquals(View.VISIBLE, date.noteView.getVisibility());
        date.yearField.setText("1985");
        assertEquals(View.GONE, date.noteView.getVisibility());

        // The tax payer field takes ten characters at most, and fewer than ten are refused.
        TextFieldViewHolder tax = (TextFieldViewHolder) row(form, 5);
        // Twelve digits are cut to the first ten.
        tax.editText.setText("123456789012");
        assertEquals("1234567890", form.identity.get("TaxPayerNumber"));
        // Five digits are refused, so Continue sends nothing.
        tax.editText.setText("12345");
        pressContinue(form);
        assertNull(form.progressDialog);

        List<BasicEntity> fields = form.entities;
        // The validators are called directly on a copy of the form's values, so the form itself is
        // untouched.
        Map<String, Object> values = new HashMap<>(form.identity);
        values.put("TaxPayerNumber", "12345abcde");
        // Ten characters that include letters are invalid for an adult, while an empty tax payer
        // number passes.
        assertEquals("TaxPayerNumber", ItemMatcher.findInvalidAdultIdentity(fields, values));
        values.put("TaxPayerNumber", "");
        assertNull(ItemMatcher.findInvalidAdultIdentity(fields, values));
        // With the 1985 birth date, the minor check names DateOfBirth.
        assertEquals("DateOfBirth", ItemMatcher.findInvalidMinorIdentity(fields, values));
        // Each malformed date is refused for an adult: 31 February, month 13, a two-digit year, an
        // empty month, slashes instead of dashes and a year in the future; the date itself is the
        // failure text.
        for (String malformed : Arrays.asList("31-2-1990", "1-13-1990", "12-4-85", "1--1990", "12/4/1990", "1-1-2999")) {
            values.put("DateOfBirth", malformed);
            assertEquals(malformed, "DateOfBirth", ItemMatcher.findInvalidAdultIdentity(fields, values));
        }
        // 29-2-2016 is a real leap day: the minor check accepts it and the adult check refuses it.
        values.put("DateOfBirth", "29-2-2016");
        assertNull(ItemMatcher.findInvalidMinorIdentity(fields, values));
        assertEquals("DateOfBirth", ItemMatcher.findInvalidAdultIdentity(fields, values));
    }
}
