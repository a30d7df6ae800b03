package app.validation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.enums.InputType;

/**
 * Form checks. Each finder returns the id of the last invalid field (a conditional field reports
 * its own item id), or null when the form may be sent.
 */
public final class ItemMatcher {

    /** Every non-optional field filled, a conditional field filled when its option is chosen, dates real and past. */
    public static String findInvalidItem(List<BasicEntity> items, Map<String, Object> values) {
        String invalid = null;
        for (BasicEntity item : items) {
            String id = invalidIdOf(item, values);
            if (id != null) {
                invalid = id;
            }
        }
        return invalid;
    }

    /** The id this one row reports as invalid, or null. */
    public static String invalidIdOf(BasicEntity item, Map<String, Object> values) {
        Object value = values.get(item.id);
        if (isEmpty(value)) {
            return Boolean.TRUE.equals(item.optional) ? null : item.id;
        }
        if (item.type == InputType.DateTextField && ageOf(value.toString()) == null) {
            return item.id;
        }
        if (item.conditionItem != null && value.toString().equals(item.conditionItem.id)
                && isEmpty(values.get(item.conditionItem.item.id))) {
            return item.conditionItem.item.id;
        }
        return null;
    }

    public static String findInvalidStatistic(List<BasicEntity> items, Map<String, Object> values) {
        return findInvalidItem(items, values);
    }

    /** Identity of an adult or of the registering person: born at least 18 years ago. */
    public static String findInvalidAdultIdentity(List<BasicEntity> items, Map<String, Object> values) {
        return findInvalidIdentity(items, values, true);
    }

    /** Identity of a child: born less than 18 years ago. */
    public static String findInvalidMinorIdentity(List<BasicEntity> items, Map<String, Object> values) {
        return findInvalidIdentity(items, values, false);
    }

    /**
     * TemporaryProtectionNumber and TaxPayerNumber may stay empty; a tax payer number that is given
     * has ten digits. The date of birth must fit the member's age group.
     */
    public static String findInvalidIdentity(List<BasicEntity> items, Map<String, Object> values, boolean adult) {
        String invalid = null;
        for (BasicEntity item : items) {
            Object value = values.get(item.id);
            String id;
            if (item.id.equals("TemporaryProtectionNumber") || item.id.equals("TaxPayerNumber")) {
                id = item.id.equals("TaxPayerNumber") && !isEmpty(value) && !value.toString().matches("\\d{10}") ? item.id : null;
            } else if (item.id.equals("DateOfBirth")) {
                Integer age = isEmpty(value) ? null : ageOf(value.toString());
                id = age == null || (age >= 18) != adult ? item.id : null;
            } else {
                id = invalidIdOf(item, values);
            }
            if (id != null) {
                invalid = id;
            }
        }
        return invalid;
    }

    /**
     * Full years from a "d-m-yyyy" date to today, or null for a date that does not exist, is not in
     * that form, or lies in the future.
     */
    public static Integer ageOf(String date) {
        if (!date.matches("\\d{1,2}-\\d{1,2}-\\d{4}")) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("d-M-yyyy", Locale.US);
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(date);
        } catch (ParseException e) {
            return null;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar today = Calendar.getInstance();
        if (born.after(today)) {
            return null;
        }
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        born.add(Calendar.YEAR, age);
        if (born.after(today)) {
            age--;
        }
        return age;
    }

    public static boolean isEmpty(Object value) {
        return value == null || value.toString().trim().isEmpty();
    }
}
