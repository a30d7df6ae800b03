/*
 * Holds the state of one self-registration in progress as public mutable fields: server responses,
 * the person's answers and details, family members and session identifiers. Callers read and write
 * the fields directly. reset clears them between registrations, and setConfirmed(true) runs that
 * reset while keeping location data. The class is Serializable, so it can be passed whole, with
 * the two transient fields left out.
 */
package org.talnozo.self_registration.utils;

import android.location.Location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.enums.Precision;
import org.talnozo.self_registration.data.response.DiiaPersonInfo;
import org.talnozo.self_registration.data.response.MemberInitResponse;
import org.talnozo.self_registration.data.response.RegistrationLocationResponse;
import org.talnozo.self_registration.data.response.Settings;

public class RegistrationData implements Serializable {
    public Map<String, Object> extras;
    public Map<String, Object> details;

    public interface DeeplinkListener extends Serializable {
    }
    public Settings settings;
    public boolean completed;
    /**
     * Defaults to Precise for each new instance. reset does not touch it, so a value chosen in one
     * registration carries into the next.
     */
    public Precision precision = Precision.Precise;

    public Map<String, Object> answers;
    public MemberInitResponse memberInit;
    public RegistrationLocationResponse registrationLocation;
    // transient: the Gson dump of this class (statistics) must not walk into Location or an Activity
    public transient Location location;
    public MemberType memberType;
    public String addressNote;
    public String contactNote;
    public String firstName;
    public String lastName;
    public String nationalId;
    public String middleName;
    public String gender;
    public String nationality;
    public String region;
    public String country;
    public String city;
    public String street;
    public String postalCode;
    public String phoneNumber;
    public String email;
    public String birthDate;
    public Map<String, Object> metadata;
    /**
     * Both lists start empty rather than null, and reset replaces them with new empty lists, so
     * callers can add without a null check. A list reference taken earlier still holds its old
     * contents.
     */
    public ArrayList<FamilyMember> familyMembers = new ArrayList<>();
    public ArrayList<FamilyMember> pendingMembers = new ArrayList<>();
    /**
     * Empty string, not null, both at creation and after reset.
     */
    public String status = "";
    public Set<BasicEntity> entities;
    public String sessionId;
    public String householdId;
    public String caseId;

    public DiiaPersonInfo personInfo;

    /**
     * Being transient, Java serialization and Gson skip this field, so it comes back null after
     * deserialization.
     */
    public transient DeeplinkListener deeplinkListener;
    public String refreshLocationMessage;

    /**
     * A confirmed registration is over: its data is cleared for the next one.
     */
    public void setConfirmed(boolean confirmed) {
        if (confirmed) {
            reset(false);
        }
    }

    /**
     * Sets the per-registration fields to null, to new empty lists or to an empty status, and sets
     * completed to false. settings, precision, nationalId, nationality, email, birthDate,
     * deeplinkListener and refreshLocationMessage are not assigned here and keep their values.
     * location and registrationLocation are cleared only when includeLocationData is true.
     * setConfirmed passes false.
     */
    public void reset(boolean includeLocationData) {
        this.householdId = null;
        this.caseId = null;
        this.sessionId = null;
        this.entities = null;

        this.answers = null;
        this.memberInit = null;
        this.memberType = null;
        this.addressNote = null;
        this.contactNote = null;
        this.familyMembers = new ArrayList<>();
        this.pendingMembers = new ArrayList<>();
        this.lastName = null;
        this.entities = null;
        this.firstName = null;
        this.city = null;
        this.street = null;
        this.country = null;
        this.postalCode = null;
        this.region = null;
        this.phoneNumber = null;
        this.personInfo = null;
        this.metadata = null;
        this.status = "";
        this.extras = null;
        this.details = null;
        this.gender = null;
        this.middleName = null;
        this.completed = false;

        if (includeLocationData) {
            this.location = null;
            this.registrationLocation = null;
        }
    }
}
