/*
 * Identifies a member record by registration GUID, MemberType and a document type kept as a free
 * String rather than a DocumentType. The reset, verify, personal-details and extra-document
 * requests extend it and add a member GUID and further fields.
 */
package org.talnozo.self_registration.data.request;

import org.talnozo.self_registration.data.enums.MemberType;

public class MemberInitRequest extends BaseRequest {

    public MemberInitRequest() {}

    /**
     * The reset, verify and extra-document subclasses call this constructor to fill the shared
     * fields.
     */
    public MemberInitRequest(String registrationGuid, MemberType registeredMemberType, String documentType) {
        super(registrationGuid);
        this.registeredMemberType = registeredMemberType;
        this.documentType = documentType;
    }

    /**
     * documentName has no accessor and no constructor sets it, so it stays null unless assigned
     * directly.
     */
    public String documentName;
    public MemberType registeredMemberType;
    public String documentType;

    public String getDocumentType() {
        return documentType;
    }

    public MemberType getRegisteredMemberType() {
        return registeredMemberType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setRegisteredMemberType(MemberType registeredMemberType) {
        this.registeredMemberType = registeredMemberType;
    }
}
