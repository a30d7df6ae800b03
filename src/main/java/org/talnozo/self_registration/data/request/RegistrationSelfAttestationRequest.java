/*
 * Carries four self-reported answers about cash assistance, current situation and health care
 * access for one registration. Each answer is a free String, so no set of values is enforced here.
 * All four start null because only the implicit no-argument constructor exists.
 */
package org.talnozo.self_registration.data.request;

public class RegistrationSelfAttestationRequest extends BaseRequest{
        /**
         * The fields are public and also wrapped by accessors, so reading or writing either way
         * has the same effect.
         */
        public String cashAssistanceFromOrganization;
        public String cashAssistance;
        public String currentSituation;
        public String healthCareAccess;

        public String getCashAssistance() {
                return cashAssistance;
        }

        public String getCashAssistanceFromOrganization() {
                return cashAssistanceFromOrganization;
        }

        public String getCurrentSituation() {
                return currentSituation;
        }

        public String getHealthCareAccess() {
                return healthCareAccess;
        }

        public void setCashAssistance(String cashAssistance) {
                this.cashAssistance = cashAssistance;
        }

        public void setCashAssistanceFromOrganization(String cashAssistanceFromOrganization) {
                this.cashAssistanceFromOrganization = cashAssistanceFromOrganization;
        }

        public void setCurrentSituation(String currentSituation) {
                this.currentSituation = currentSituation;
        }

        public void setHealthCareAccess(String healthCareAccess) {
                this.healthCareAccess = healthCareAccess;
        }
}
