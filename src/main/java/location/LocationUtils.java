package location;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

/**
 * Location text and the "updates requested" flag, kept in the default shared preferences so the
 * screens listening to them see it change.
 */
public class LocationUtils {
    public static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting_locaction_updates";

    public static boolean isRequestingLocationUpdates(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false);
    }

    public static void setRequestingLocationUpdates(Context context, boolean requesting) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requesting).apply();
    }

    public static String formatLocation(Location location) {
        return "(" + location.getLatitude() + ", " + location.getLongitude() + ")";
    }
}
