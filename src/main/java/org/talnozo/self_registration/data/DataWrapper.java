/*
 * Response envelope with a data field and an ApiError field, parsed from an OkHttp body with Gson,
 * plus a helper that extracts a readable error message.
 */
package org.talnozo.self_registration.data;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Wrapping the actual response data for easy processing.
 *
 * @param <T> Type actual response data
 */
public class DataWrapper<T> {

    public T data;
    public ApiError error;

    public static DataWrapper<?> fromResponse(ResponseBody responseBody)
        throws IOException {
        // The raw DataWrapper class is passed, so data holds Gson's generic maps and lists rather
        // than T. string() reads the body, which OkHttp allows only once.
        return new Gson().fromJson(responseBody.string(), DataWrapper.class);
    }

    /**
     * Returns the error's message when the body parses and carries an error object, even if that
     * message is null. Any read or parse failure, or a body with no error, gives the fixed
     * fallback text.
     */
    public static String errorMessageFromResponse(ResponseBody responseBody) {
        try {
            final DataWrapper dataWrapper = DataWrapper.fromResponse(responseBody);
            if (dataWrapper != null && dataWrapper.getError() != null) {
                return dataWrapper.getError().message;
            }
        } catch (Exception e) {
        }

        return "Error: " + "Service temporarily unavailable please try again later";
    }

    public T getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError(ApiError error) {
        this.error = error;
    }
}
