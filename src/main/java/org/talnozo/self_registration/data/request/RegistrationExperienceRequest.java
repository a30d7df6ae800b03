/*
 * Sends one ExperienceType rating for the registration named by the inherited GUID.
 */
package org.talnozo.self_registration.data.request;

import org.talnozo.self_registration.data.enums.ExperienceType;

public class RegistrationExperienceRequest extends BaseRequest{

        public ExperienceType getExperienceType() {
                return experienceType;
        }

        public void setExperienceType(ExperienceType experienceType) {
                this.experienceType = experienceType;
        }

        /**
         * Stays Java null until set, which differs from the ExperienceType.NULL constant.
         */
        public ExperienceType experienceType;
}
