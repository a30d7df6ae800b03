package app.registration;

import aa.v_2;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import x8.t_2;

/**
 * Builds the registration service that sends every call to one fixed base URL. getRegistrationApi
 * creates it on first use and returns the same instance afterwards.
 */
public class RegistrationApiFactory {
    public static ba.a_2 createGsonConverterFactory() {
        Gson gson = new com.google.gson.c().a();
        return new ba.a_2(gson);
    }

    public static RegistrationApi createRegistrationApi(
            t_2 client,
            ba.a_2 factory) {
        v_2.b_2 builder = new v_2.b_2();
        builder.b = client;
        builder.a("https://rr-ifrc-registration-core.redrose.io/api/");
        // Without this converter the DataWrapper return types declared in RegistrationApi could
        // not be produced from response bodies.
        builder.d.add(factory);
        aa.v_2 retrofit = builder.b();

        return retrofit.b(RegistrationApi.class);
    }

    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.b = HttpLoggingInterceptor.Level.BODY;
        return loggingInterceptor;
    }

    public static RegistrationApi registrationApi;
    public static RegistrationApi cachedRegistrationApi;

    public static RegistrationApi getRegistrationApi() {
        if (cachedRegistrationApi == null) {
            createLoggingInterceptor();
            t_2.a_2 clientBuilder = new t_2().b();
            clientBuilder.b(10, TimeUnit.MINUTES);
            clientBuilder.c(10, TimeUnit.MINUTES);
            clientBuilder.d(10, TimeUnit.MINUTES);
            clientBuilder.e(10, TimeUnit.MINUTES);
            // Every request from this client gets the JSON, app-version and platform headers.
            clientBuilder.a(new HeaderInterceptor());
            cachedRegistrationApi = createRegistrationApi(
                    new t_2(clientBuilder),
                    createGsonConverterFactory()
            );
        }
        return cachedRegistrationApi;
    }

    public static RawApi externalApi;

}
