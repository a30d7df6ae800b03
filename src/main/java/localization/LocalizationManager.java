package localization;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.registration.RegistrationApiFactory;
import language.LanguageChangeListener;
import listener.LocalizationListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's texts, loaded from the server per language. All instances and the static getters share
 * one store. A key without a translation is the app's string resource of that name where there is
 * one (texts needed before a language has loaded), else stands for itself, so free text passes
 * through unchanged.
 */
public class LocalizationManager {

    public static Map<String, Object> translations = new HashMap<>();

    public LocalizationListener listener;
    public LanguageChangeListener languageChangeListener;

    public LocalizationManager(Context context) {
    }

    /**
     * The translation of key: a String, or for list keys an ArrayList (of Strings or of
     * LinkedTreeMaps). Lists and maps are handed out as copies, so callers may change them.
     */
    public static Object getValue(Context context, String key) {
        Object value = translations.get(key);
        if (value == null) {
            int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
            return id != 0 ? context.getString(id) : key;
        }
        return value instanceof String ? value : new Gson().fromJson(new Gson().toJson(value), Object.class);
    }

    public static Object localize(Context context, String key) {
        return getValue(context, key);
    }

    public static Object get(Context context, String key) {
        return getValue(context, key);
    }

    public static Object getString(Context context, String key) {
        return getValue(context, key);
    }

    public static Object getText(Context context, String key) {
        return getValue(context, key);
    }

    public Map<String, Object> getTranslations() {
        return translations;
    }

    public void setTranslations(Map<String, Object> translations) {
        LocalizationManager.translations = translations;
    }

    public void loadLanguage(String languageId) {
        setLanguage(languageId);
    }

    /**
     * Fetches the language's translations ({"data": {key: value}, "error": ...}), stores them and
     * tells the listeners whether it worked. On failure the texts loaded before stay.
     */
    public void setLanguage(String languageId) {
        RegistrationApiFactory.externalApi
                .fetchRawResponse(RegistrationApiFactory.baseUrl + "Translations?language=" + languageId)
                .enqueue(new Callback<Map<String, Object>>() {
                    @Override
                    public void onResponse(Call<Map<String, Object>> call, Response<Map<String, Object>> response) {
                        Object data = response.body() != null ? response.body().get("data") : null;
                        if (response.isSuccessful() && data instanceof Map) {
                            translations = (Map<String, Object>) data;
                        }
                        languageLoaded(response.isSuccessful() && data instanceof Map);
                    }

                    @Override
                    public void onFailure(Call<Map<String, Object>> call, Throwable t) {
                        languageLoaded(false);
                    }
                });
    }

    public void languageLoaded(boolean loaded) {
        if (listener != null) {
            listener.onLanguageLoaded(loaded);
        }
        if (languageChangeListener != null) {
            languageChangeListener.onLanguageLoaded(loaded);
        }
    }
}
