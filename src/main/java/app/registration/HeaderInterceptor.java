package app.registration;

import java.io.IOException;
import java.util.Locale;

import x8.q_2;
import x8.u;
import x8.w_2;
import x8.x_2;

/**
 * Adds fixed JSON, app-version and platform headers to each request. The URL, method and body are
 * not changed.
 */
public class HeaderInterceptor implements q_2 {
    @Override
    public x_2 a(q_2.a_2 chain) throws IOException {
        c9.f_2 fChain = (c9.f_2) chain;
        u request = fChain.f;

        // Copy the previous request and add headers
        u.a_2 requestBuilder = new u.a_2(request);
        requestBuilder.b("Accept", "application/json");
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("App-Version-Number", "1.0.15");
        requestBuilder.b("Platform", "Android");

        // Keep the original method and request body
        String method = request.c_3;
        w_2 requestBody = request.e;
        // Re-applying the original method and body keeps POST payloads on the copied request.
        requestBuilder.c(method, requestBody);

        // Proceed with the modified request
        return fChain.c(requestBuilder.a());
    }

    public HeaderInterceptor() {
        Locale.getDefault();
    }
}
