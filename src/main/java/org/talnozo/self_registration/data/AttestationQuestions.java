/*
 * Declares no members of its own and is used as a separate BasicEntity type.
 */
package org.talnozo.self_registration.data;

public class AttestationQuestions extends BasicEntity {
}
