/*
 * Robolectric tests of the contact screens against the stub server. They tap ContactActivity rows
 * to open ContactDetailActivity with request code 18, hand the detail's result back with
 * receiveResult, and read the server's stored registration to check what was linked. The shared
 * helpers come from HouseholdTest.
 */
package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talnozo.self_registration.HouseholdTest.api;
import static org.talnozo.self_registration.HouseholdTest.boot;
import static org.talnozo.self_registration.HouseholdTest.dialogMessage;
import static org.talnozo.self_registration.HouseholdTest.rowText;
import static org.talnozo.self_registration.HouseholdTest.started;
import static org.talnozo.self_registration.HouseholdTest.startedClass;
import static org.talnozo.self_registration.HouseholdTest.startedForResult;
import static org.talnozo.self_registration.HouseholdTest.tap;

import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.request.LinkContactPhoneRequest;
import org.talnozo.self_registration.ui.ContactActivity;
import org.talnozo.self_registration.ui.ContactDetailActivity;
import org.talnozo.self_registration.ui.StatisticsActivity;
import org.talnozo.self_registration.utils.RegistrationData;

/** Contact channels linked with codes, the phone typed twice, and verify channels. */
public class ContactTest extends AppTestBase {

    /**
     * Links all four channels in row order, then checks both the server's record and the
     * registration data.
     */
    @Test
    public void eachChannelIsLinkedWithItsRightCodeAndRefusedWithAWrongOne() throws Exception {
        RegistrationData data = boot();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Rows 0 to 3 are Viber, Telegram, WhatsApp and e-mail; a null address selects the bot
        // route.
        String viber = link(contact, data, 0, null);
        String telegram = link(contact, data, 1, null);
        String whatsApp = link(contact, data, 2, "+40 721 000 111");
        String email = link(contact, data, 3, "olena@example.org");

        Map<?, ?> channels = (Map<?, ?>) server.registration(data.sessionId).get("channels");
        // The server's channel keys must come back in the order the test linked them.
        assertEquals(Arrays.asList("Viber", "Telegram", "WhatsApp", "Email"), Arrays.asList(channels.keySet().toArray()));
        // The registration data holds four entities after the four links.
        assertEquals(4, data.entities.size());
        // What each detail screen fills in again next time, one field per value.
        assertEquals(Arrays.asList(viber, telegram, "+40 721 000 111", whatsApp, "olena@example.org", email),
                Arrays.asList(data.phoneNumber, data.email, data.city, data.street, data.postalCode, data.country));
    }

