/*
 * Member-initialisation reply that adds member and document fields to RegistrationInit and picks
 * the picture for the member's document type.
 */
package org.talnozo.self_registration.data.response;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.RegistrationInit;

public class MemberInitResponse extends RegistrationInit {
    public String registeredMemberType;
    public String documentType;
    public String documentName;
    public String registeredMemberGuid;

    /**
     * Matches documentType exactly and case-sensitively against six names, and any other value
     * falls back to R.drawable.id_card. documentType must not be null, because a switch on a null
     * String throws NullPointerException. Example: "InternalPassport" gives R.mipmap.id_card_01.
     */
    public int documentImageResId() {
        switch (documentType) {
            case "InternalOldBookPassport":
                return R.mipmap.old_passport_01;
            case "InternalPassport":
                return R.mipmap.id_card_01;
            case "BirthCertificate":
                return R.mipmap.birth_certificate;
            case "UkraineResidentPermit":
                return R.mipmap.resident_permit;
            case "TemporaryProtectionDocument":
                return R.mipmap.temporary_protection;
            case "InternationalPassport":
                return R.mipmap.international_passport;
            default:
                return R.drawable.id_card;
        }
    }
}
