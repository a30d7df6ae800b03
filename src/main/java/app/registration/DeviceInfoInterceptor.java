/*
 * Adds a "metadata" object describing the device to the JSON body of outgoing POST requests, plus
 * a stored location reading while registrationData.completed is set. intercept writes the body out
 * to a string and parses it with org.json. It then builds the metadata as a JSON string from
 * android.os.Build values, getMacAddress and the static registrationData, parses that string and
 * puts it under "metadata". Requests that are not POST, lack a body or content type, or whose
 * subtype lacks "json" keep their body, and any JSON failure sends the original request.
 */
package app.registration;

import android.os.Build;

import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.talnozo.self_registration.utils.RegistrationData;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class DeviceInfoInterceptor implements Interceptor  {

    // The app's RegistrationData, set by its provider; read on every request.
    public static RegistrationData registrationData = new RegistrationData();

    public DeviceInfoInterceptor(RegistrationData registrationData){
        this.registrationData = registrationData;
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Check if this is a POST request with a JSON body
        String method = request.method();
        RequestBody requestBody = request.body();

        // The body's own media type decides here, not the Content-Type header that
        // HeaderInterceptor adds. Gson-encoded bodies are application/json, while bodiless POSTs
        // carry no type and are skipped.
        if (method.equals("POST") && requestBody != null && requestBody.contentType() != null) {
            MediaType contentType = requestBody.contentType();

            if (contentType != null) {
                String subtype = contentType.subtype();

                if (subtype.contains("json")) {
                    // Read the request body JSON
                    String jsonString;

                    try {
                        Buffer buffer = new Buffer();
                        requestBody.writeTo(buffer);
                        jsonString = buffer.readUtf8();
                    } catch (IOException e) {
                        // The exception text does not start with a brace, so the JSONObject
                        // constructor below throws JSONException and the original request goes on.
                        jsonString = e.toString();
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);

                        // Create the "metadata" object in string form
                        String uuidPart = registrationData.birthDate != null ? "{\"UUID\":\"" + registrationData.birthDate + "\"," : "{";

                        // uuidPart opens the object and, when registrationData.birthDate is
                        // non-null, adds it as the UUID entry. Every value is inserted as a quoted
                        // string, SDK_INT too, e.g. "SDK_INT":"33". The SKU group needs API 31 (S)
                        // and PARTITION_NAME_SYSTEM, always "system", needs API 29 (Q), so older
                        // devices omit those keys. MAC_ADDRESS comes last with no trailing comma,
                        // so whatever follows must start with one.
                        String metadataString = uuidPart +
                                "\"MODEL\":\"" + Build.MODEL + "\"," +
                                "\"ID\":\"" + Build.ID + "\"," +
                                "\"MANUFACTURER\":\"" + Build.MANUFACTURER + "\"," +
                                "\"BRAND\":\"" + Build.BRAND + "\"," +
                                "\"TYPE\":\"" + Build.TYPE + "\"," +
                                "\"USER\":\"" + Build.USER + "\"," +
                                "\"BASE\":\"1\"," +
                                "\"INCREMENTAL\":\"" + Build.VERSION.INCREMENTAL + "\"," +
                                "\"SDK_INT\":\"" + Build.VERSION.SDK_INT + "\"," +
                                "\"BOARD\":\"" + Build.BOARD + "\"," +
                                "\"BRAND\":\"" + Build.BRAND + "\"," +
                                "\"HOST\":\"" + Build.HOST + "\"," +
                                "\"FINGERPRINT\":\"" + Build.FINGERPRINT + "\"," +
                                "\"RELEASE\":\"" + Build.VERSION.RELEASE + "\"," +
                                "\"DISPLAY\":\"" + Build.DISPLAY + "\"," +
                                "\"HARDWARE\":\"" + Build.HARDWARE + "\"," +
                                "\"BOOTLOADER\":\"" + Build.BOOTLOADER + "\"," +
                                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                        "\"SKU\":\"" + Build.SKU + "\"," +
                                                "\"ODM_SKU\":\"" + Build.ODM_SKU + "\"," +
                                                "\"SOC_MANUFACTURER\":\"" + Build.SOC_MANUFACTURER + "\","
                                        : "") +
                                "\"PRODUCT\":\"" + Build.PRODUCT + "\"," +
                                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                                        "\"PARTITION_NAME_SYSTEM\":\"" + "system" + "\","
                                        : "") +
                                "\"MAC_ADDRESS\":\"" + getMacAddress() + "\"";

                        // completed is cleared before the location string is built, so a parse
                        // failure further down still uses up the reading.
                        if(registrationData.location != null && registrationData.completed)
                        {
                            // The location is attached to a single request only
                            registrationData.completed = false;
                            // Latitude, longitude, altitude, accuracy and speed go in as bare
                            // numbers. The location object stays open for the optional fields and
                            // is closed after them.
                            metadataString = metadataString + ",\"location\":" + "{\"latitude\":" + registrationData.location.getLatitude() +
                                    ",\"longitude\":" + registrationData.location.getLongitude() +
                                    ",\"provider\":" + registrationData.location.getProvider() +
                                    ",\"altitude\":" + registrationData.location.getAltitude() +
                                    ",\"accuracy\":" + registrationData.location.getAccuracy() +
                                    ",\"speed\":" + registrationData.location.getSpeed();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                metadataString = metadataString + ",\"verticalAccuracyMeters\":" + registrationData.location.getVerticalAccuracyMeters();
                            }
                            // isMock needs API 31 (S), and older releases fall back to
                            // isFromMockProvider, so is_mock is present at every API level.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                metadataString = metadataString + ",\"is_mock\":" + registrationData.location.isMock();
                            }else {
                                metadataString = metadataString + ",\"is_mock\":" + registrationData.location.isFromMockProvider();
                            }
                            if(registrationData.location.getExtras() != null)
                            {
                                // JSONObject.quote escapes Bundle.toString into a JSON string
                                // literal, so quotes or braces inside the extras cannot break the
                                // object.
                                metadataString = metadataString + ",\"extras\":" + JSONObject.quote(String.valueOf(registrationData.location.getExtras()));
                            }
                            metadataString = metadataString + "}";
                        }

                        metadataString = metadataString + "}";

                        // Parsing the hand-built string validates it, and a malformed one throws
                        // JSONException. put then replaces any "metadata" key the caller already
                        // sent.
                        JSONObject metadataObject = new JSONObject(metadataString);

                        // Add the "metadata" object to the original JSON
                        jsonObject.put("metadata", metadataObject);

                        // Convert the modified JSON back to the request body
                        RequestBody updatedRequestBody = RequestBody.create(requestBody.contentType(), jsonObject.toString());

                        // Use the updated body for the modified request
                        requestBody = updatedRequestBody;

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A null body marks the rewrite as dropped: the builder step is skipped
                        // and the request from the chain goes on as it came.
                        requestBody = null;
                    }
                }

                // Build the modified request
                Request.Builder requestBuilder = request.newBuilder();

                if (requestBody != null) {
                    requestBuilder.method("POST", requestBody);
                    request = requestBuilder.build();
                }
            }
        }

        // Proceed with the modified request
        return chain.proceed(request);
    }


        /**
         * Looks for the interface named wlan0 in any letter case and joins its hardware address
         * bytes as upper-case hex pairs. %02X prints a Byte as unsigned, so bytes 0x02 and 0xAB
         * give "02:AB". Returns an empty string when that interface has no address, and "Unknown"
         * when no interface matches or any exception is thrown.
         */
        public static String getMacAddress() {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface networkInterface : interfaces) {
                    if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = networkInterface.getHardwareAddress();
                        if (macBytes == null) {
                            return "";
                        }

                        StringBuilder result = new StringBuilder();
                        for (byte b : macBytes) {
                            result.append(String.format("%02X:", b));
                        }
                        // Drops the colon after the last pair; the length check keeps an empty
                        // address array from failing.
                        if (result.length() > 0) {
                            result.deleteCharAt(result.length() - 1);
                        }
                        return result.toString();
                    }
                }
            } catch (Exception ignored) {
            }
            return "Unknown";
        }
    }
