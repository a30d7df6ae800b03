/*
 * Wires one OkHttp client with two interceptors, HeaderInterceptor first and DeviceInfoInterceptor
 * second, into Retrofit, and keeps the result in static fields. The static initialiser of api
 * calls getRegistrationApi, so the service is built when the class is first loaded. baseUrl is
 * declared earlier and is therefore already read from the system property by then. A later change
 * to baseUrl does not reach the cached instance.
 */
package app.registration;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the registration service that sends every call to baseUrl (system property
 * "registration.baseUrl", default the production URL). getRegistrationApi creates it on first use
 * and returns the same instance afterwards; api and registrationApi hold that instance too.
 */
public class RegistrationApiFactory {
    public static String baseUrl = System.getProperty("registration.baseUrl", "https://rr-ifrc-registration-core.redrose.io/api/");

    public static GsonConverterFactory createGsonConverterFactory() {
        Gson gson = new GsonBuilder().create();
        return GsonConverterFactory.create(gson);
    }

    public static RegistrationApi createRegistrationApi(
            OkHttpClient client,
            GsonConverterFactory factory) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        builder.baseUrl(baseUrl);
        // Callbacks run on the main thread, also where Retrofit does not detect Android.
        builder.callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable));
        builder.addConverterFactory(factory);
        Retrofit retrofit = builder.build();

        // RawApi shares this client, so its GETs also pass through both interceptors. externalApi
        // is overwritten on each call here.
        externalApi = retrofit.create(RawApi.class);
        return retrofit.create(RegistrationApi.class);
    }

    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    public static RegistrationApi registrationApi;
    public static RegistrationApi cachedRegistrationApi;

    public static RegistrationApi getRegistrationApi() {
        if (cachedRegistrationApi == null) {
            createLoggingInterceptor();
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            // callTimeout bounds the whole exchange, including the streaming of a file in
            // FileUploadBody, so these ten minutes must cover a full upload.
            clientBuilder.callTimeout(10, TimeUnit.MINUTES);
            clientBuilder.connectTimeout(10, TimeUnit.MINUTES);
            clientBuilder.readTimeout(10, TimeUnit.MINUTES);
            clientBuilder.writeTimeout(10, TimeUnit.MINUTES);
            clientBuilder.addInterceptor(new HeaderInterceptor());
            // JSON POSTs get the device metadata (DeviceInfoInterceptor.registrationData).
            clientBuilder.addInterceptor(new DeviceInfoInterceptor(DeviceInfoInterceptor.registrationData));
            cachedRegistrationApi = createRegistrationApi(
                    clientBuilder.build(),
                    createGsonConverterFactory()
            );
            // registrationApi and cachedRegistrationApi have no initialisers, so the values set
            // here during class initialisation survive. An initialiser on either field that ran
            // after api would reset it to null.
            registrationApi = api = cachedRegistrationApi;
        }
        return cachedRegistrationApi;
    }

    public static RawApi externalApi;

    public static RegistrationApi api = getRegistrationApi();

}
