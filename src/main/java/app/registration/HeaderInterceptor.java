/*
 * Adds fixed JSON, app-version and platform headers to each request the client sends, keeping the
 * method and body as they were.
 */
package app.registration;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Copy the previous request and add headers
        Request.Builder requestBuilder = request.newBuilder();
        // addHeader appends, so a header of the same name already on the request stays and the
        // request then carries both values. These headers also go on the file PUT, whose body is
        // not JSON.
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("App-Version-Number", "1.0.15");
        requestBuilder.addHeader("Platform", "Android");

        // Keep the original method and request body
        String method = request.method();
        RequestBody requestBody = request.body();
        requestBuilder.method(method, requestBody);

        // Proceed with the modified request
        return chain.proceed(requestBuilder.build());
    }

    public HeaderInterceptor() {
        Locale.getDefault();
    }
}
