/*
 * Plain holder for an API error's numeric code, message and type.
 */
package org.talnozo.self_registration.data;

/**
 * Entity for api.error.
 */
public class ApiError {
    public int code;

    public String message;

    public String type;
}
