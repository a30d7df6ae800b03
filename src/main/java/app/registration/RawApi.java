package app.registration;

import ca.y_2;

import java.util.Map;

/**
 * Fetches any full URL and returns the body as an untyped map, for responses that have no model
 * class.
 */
public interface RawApi {
    @ca.f_2
    aa.b_2<Map<String, Object>> fetchRawResponse(@y_2 String url);
}