    /**
     * Opens the channel in row {@code row}; gets the code from the bot (Viber, Telegram: the link
     * opens the bot) or sends it to the address (WhatsApp, e-mail); a wrong code is refused, the
     * right one links the channel and the list marks it. Returns the code.
     */
    private static String link(ContactActivity contact, RegistrationData data, int row, String address) {
        tap(contact.binding.recyclerView, row);
        ShadowActivity.IntentForResult toDetail = startedForResult(contact, 18, ContactDetailActivity.class);
        BasicEntity channel = (BasicEntity) toDetail.intent.getSerializableExtra("arg_contact_channel");
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, toDetail.intent).setup().get();
        // Only the channel's own fields show: Viber and Telegram's, or WhatsApp and e-mail's.
        assertEquals(address != null, detail.binding.whatsappEmailLayout.isShown());
        assertEquals(address == null, detail.binding.viberTelegramLayout.isShown());
        // The phone number fields never show for a messenger or e-mail channel.
        assertFalse(detail.binding.phoneNumberLayout.isShown());
        EditText codeField;
        if (address == null) {
            assertEquals(View.VISIBLE, detail.binding.viberQRImageView.getVisibility());
            detail.binding.getCodeButton.performClick();
            // The bot link is the server's base URL with "api/" swapped for "bot/", followed by
            // the channel id, so the Viber row expects a URL ending in bot/Viber.
            assertEquals(server.baseUrl().replace("api/", "bot/") + channel.id, started(detail).getDataString());
            codeField = detail.binding.locationCheckEditText;
        } else {
            // A text keyboard for the e-mail address, a phone one for WhatsApp.
            assertEquals(channel.id.equals("Email") ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_PHONE,
                    detail.binding.weContactAddressEditText.getInputType() & InputType.TYPE_MASK_CLASS);
            detail.binding.weContactAddressEditText.setText(address);
            detail.binding.weButtonGetCode.performClick();
            // Waits for the confirmation dialog, because sending the code is an asynchronous
            // server call.
            waitFor(() -> "The code was sent".equals(dialogMessage()));
            codeField = detail.binding.weLocationCheckEditText;
        }
        // Read from the stub server, which holds the code the link call is checked against.
        String code = server.messengerCode(data.sessionId, channel.id);
        // Builds a wrong code by raising only the first digit by one and wrapping 9 to 0: "4821"
        // becomes "5821", and "9021" becomes "0021".
        codeField.setText((char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        detail.binding.navigationBar.continueButton.performClick();
        waitFor(() -> ("Wrong " + channel.id + " code").equals(dialogMessage()));
        // A refused code keeps the detail screen open for another try.
        assertFalse(detail.isFinishing());
        codeField.setText(code);
        detail.binding.navigationBar.continueButton.performClick();
        waitFor(detail::isFinishing);
        // Robolectric does not deliver the result itself, so the detail's result code and intent
        // are passed back to the contact screen by hand.
        shadowOf(contact).receiveResult(toDetail.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The row gains a check-mark prefix once its channel is linked.
        assertEquals("\u2713 " + channel.text, rowText(contact.binding.recyclerView, row));
        return code;
    }

    /**
     * A typed phone number is compared with a confirmation entry before anything is sent.
     */
    @Test
    public void phoneNumbersThatDifferAreRefusedAndMatchingOnesLinked() throws Exception {
        RegistrationData data = boot();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // recyclerView1 holds the phone row, kept apart from the messenger list; it opens the same
        // code-18 detail screen.
        tap(contact.binding.recyclerView1, 0);
        ShadowActivity.IntentForResult toDetail = startedForResult(contact, 18, ContactDetailActivity.class);
        ContactDetailActivity phone = Robolectric.buildActivity(ContactDetailActivity.class, toDetail.intent).setup().get();
        View next = phone.binding.navigationBar.continueButton;
        assertEquals(View.VISIBLE, phone.binding.phoneNumberLayout.getVisibility());
        phone.binding.phoneNumberEditText.setText("+40 721 000 111");
        phone.binding.confirmPhoneEditText.setText("+40 721 000 112");
        // Continue is enabled only while both entries are identical.
        assertFalse(next.isEnabled());
        phone.binding.confirmPhoneEditText.setText("+40 721 000 111");
        assertTrue(next.isEnabled());
        // Changed after they matched: Continue turns off, and a click sends nothing.
        phone.binding.phoneNumberEditText.setText("+40 721 000 119");
        assertFalse(next.isEnabled());
        // A click on the disabled button must neither send the number nor close the screen, as the
        // checks below confirm.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(next.isEnabled());
        assertFalse(phone.isFinishing());
        assertNull(server.registration(data.sessionId).get("phoneNumber"));

        phone.binding.confirmPhoneEditText.setText("+40 721 000 119");
        next.performClick();
        waitFor(phone::isFinishing);
        // Only the matching pair is sent, and the number is also kept in data.region.
        assertEquals("+40 721 000 119", server.registration(data.sessionId).get("phoneNumber"));
        assertEquals("+40 721 000 119", data.region);
        shadowOf(contact).receiveResult(toDetail.intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertTrue(rowText(contact.binding.recyclerView1, 0).startsWith("\u2713 "));
    }

    @Test
    public void verifyChannelsIsRefusedWithoutALinkedChannelThenOpensStatistics() throws Exception {
        RegistrationData data = boot();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contact.binding.navigationBar.continueButton.performClick();
        // With nothing linked, the server refuses and the app shows its message without leaving
        // the screen.
        waitFor(() -> "No contact channel has been linked to this registration".equals(dialogMessage()));
        assertNull(shadowOf(contact).peekNextStartedActivity());

        // Links a phone directly through the API, without the screens, so the same button now
        // succeeds.
        assertTrue(api().linkContactPhone(new LinkContactPhoneRequest(data.sessionId, "+40 721 000 111")).execute().isSuccessful());
        contact.binding.navigationBar.continueButton.performClick();
        assertEquals(StatisticsActivity.class.getName(), startedClass(contact));
        assertEquals(Boolean.TRUE, server.registration(data.sessionId).get("contactChannelsVerified"));
    }
}
