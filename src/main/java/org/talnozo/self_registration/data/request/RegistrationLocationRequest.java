/*
 * Request body filled field by field through setters: the coordinates and altitude as doubles, the
 * accuracy as a float, a precision level and a mock flag.
 */
package org.talnozo.self_registration.data.request;

import org.json.JSONObject;
import org.talnozo.self_registration.data.enums.Precision;

/**
 * The device location sent to register it (or, with referenceNumber, to refresh the location of
 * an existing registration).
 */
public class RegistrationLocationRequest extends BaseRequest {

    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    /**
     * Six fields have setters; locationMetadata and referenceNumber are public fields with none.
     */
    public Precision precision;
    public boolean mock;
    public JSONObject locationMetadata;
    public String referenceNumber;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setPrecision(Precision precision) {
        this.precision = precision;
    }

    public void setMock(boolean mock) {
        this.mock = mock;
    }
}
