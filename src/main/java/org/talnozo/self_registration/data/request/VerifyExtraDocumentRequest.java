/*
 * Adds an extra document number to the inherited registration GUID, member type and document type,
 * plus its own member GUID.
 */
package org.talnozo.self_registration.data.request;

import org.talnozo.self_registration.data.enums.MemberType;

public class VerifyExtraDocumentRequest extends MemberInitRequest{

        public String registeredMemberGuid;
        /**
         * Neither constructor takes this value and it has no getter, so it is written only by its
         * setter or the field and read only through the field.
         */
        public String extraDocumentNumber;

        /**
         * Leaves every field null, including the member GUID.
         */
        public VerifyExtraDocumentRequest(){}

        /**
         * Passes the first three values to MemberInitRequest and keeps the member GUID here.
         */
        public VerifyExtraDocumentRequest(String registrationGuid, MemberType registeredMemberType,
                                          String documentType, String registeredMemberGuid) {

                super(registrationGuid, registeredMemberType, documentType);
                this.registeredMemberGuid = registeredMemberGuid;
        }

        public String getRegisteredMemberGuid() {
                return registeredMemberGuid;
        }

        public void setExtraDocumentNumber(String extraDocumentNumber) {
                this.extraDocumentNumber = extraDocumentNumber;
        }

        public void setRegisteredMemberGuid(String registeredMemberGuid) {
                this.registeredMemberGuid = registeredMemberGuid;
        }
}
