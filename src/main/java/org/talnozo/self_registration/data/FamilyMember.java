/*
 * Represents one household member being registered, with personal details, document file names and
 * numbers, and server responses. The constructor gives each member a random UUID, and equals and
 * hashCode use only that id. Identity and disabilities are kept as JSON text: the setters
 * serialise a map with Gson, and the getters parse a new map on each call. Edits to a returned map
 * therefore change nothing until the map is passed back to the setter.
 */
package org.talnozo.self_registration.data;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.talnozo.self_registration.data.enums.MemberType;
import org.talnozo.self_registration.data.response.DiiaPersonInfo;
import org.talnozo.self_registration.data.response.MemberInitResponse;

import com.google.gson.reflect.TypeToken;

public class FamilyMember implements Serializable {

    public MemberType memberType;
    public String id;
    public String registrationGuid;
    public String name;
    public String surname;
    public String dateOfBirth;
    public String sex;
    public boolean verified = false;

    private String identity;
    private String disabilities;

    public DiiaPersonInfo diiaPersonInfo;

    public String documentFile;
    public String documentNumber;
    public String extraDocumentFile;
    public String extraDocumentNumber;
    public String documentAndFaceFile;

    public MemberInitResponse memberInitResponse;

    /**
     * A fresh UUID on each construction makes two separately built members unequal, even when
     * their details are identical.
     */
    public FamilyMember(MemberType memberType){
        this.memberType = memberType;
        this.id = UUID.randomUUID().toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FamilyMember)) return false;
        FamilyMember member = (FamilyMember) o;
        return id.equals(member.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Returns null when no identity has been set. Numbers in the stored JSON come back as Double.
     */
    public Map<String, Object> getIdentity() {
        java.lang.reflect.Type mapType = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> map = null;
        if (identity != null) {
            map = new Gson().fromJson(identity, mapType);
        }
        return map;
    }

    public void setIdentity(Map<String, Object> identity) {

        // GivenName and FamilyName, when present, overwrite name and surname through toString. For
        // example, GivenName "A" and FamilyName "B" make getFullName return "A B". A null map
        // changes nothing, and missing keys leave the old values.
        if (identity != null && identity.get("GivenName") != null) {
            name = identity.get("GivenName").toString();
        }
        if (identity != null && identity.get("FamilyName") != null) {
            surname = identity.get("FamilyName").toString();
        }

        if (identity != null) this.identity = new Gson().toJson(identity);
    }

    public Map<String, Object> getDisabilities() {
        java.lang.reflect.Type mapType = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> map = null;
        if (disabilities != null) {
            map = new Gson().fromJson(disabilities, mapType);
        }
        return map;
    }

    public void setDisabilities(Map<String, Object> disabilities) {
        // A null argument is ignored, so stored disabilities cannot be cleared through this
        // setter.
        if (disabilities != null) this.disabilities = new Gson().toJson(disabilities);
    }

    /**
     * String concatenation prints a null part as null, so a member with only a name of A gives "A
     * null".
     */
    public String getFullName() {
        return name + " " + surname;
    }
}
