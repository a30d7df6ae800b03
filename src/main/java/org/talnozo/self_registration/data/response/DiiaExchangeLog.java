/*
 * Plain holder of four public String fields describing one exchange record.
 */
package org.talnozo.self_registration.data.response;

public class DiiaExchangeLog {
    public String guid;
    public String deepLinkResponse;
    public String rrLink;
    public String registeredMemberId;
}
