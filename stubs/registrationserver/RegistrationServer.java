// Stand-in for the registration service (test/start support, not app code): a small HTTP server
// on 127.0.0.1 that answers every endpoint the app calls with the {"data":...,"error":...}
// envelope. The answers come from RegistrationService (state in memory); the texts, lists and
// location config come from location.json beside this file.
package registrationserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RegistrationServer {
    /** A 1x1 PNG served as the landing logo (location.json points the logo key at it). */
    private static final byte[] LOGO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final ExecutorService executor;
    private final RegistrationService service;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Map<String, String>> lastHeaders = new HashMap<>();
    private final Map<String, String> lastBodies = new HashMap<>();

    private RegistrationServer(HttpServer http, ExecutorService executor, JsonObject data) {
        this.http = http;
        this.executor = executor;
        this.service = new RegistrationService(data, root());
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static RegistrationServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            JsonObject data = JsonParser.parseString(loadData().replace("{{server}}", root)).getAsJsonObject();
            ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "registration-server");
                t.setDaemon(true);
                return t;
            });
            RegistrationServer server = new RegistrationServer(http, executor, data);
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        RegistrationServer server = start();
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private static String loadData() throws IOException {
        try (InputStream in = RegistrationServer.class.getResourceAsStream("/registrationserver/location.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return Files.readString(Paths.get("stubs/registrationserver/location.json"));
    }

    private String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The app's base URL: http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return root() + "api/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- what a run can read or set ----

    /** Snapshot of a registration (null: the latest one), or null if unknown. */
    public synchronized Map<String, Object> registration(String guid) {
        return snapshot(service.registrations, guid);
    }

    /** Snapshot of a member (null: the latest one), or null if unknown. */
    public synchronized Map<String, Object> member(String guid) {
        return snapshot(service.members, guid);
    }

    /** Headers (case-insensitive names) of the last request to an endpoint, e.g. "RegistrationInit", "upload". */
    public synchronized Map<String, String> lastHeaders(String endpoint) {
        return lastHeaders.get(endpoint);
    }

    /** Body of the last request to an endpoint (for "upload": its size). */
    public synchronized String lastBody(String endpoint) {
        return lastBodies.get(endpoint);
    }

    /**
     * Viber/Telegram: the code the bot gives after a greeting, bound to the registration (null: any
     * registration may link it). WhatsApp/Email: the code last sent by SendWhatsAppCode/SendEmailCode.
     */
    public synchronized String messengerCode(String registrationGuid, String channel) {
        if (channel.equalsIgnoreCase("Viber") || channel.equalsIgnoreCase("Telegram")) {
            return service.botCode(registrationGuid, channel.equalsIgnoreCase("Viber") ? "Viber" : "Telegram");
        }
        return service.sentCode(registrationGuid, channel.equalsIgnoreCase("Email") ? "Email" : "WhatsApp");
    }

    /** The person record the identity app shares for a member (null: for any member); null info clears it. */
    public synchronized void setPersonInfo(String memberGuid, Map<String, Object> info) {
        service.setPersonInfo(memberGuid, info);
    }

    public synchronized void setSettings(boolean diia, boolean rrQR) {
        service.setSettings(diia, rrQR);
    }

    /** The link the identity app opens when it hands back to the app; its path carries the member guid. */
    public String returnLink(String memberGuid) {
        return service.returnLink(memberGuid);
    }

    /** The relocation link sent to a registrant: .../Relocate/<registration code>, or null before Reviewed. */
    public synchronized String relocateLink(String registrationGuid) {
        Map<String, Object> reg = service.registrations.get(registrationGuid);
        Object code = reg == null ? null : reg.get("registrationCode");
        return code == null ? null : RegistrationService.LINK_HOST + "Relocate/" + code;
    }

    /** Bytes stored by the PUT of an upload key, or null. */
    public synchronized byte[] upload(String key) {
        return service.upload(key);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> snapshot(Map<String, Map<String, Object>> all, String guid) {
        Map<String, Object> item = null;
        if (guid != null) item = all.get(guid);
        else for (Map<String, Object> m : all.values()) item = m;
        return item == null ? null : gson.fromJson(gson.toJson(item), LinkedHashMap.class);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        byte[] raw = ex.getRequestBody().readAllBytes();
        int status = 200;
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        synchronized (this) {
            try {
                Object data;
                if (path.startsWith("/api/")) {
                    String endpoint = path.substring("/api/".length());
                    String name = endpoint.substring(endpoint.lastIndexOf('/') + 1);
                    record(name, ex, new String(raw, StandardCharsets.UTF_8));
                    if (endpoint.equals("Translations")) {
                        data = service.translations(query(ex, "language"));
                    } else if (endpoint.startsWith("Registration/") || endpoint.startsWith("Upload/")) {
                        expect(method, "POST");
                        data = service.call(name, parse(raw));
                    } else {
                        throw ApiException.notFound("endpoint", endpoint);
                    }
                } else if (path.startsWith("/upload/")) {
                    record("upload", ex, raw.length + " bytes");
                    expect(method, "PUT");
                    data = service.storeUpload(path.substring("/upload/".length()), raw);
                } else if (path.startsWith("/bot/")) {
                    String channel = path.substring("/bot/".length());
                    if (!channel.equals("Viber") && !channel.equals("Telegram")) throw ApiException.notFound("bot", channel);
                    Map<String, Object> greeting = new LinkedHashMap<>();
                    greeting.put("code", service.botCode(null, channel));
                    data = greeting;
                } else if (path.equals("/files/logo.png")) {
                    data = null;
                    contentType = "image/png";
                } else {
                    throw ApiException.notFound("path", path);
                }
                out = contentType.equals("image/png") ? LOGO : envelope(data, null);
            } catch (ApiException e) {
                status = e.code;
                out = envelope(null, e);
            } catch (RuntimeException e) {
                status = 500;
                out = envelope(null, new ApiException(500, "Internal", String.valueOf(e)));
            }
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void record(String name, HttpExchange ex, String body) {
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey(), String.join(",", h.getValue()));
        }
        lastHeaders.put(name, headers);
        lastBodies.put(name, body);
    }

    private static void expect(String method, String wanted) {
        if (!method.equals(wanted)) throw new ApiException(405, "MethodNotAllowed", "Use " + wanted + ", not " + method);
    }

    private static JsonObject parse(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new ApiException(400, "BadRequest", "The body is not a JSON object");
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private byte[] envelope(Object data, ApiException error) {
        JsonObject env = new JsonObject();
        env.add("data", gson.toJsonTree(data));
        if (error == null) {
            env.add("error", null);
        } else {
            JsonObject err = new JsonObject();
            err.addProperty("code", error.code);
            err.addProperty("message", error.getMessage());
            err.addProperty("type", error.type);
            env.add("error", err);
        }
        return gson.toJson(env).getBytes(StandardCharsets.UTF_8);
    }
}
