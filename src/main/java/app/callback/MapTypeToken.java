/*
 * Gson type token for Map<String, Object>, whose constructor ignores the activity passed to it.
 */
package app.callback;

import java.util.Map;

import org.talnozo.self_registration.ui.StatisticsActivity;

class MapTypeToken extends com.google.gson.reflect.TypeToken<Map<String, Object>> {
    public MapTypeToken(StatisticsActivity statisticsActivity) {
    }
}
