/*
 * Reply that carries a single registration code string.
 */
package org.talnozo.self_registration.data.response;

public class StatisticsResponse {
    public String registrationCode;
}
