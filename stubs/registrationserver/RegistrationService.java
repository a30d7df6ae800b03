// Stand-in for the registration service (test/start support, not app code): the state and the
// answer of every app endpoint. Everything is kept in memory and every answer is computed from
// what was sent before. Also holds the plain stand-ins of the messenger bots (Viber/Telegram
// codes) and of the external identity app (deep links and the person record behind them).
package registrationserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class RegistrationService {
    /** Host of the links the app receives from outside (identity app return, relocation). */
    static final String LINK_HOST = "https://registration.test/";
    /** Photo types a member needs processed before VerifyMember succeeds; a child gives only the first. */
    static final String[] REQUIRED_PHOTOS = {"DocumentImage", "SelfieWithDocument"};
    static final String EXTRA_PHOTO = "ExtraDocumentImage";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonObject data;
    private final String serverRoot;

    final Map<String, Map<String, Object>> locations = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> registrations = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> exchanges = new LinkedHashMap<>();
    private final Map<String, String[]> botCodes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> personInfo = new LinkedHashMap<>();
    private boolean diia;
    private boolean rrQR;

    RegistrationService(JsonObject data, String serverRoot) {
        this.data = data;
        this.serverRoot = serverRoot;
        JsonObject settings = data.getAsJsonObject("settings");
        diia = settings.get("diia").getAsBoolean();
        rrQR = settings.get("rrQR").getAsBoolean();
    }

    Object call(String name, JsonObject body) {
        switch (name) {
            case "Settings": return settings();
            case "RegistrationLocation": return registrationLocation(body);
            case "RegistrationLocationwRef": return relocate(body);
            case "RegistrationInit": return registrationInit(body);
            case "HaveAllClicked": return mark(body, "checklistDone");
            case "ConsentReceived": return mark(body, "consentReceived");
            case "RegistrationSelfAttestation": return attestation(body);
            case "RegisteredStatistics": return statistics(body);
            case "FamilyComposed": return familyComposed(body);
            case "RemoveFamilyMember": return removeFamilyMember(body);
            case "VerifyFamily": return verifyFamily(body);
            case "VerifyContactChannels": return verifyContactChannels(body);
            case "Reviewed": return reviewed(body);
            case "RegistrationFinish": return finish(body);
            case "FocalPointInit": return memberInit(body, "FocalPoint");
            case "AdultInit": return memberInit(body, "Adult");
            case "ChildInit": return memberInit(body, "Child");
            case "ResetDocumentsToNewType": return resetDocuments(body);
            case "UpdateMemberPersonalDetails": return personalDetails(body);
            case "UpdateMemberVulnerabilities": return vulnerabilities(body);
            case "VerifyExtraDocument": return verifyExtraDocument(body);
            case "VerifyMember": return verifyMember(body);
            case "SendWhatsAppCode": return sendCode(body, "WhatsApp", "phoneNumber");
            case "SendEmailCode": return sendCode(body, "Email", "emailAddress");
            case "LinkWhatsapp": return linkSentCode(body, "WhatsApp");
            case "LinkEmail": return linkSentCode(body, "Email");
            case "LinkViber": return linkBotCode(body, "Viber");
            case "LinkTelegram": return linkBotCode(body, "Telegram");
            case "LinkContactPhone": return linkPhone(body);
            case "GetDiiaDeepLink": return deepLink(body);
            case "GetDiiaDeepLinkFromQR": return deepLinkFromQr(body);
            case "DiiaPersonInfo": return personInfo(body);
            case "GetUploadUrl": return uploadUrl();
            case "ProcessUploadedFile": return processUpload(body, false);
            case "ProcessExtraDocumentUploadedFile": return processUpload(body, true);
            default: throw ApiException.notFound("endpoint", name);
        }
    }

    // ---- translations, settings, locations ----

    JsonObject translations(String language) {
        if (language == null || language.isEmpty()) throw ApiException.missing("language");
        JsonObject overrides = data.getAsJsonObject("languages").getAsJsonObject(language);
        if (overrides == null) throw ApiException.notFound("language", language);
        JsonObject result = data.getAsJsonObject("translations").deepCopy();
        for (Map.Entry<String, JsonElement> e : overrides.entrySet()) result.add(e.getKey(), e.getValue().deepCopy());
        return result;
    }

    private Map<String, Object> settings() {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("diia", diia);
        s.put("rrQR", rrQR);
        return s;
    }

    void setSettings(boolean diia, boolean rrQR) {
        this.diia = diia;
        this.rrQR = rrQR;
    }

    private Map<String, Object> newLocation(JsonObject body) {
        Map<String, Object> loc = new LinkedHashMap<>();
        loc.put("locationGuid", UUID.randomUUID().toString());
        loc.put("latitude", number(body, "latitude"));
        loc.put("longitude", number(body, "longitude"));
        for (String f : new String[]{"altitude", "accuracy", "precision", "mock", "locationMetadata"}) {
            if (body.has(f)) loc.put(f, plain(body.get(f)));
        }
        locations.put((String) loc.get("locationGuid"), loc);
        return loc;
    }

    private Map<String, Object> registrationLocation(JsonObject body) {
        JsonObject config = data.getAsJsonObject("location");
        JsonObject area = config.getAsJsonObject("area");
        double latitude = number(body, "latitude");
        double longitude = number(body, "longitude");
        if (latitude < area.get("minLatitude").getAsDouble() || latitude > area.get("maxLatitude").getAsDouble()
                || longitude < area.get("minLongitude").getAsDouble() || longitude > area.get("maxLongitude").getAsDouble()) {
            throw ApiException.invalid("No registration programme serves the location " + latitude + ", " + longitude);
        }
        Map<String, Object> loc = newLocation(body);
        @SuppressWarnings("unchecked")
        Map<String, Object> answer = gson.fromJson(config, LinkedHashMap.class);
        answer.put("locationGuid", loc.get("locationGuid"));
        return answer;
    }

    private Map<String, Object> relocate(JsonObject body) {
        String ref = required(body, "referenceNumber").trim();
        Map<String, Object> reg = null;
        for (Map<String, Object> r : registrations.values()) {
            if (ref.equals(r.get("registrationCode"))) reg = r;
        }
        if (reg == null) throw ApiException.notFound("reference number", ref);
        Map<String, Object> loc = newLocation(body);
        reg.put("locationGuid", loc.get("locationGuid"));
        list(reg, "relocations").add(loc.get("locationGuid"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("registrationGuid", reg.get("registrationGuid"));
        answer.put("registrationCode", ref);
        answer.put("locationGuid", loc.get("locationGuid"));
        answer.put("country", data.getAsJsonObject("location").get("country").getAsString());
        return answer;
    }

    // ---- registrations ----

    private Map<String, Object> registrationInit(JsonObject body) {
        String locationGuid = required(body, "locationGuid");
        if (!locations.containsKey(locationGuid)) throw ApiException.notFound("location", locationGuid);
        String language = required(body, "language");
        if (!data.getAsJsonObject("languages").has(language)) throw ApiException.notFound("language", language);
        Map<String, Object> reg = new LinkedHashMap<>();
        reg.put("registrationGuid", UUID.randomUUID().toString());
        reg.put("locationGuid", locationGuid);
        reg.put("language", language);
        reg.put("members", new ArrayList<String>());
        reg.put("channels", new LinkedHashMap<String, Object>());
        registrations.put((String) reg.get("registrationGuid"), reg);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("registrationGuid", reg.get("registrationGuid"));
        answer.put("language", language);
        return answer;
    }

    private String mark(JsonObject body, String flag) {
        Map<String, Object> reg = registration(body);
        reg.put(flag, true);
        return (String) reg.get("registrationGuid");
    }

    private String attestation(JsonObject body) {
        Map<String, Object> reg = registration(body);
        Map<String, Object> answers = new LinkedHashMap<>();
        for (String f : new String[]{"currentSituation", "healthCareAccess", "cashAssistance", "cashAssistanceFromOrganization"}) {
            answers.put(f, required(body, f));
        }
        reg.put("attestation", answers);
        return (String) reg.get("registrationGuid");
    }

    private String statistics(JsonObject body) {
        Map<String, Object> reg = registration(body);
        required(body, "romaniaArrivalDate");
        Map<String, Object> stats = plainMap(body);
        stats.remove("registrationGuid");
        reg.put("statistics", stats);
        return (String) reg.get("registrationGuid");
    }

    private String familyComposed(JsonObject body) {
        Map<String, Object> reg = registration(body);
        int count = (int) number(body, "memberCount");
        if (count < 1) throw ApiException.invalid("memberCount must be at least 1 (the focal point), was " + count);
        reg.put("memberCount", count);
        return (String) reg.get("registrationGuid");
    }

    private String removeFamilyMember(JsonObject body) {
        Map<String, Object> reg = registration(body);
        Map<String, Object> member = member(reg, required(body, "memberGuid"));
        if ("FocalPoint".equals(member.get("registeredMemberType"))) {
            throw ApiException.invalid("The focal point cannot be removed from the family");
        }
        members.remove(member.get("registeredMemberGuid"));
        list(reg, "members").remove(member.get("registeredMemberGuid"));
        return (String) member.get("registeredMemberGuid");
    }

    private String verifyFamily(JsonObject body) {
        Map<String, Object> reg = registration(body);
        List<String> family = new ArrayList<>();
        checkFamilyMember(reg, required(body, "focalPointGuid"), "FocalPoint", family);
        for (String field : new String[]{"adultGuids", "childGuids"}) {
            JsonArray guids = body.has(field) && body.get(field).isJsonArray() ? body.getAsJsonArray(field) : new JsonArray();
            for (JsonElement g : guids) checkFamilyMember(reg, g.getAsString(), field.startsWith("adult") ? "Adult" : "Child", family);
        }
        Object count = reg.get("memberCount");
        if (count != null && (int) count != family.size()) {
            throw ApiException.invalid("The family was composed of " + count + " members but the family sent has " + family.size());
        }
        reg.put("family", family);
        reg.put("familyVerified", true);
        return (String) reg.get("registrationGuid");
    }

    private void checkFamilyMember(Map<String, Object> reg, String guid, String type, List<String> family) {
        Map<String, Object> member = member(reg, guid);
        if (!type.equals(member.get("registeredMemberType"))) {
            throw ApiException.invalid("Member " + guid + " is a " + member.get("registeredMemberType") + ", not a " + type);
        }
        if (member.get("personalDetails") == null) throw ApiException.invalid("Member " + guid + " has no personal details");
        if (family.contains(guid)) throw ApiException.invalid("Member " + guid + " is listed twice");
        family.add(guid);
    }

    private String verifyContactChannels(JsonObject body) {
        Map<String, Object> reg = registration(body);
        Map<String, Object> channels = map(reg, "channels");
        if (channels.isEmpty() && reg.get("phoneNumber") == null) {
            throw ApiException.invalid("No contact channel has been linked to this registration");
        }
        reg.put("contactChannelsVerified", true);
        return String.join(",", channels.keySet());
    }

    private Map<String, Object> reviewed(JsonObject body) {
        Map<String, Object> reg = registration(body);
        if (reg.get("registrationCode") == null) {
            String code;
            do {
                code = data.getAsJsonObject("location").get("country").getAsString() + "-" + digits(4) + "-" + digits(4);
            } while (codeTaken(code));
            reg.put("registrationCode", code);
        }
        reg.put("reviewed", true);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("registrationCode", reg.get("registrationCode"));
        return answer;
    }

    private boolean codeTaken(String code) {
        for (Map<String, Object> r : registrations.values()) if (code.equals(r.get("registrationCode"))) return true;
        return false;
    }

    private String finish(JsonObject body) {
        Map<String, Object> reg = registration(body);
        if (reg.get("registrationCode") == null) throw ApiException.invalid("The registration has not been reviewed yet");
        reg.put("finished", true);
        return (String) reg.get("registrationCode");
    }

    // ---- members ----

    private Map<String, Object> memberInit(JsonObject body, String type) {
        Map<String, Object> reg = registration(body);
        String sentType = string(body, "registeredMemberType");
        if (sentType != null && !sentType.equals(type)) {
            throw ApiException.invalid("registeredMemberType " + sentType + " sent to the " + type + " init");
        }
        String documentType = required(body, "documentType");
        if (type.equals("FocalPoint")) {
            for (Object g : list(reg, "members")) {
                if ("FocalPoint".equals(members.get(g).get("registeredMemberType"))) {
                    throw ApiException.invalid("The registration already has a focal point: " + g);
                }
            }
        }
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("registeredMemberGuid", UUID.randomUUID().toString());
        member.put("registrationGuid", reg.get("registrationGuid"));
        member.put("registeredMemberType", type);
        member.put("documentType", documentType);
        member.put("documentName", string(body, "documentName"));
        member.put("files", new LinkedHashMap<String, Object>());
        member.put("verified", false);
        members.put((String) member.get("registeredMemberGuid"), member);
        list(reg, "members").add(member.get("registeredMemberGuid"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("registrationGuid", reg.get("registrationGuid"));
        answer.put("language", reg.get("language"));
        for (String f : new String[]{"registeredMemberType", "documentType", "documentName", "registeredMemberGuid"}) {
            answer.put(f, member.get(f));
        }
        return answer;
    }

    private String resetDocuments(JsonObject body) {
        Map<String, Object> member = member(registration(body), required(body, "registeredMemberGuid"));
        member.put("documentType", required(body, "documentType"));
        member.put("documentName", string(body, "documentName"));
        member.put("files", new LinkedHashMap<String, Object>());
        for (String f : new String[]{"extraDocumentFile", "extraDocumentNumber", "personalDetails", "personInfo"}) member.remove(f);
        member.put("verified", false);
        return (String) member.get("documentType");
    }

    private String personalDetails(JsonObject body) {
        Map<String, Object> member = member(registration(body), required(body, "registeredMemberGuid"));
        String documentType = string(body, "documentType");
        if (documentType != null && !documentType.equals(member.get("documentType"))) {
            throw ApiException.invalid("The member was initialised with document type " + member.get("documentType") + ", not " + documentType);
        }
        Map<String, Object> details = new LinkedHashMap<>();
        for (String f : new String[]{"givenName", "familyName", "birthDate", "sex", "documentNumber"}) details.put(f, required(body, f));
        if (!((String) details.get("birthDate")).matches("\\d{1,2}-\\d{1,2}-\\d{4}")) {
            throw ApiException.invalid("birthDate must be day-month-year (dd-MM-yyyy), was " + details.get("birthDate"));
        }
        for (String f : new String[]{"taxPayerNumber", "temporaryProtectionNumber"}) {
            if (string(body, f) != null) details.put(f, string(body, f));
        }
        member.put("personalDetails", details);
        return (String) member.get("registeredMemberGuid");
    }

    private String vulnerabilities(JsonObject body) {
        Map<String, Object> member = member(registration(body), required(body, "registeredMemberGuid"));
        Map<String, Object> flags = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) flags.put(e.getKey(), v.getAsBoolean());
        }
        member.put("vulnerabilities", flags);
        return (String) member.get("registeredMemberGuid");
    }

    private String verifyExtraDocument(JsonObject body) {
        Map<String, Object> member = member(registration(body), required(body, "registeredMemberGuid"));
        member.put("extraDocumentNumber", required(body, "extraDocumentNumber").trim());
        return (String) member.get("extraDocumentNumber");
    }

    private String verifyMember(JsonObject body) {
        Map<String, Object> member = member(registration(body), required(body, "registeredMemberGuid"));
        List<String> missing = new ArrayList<>();
        int required = "Child".equals(member.get("registeredMemberType")) ? 1 : REQUIRED_PHOTOS.length;
        for (int i = 0; i < required; i++) if (!map(member, "files").containsKey(REQUIRED_PHOTOS[i])) missing.add(REQUIRED_PHOTOS[i]);
        if (!missing.isEmpty()) {
            throw ApiException.invalid("Photos not uploaded for this member: " + String.join(", ", missing));
        }
        member.put("verified", true);
        return (String) member.get("registeredMemberGuid");
    }

    // ---- uploads ----

    private Map<String, Object> uploadUrl() {
        String key = UUID.randomUUID().toString();
        uploads.put(key, null);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("url", serverRoot + "upload/" + key);
        answer.put("key", key);
        return answer;
    }

    String storeUpload(String key, byte[] bytes) {
        if (!uploads.containsKey(key)) throw ApiException.notFound("upload key", key);
        if (bytes.length == 0) throw ApiException.invalid("The upload is empty");
        uploads.put(key, bytes);
        return key;
    }

    private Map<String, Object> processUpload(JsonObject body, boolean extraDocument) {
        String memberGuid = required(body, "registeredMemberId");
        Map<String, Object> member = members.get(memberGuid);
        if (member == null) throw ApiException.notFound("member", memberGuid);
        String key = required(body, "originalKey");
        if (!uploads.containsKey(key)) throw ApiException.notFound("upload key", key);
        byte[] bytes = uploads.get(key);
        if (bytes == null) throw ApiException.invalid("Nothing was uploaded under key " + key);
        String photoType = extraDocument ? EXTRA_PHOTO : required(body, "photoType");
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("registeredMemberId", memberGuid);
        file.put("originalKey", key);
        file.put("fileSize", bytes.length);
        file.put("photoType", photoType);
        file.put("fileName", string(body, "fileName"));
        file.put("fileExtension", string(body, "fileExtension"));
        Map<String, Object> stored = new LinkedHashMap<>(file);
        if (body.has("imageMetadata")) stored.put("imageMetadata", plain(body.get("imageMetadata")));
        if (extraDocument) member.put("extraDocumentFile", stored);
        else map(member, "files").put(photoType, stored);
        return file;
    }

    byte[] upload(String key) {
        return uploads.get(key);
    }

    // ---- contact channels and the messenger bots ----

    private String sendCode(JsonObject body, String channel, String addressField) {
        Map<String, Object> reg = registration(body);
        String address = required(body, addressField).trim();
        if (channel.equals("Email") ? !address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !address.matches("\\+?[0-9 ()-]{4,}")) {
            throw ApiException.invalid("Not a valid " + addressField + ": " + address);
        }
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("code", digits(6));
        sent.put("address", address);
        map(reg, "sentCodes").put(channel, sent);
        return "A code was sent to " + address;
    }

    private String linkSentCode(JsonObject body, String channel) {
        Map<String, Object> reg = registration(body);
        String code = required(body, "code").trim();
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = (Map<String, Object>) map(reg, "sentCodes").get(channel);
        if (sent == null) throw ApiException.invalid("No " + channel + " code was sent for this registration");
        if (!code.equals(sent.get("code"))) throw ApiException.invalid("Wrong " + channel + " code");
        map(reg, "sentCodes").remove(channel);
        map(reg, "channels").put(channel, sent.get("address"));
        return (String) sent.get("address");
    }

    private String linkBotCode(JsonObject body, String channel) {
        Map<String, Object> reg = registration(body);
        String code = required(body, "code").trim();
        String[] issued = botCodes.get(code);
        if (issued == null || !issued[0].equals(channel) || (issued[1] != null && !issued[1].equals(reg.get("registrationGuid")))) {
            throw ApiException.invalid("Wrong " + channel + " code");
        }
        botCodes.remove(code);
        map(reg, "channels").put(channel, issued[2]);
        return issued[2];
    }

    /** The bot answers a greeting with a code; bound to a registration when one is given. */
    String botCode(String registrationGuid, String channel) {
        if (registrationGuid != null && !registrations.containsKey(registrationGuid)) {
            throw ApiException.notFound("registration", registrationGuid);
        }
        for (Map.Entry<String, String[]> e : botCodes.entrySet()) {
            String[] v = e.getValue();
            if (registrationGuid != null && v[0].equals(channel) && registrationGuid.equals(v[1])) return e.getKey();
        }
        String code;
        do { code = digits(6); } while (botCodes.containsKey(code));
        botCodes.put(code, new String[]{channel, registrationGuid, channel.toLowerCase() + "-chat-" + digits(8)});
        return code;
    }

    @SuppressWarnings("unchecked")
    String sentCode(String registrationGuid, String channel) {
        Map<String, Object> reg = registrations.get(registrationGuid);
        Object sent = reg == null ? null : map(reg, "sentCodes").get(channel);
        return sent == null ? null : (String) ((Map<String, Object>) sent).get("code");
    }

    private String linkPhone(JsonObject body) {
        Map<String, Object> reg = registration(body);
        String phone = required(body, "phoneNumber").trim();
        if (!phone.matches("\\+?[0-9 ()-]{4,}")) throw ApiException.invalid("Not a valid phoneNumber: " + phone);
        reg.put("phoneNumber", phone);
        return phone;
    }

    // ---- the external identity app ----

    String returnLink(String memberGuid) {
        return LINK_HOST + "identity/return/" + memberGuid;
    }

    private Map<String, Object> deepLink(JsonObject body) {
        Map<String, Object> member = member(registration(body), required(body, "registeredMemberGuid"));
        String memberGuid = (String) member.get("registeredMemberGuid");
        String exchangeGuid = UUID.randomUUID().toString();
        String deepLink = "https://identity.test/share/" + exchangeGuid + "?return="
                + URLEncoder.encode(returnLink(memberGuid), StandardCharsets.UTF_8);
        Map<String, String> exchange = new LinkedHashMap<>();
        exchange.put("memberGuid", memberGuid);
        exchange.put("deepLink", deepLink);
        exchanges.put(exchangeGuid, exchange);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("guid", exchangeGuid);
        answer.put("deepLinkResponse", deepLink);
        answer.put("rrLink", LINK_HOST + "identity/qr/" + exchangeGuid);
        answer.put("registeredMemberId", memberGuid);
        return answer;
    }

    private String deepLinkFromQr(JsonObject body) {
        if (body.size() == 0) throw ApiException.missing("QR code content");
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            JsonElement value = field.getValue();
            if (!value.isJsonPrimitive()) continue;
            for (Map.Entry<String, Map<String, String>> e : exchanges.entrySet()) {
                if (value.getAsString().contains(e.getKey())) return e.getValue().get("deepLink");
            }
        }
        throw ApiException.notFound("QR code", body.toString());
    }

    private Map<String, Object> personInfo(JsonObject body) {
        Map<String, Object> member = member(registration(body), required(body, "registeredMemberGuid"));
        String memberGuid = (String) member.get("registeredMemberGuid");
        boolean asked = false;
        for (Map<String, String> e : exchanges.values()) asked |= memberGuid.equals(e.get("memberGuid"));
        if (!asked) throw ApiException.invalid("The identity app was never asked for member " + memberGuid);
        Map<String, Object> info = personInfo.containsKey(memberGuid) ? personInfo.get(memberGuid) : personInfo.get(null);
        if (info == null) throw new ApiException(404, "NotFound", "The identity app has shared no person record for member " + memberGuid);
        member.put("personInfo", info);
        return info;
    }

    void setPersonInfo(String memberGuid, Map<String, Object> info) {
        if (info == null) personInfo.remove(memberGuid);
        else personInfo.put(memberGuid, new LinkedHashMap<>(info));
    }

    // ---- helpers ----

    private Map<String, Object> registration(JsonObject body) {
        String guid = required(body, "registrationGuid");
        Map<String, Object> reg = registrations.get(guid);
        if (reg == null) throw ApiException.notFound("registration", guid);
        return reg;
    }

    private Map<String, Object> member(Map<String, Object> reg, String guid) {
        Map<String, Object> member = members.get(guid);
        if (member == null || !member.get("registrationGuid").equals(reg.get("registrationGuid"))) {
            throw ApiException.notFound("member of registration " + reg.get("registrationGuid"), guid);
        }
        return member;
    }

    private static String string(JsonObject body, String field) {
        JsonElement e = body.get(field);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String required(JsonObject body, String field) {
        String v = string(body, field);
        if (v == null || v.trim().isEmpty()) throw ApiException.missing(field);
        return v;
    }

    private static double number(JsonObject body, String field) {
        String v = required(body, field);
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiException(400, "BadField", field + " is not a number: " + v);
        }
    }

    /** JSON to plain Java values; org.json objects sent through Gson arrive as {"nameValuePairs":{...}}. */
    private Object plain(JsonElement e) {
        if (e.isJsonObject() && e.getAsJsonObject().size() == 1 && e.getAsJsonObject().has("nameValuePairs")) {
            e = e.getAsJsonObject().get("nameValuePairs");
        }
        return gson.fromJson(e, Object.class);
    }

    private Map<String, Object> plainMap(JsonObject body) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) m.put(e.getKey(), plain(e.getValue()));
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> owner, String field) {
        return (Map<String, Object>) owner.computeIfAbsent(field, k -> new LinkedHashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> owner, String field) {
        return (List<Object>) owner.computeIfAbsent(field, k -> new ArrayList<Object>());
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
