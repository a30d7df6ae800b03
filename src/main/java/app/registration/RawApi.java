/*
 * Fetches any absolute URL with GET and returns its JSON as a map.
 */
package app.registration;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import java.util.Map;

public interface RawApi {
    @GET
    Call<Map<String, Object>> fetchRawResponse(@Url String url);
}
