/*
 * Robolectric unit tests that use no server. They feed crafted JSON to
 * DataWrapper.errorMessageFromResponse and BasicEntity.listFromJson, call RegistrationData.reset
 * on hand-filled data, and assert exact results.
 */
package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.InputType;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.response.MemberInitResponse;
import org.talnozo.self_registration.data.response.RegistrationLocationResponse;
import org.talnozo.self_registration.data.response.Settings;
import org.talnozo.self_registration.utils.RegistrationData;

/** The data rules the screens rest on: error envelopes, translation lists, resetting a registration. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    /**
     * The message errorMessageFromResponse returns when the body has no usable error envelope.
     */
    private static final String FALLBACK = "Error: Service temporarily unavailable please try again later";

    /**
     * Wraps a literal JSON string as an OkHttp response body, so the parser sees what a failed
     * call delivers.
     */
    private static String errorOf(String body) {
        return DataWrapper.errorMessageFromResponse(
                ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void errorMessageComesFromTheEnvelopeOrFallsBack() {
        assertEquals("Unknown registration: x", errorOf(
                "{\"data\":null,\"error\":{\"code\":404,\"message\":\"Unknown registration: x\",\"type\":\"NotFound\"}}"));
        // A non-JSON body, such as an HTML gateway page, falls back.
        assertEquals(FALLBACK, errorOf("<html>502 Bad Gateway</html>"));
        // A well-formed envelope whose error is null also falls back.
        assertEquals(FALLBACK, errorOf("{\"data\":\"ok\",\"error\":null}"));
        // An error object without a message, however, yields null rather than the fallback text.
        assertNull(errorOf("{\"data\":null,\"error\":{\"code\":500}}"));
    }

    @Test
    public void translationListsBecomeTypedEntities() {
        // The shape LocalizationManager hands out: Gson's maps and lists.
        List<Map> raw = new Gson().fromJson("[{\"id\":\"Pregnant\",\"text\":\"Is pregnant\",\"type\":\"HorizontalRadioButton\","
                + "\"optional\":true,\"options\":[{\"id\":\"Yes\",\"text\":\"Yes\"},{\"id\":\"No\",\"text\":\"No\"}]},"
                + "{\"id\":\"Phone\",\"type\":\"phone\",\"item\":{\"id\":\"Number\",\"hint\":\"+380\"}}]", List.class);

        // Converts the untyped maps and lists into BasicEntity objects, including the nested
        // options and item.
        List<BasicEntity> entities = BasicEntity.listFromJson(raw);

        assertEquals(2, entities.size());
        BasicEntity first = entities.get(0);
        assertEquals("Is pregnant", first.text);
        assertEquals(InputType.HorizontalRadioButton, first.type);
        assertTrue(first.optional);
        assertEquals("No", first.options.get(1).id);
        // The lower-case type "phone" still maps to InputType.Phone.
        assertEquals(InputType.Phone, entities.get(1).type);
        assertEquals("+380", entities.get(1).item.hint);
        // An absent optional stays null rather than turning into false.
        assertNull(entities.get(1).optional);
    }

    @Test
    public void resetKeepsTheLocationUnlessAskedToClearIt() {
        RegistrationData data = new RegistrationData();
        Location location = new Location("gps");
        RegistrationLocationResponse registrationLocation = new RegistrationLocationResponse();
        Settings settings = new Settings(false, false);
        fill(data, location, registrationLocation, settings);

        // With false, reset keeps location, registrationLocation and settings, and clears the
        // session fields, the members and the completion flag.
        data.reset(false);

        assertNull(data.sessionId);
        assertNull(data.memberInit);
        // status resets to the empty string, not to null.
        assertEquals("", data.status);
        assertTrue(data.familyMembers.isEmpty());
        assertFalse(data.completed);
        // assertSame shows the kept values are the same instances, not copies.
        assertSame(location, data.location);
        assertSame(registrationLocation, data.registrationLocation);
        assertSame(settings, data.settings);

        // Refilled so the second reset starts from the same state.
        fill(data, location, registrationLocation, settings);
        // With true, both location fields are dropped too; settings survive either way.
        data.reset(true);

        assertNull(data.sessionId);
        assertNull(data.location);
        assertNull(data.registrationLocation);
        assertSame(settings, data.settings);
    }

    /**
     * Sets one value in each field that reset touches, so every assertion can see whether that
     * field was cleared or kept.
     */
    private static void fill(RegistrationData data, Location location,
            RegistrationLocationResponse registrationLocation, Settings settings) {
        data.sessionId = "registration-guid";
        data.memberInit = new MemberInitResponse();
        data.status = "UA-1234-5678";
        data.familyMembers.add(new FamilyMember(MemberType.Adult));
        data.completed = true;
        data.location = location;
        data.registrationLocation = registrationLocation;
        data.settings = settings;
    }
}
