/*
 * Serializable node of a question tree holding text, value, input type, options and nested items,
 * with equality based on id alone. Static Gson helpers convert lists of entities to and from plain
 * maps.
 */
package org.talnozo.self_registration.data;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.talnozo.self_registration.data.enums.InputType;
import org.json.JSONArray;

import com.google.gson.reflect.TypeToken;

public class BasicEntity implements Serializable {

    public String id;
    public String text;
    public String note;
    public String value;
    public String hint;
    public boolean verified = false;

    public Boolean optional;
    public InputType type;

    public List<BasicEntity> options;
    public BasicEntity item;
    public BasicEntity conditionItem;

    public String validation_adult_message;
    public String validation_child_message;

    /**
     * Converts the maps to a JSONArray, then to JSON text, and Gson builds typed entities from
     * that text.
     */
    public static List<BasicEntity> listFromJson(List<Map> response) {

        Gson gson = new Gson();
        JSONArray jsonArray = new JSONArray(response);

        java.lang.reflect.Type listType = new TypeToken<List<BasicEntity>>() {
        }.getType();

        return gson.fromJson(jsonArray.toString(), listType);
    }

    public static List<Map> listToJson(List<BasicEntity> response) {

        Gson gson = new Gson();

        java.lang.reflect.Type mapType = new TypeToken<List<Map<String, Object>>>() {
        }.getType();
        // Round-trips through JSON text, so numbers come back as Double in the resulting maps.
        return gson.fromJson(gson.toJson(response), mapType);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BasicEntity)) return false;
        BasicEntity that = (BasicEntity) o;
        // Only id counts. Entities with equal ids, including two with null ids, are equal whatever
        // their other fields hold, and hashCode agrees with this.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
