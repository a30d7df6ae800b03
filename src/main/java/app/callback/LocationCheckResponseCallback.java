/*
 * Consumes the registration-location check result and rebuilds the localization table from it
 * before opening the main screen. The whole translation table is serialized to JSON with Gson, and
 * each {{key}} placeholder named in translationKeys is replaced by the localized text of its
 * mapped key. The JSON is then parsed back into the manager. Next, the location is stored in the
 * registration data, and each list named in listOrderKeys is filtered and reordered to the ids
 * given, then written back. Failures and error bodies only show a dialog.
 */
package app.callback;

import android.content.Intent;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localization.LocalizationManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.talnozo.self_registration.core.IFRCApp;
import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.DataWrapper;
import org.talnozo.self_registration.data.response.RegistrationLocationResponse;
import org.talnozo.self_registration.ui.LocationCheckActivity;
import org.talnozo.self_registration.ui.MainActivity;

public class LocationCheckResponseCallback implements Callback<DataWrapper<RegistrationLocationResponse>> {
    public final LocationCheckActivity activity;

    public LocationCheckResponseCallback(LocationCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataWrapper<RegistrationLocationResponse>> call, Response<DataWrapper<RegistrationLocationResponse>> response) {
        DataWrapper<RegistrationLocationResponse> dataWrapper;
        RegistrationLocationResponse data;
        activity.dismissProgressDialog();
        // The assignments inside the condition capture the body and its data. A successful reply
        // with no body, or a body without data, is handled the same way as an error reply.
        if (response.isSuccessful() && (dataWrapper = response.body()) != null && (data = dataWrapper.data) != null) {
            String translated = (new Gson()).toJson(((IFRCApp) activity.getApplication()).localizationManager.getTranslations());
            Map<String, String> translationKeys = data.translationKeys;
            // Replacement works on the raw JSON text. Example: an entry name -> city_label turns
            // every "{{name}}" in any translation into the localized city_label text. Entries
            // apply in map iteration order, so text inserted by one entry can itself be rewritten
            // by a later entry.
            for (Map.Entry<String, String> map : translationKeys.entrySet()) {
                String key = map.getKey();
                String value = LocalizationManager.get(activity, map.getValue()).toString();
                translated = translated.replace("{{" + key + "}}", value);
            }

            // The anonymous TypeToken subclass keeps the generic Map<String, Object> type at
            // runtime, so Gson produces that map type for the parsed table.
            Type type = new com.google.gson.reflect.TypeToken<Map<String, Object>>() {}.getType();
            ((IFRCApp) activity.getApplication()).localizationManager.setTranslations((new Gson()).fromJson(translated, type));

            activity.registrationData.registrationLocation = data;
            Map<String, String> listOrderKeys = data.listOrderKeys;
            if (listOrderKeys != null) {
                for (Map.Entry<String, String> entry : listOrderKeys.entrySet()) {
                    // The translation stored under this key is cast to a List and converted to
                    // entities, so it must hold a list value.
                    Object originList = LocalizationManager.get(activity, entry.getKey());
                    List<BasicEntity> entries = BasicEntity.listFromJson((List) originList);
                    ArrayList<BasicEntity> result = new ArrayList<>();
                    // Example: value "3,1" over entries with ids 1, 2 and 3 yields [3, 1]. Id 2 is
                    // dropped, unknown ids are skipped, a repeated id adds the same entity twice,
                    // and " 1" with a space matches nothing because parts are not trimmed.
                    String[] subs = entry.getValue().split(",");
                    for (String sub : subs) {
                        for (int i = 0; i < entries.size(); i++) {
                            if (entries.get(i).id.equals(sub)) {
                                result.add(entries.get(i));
                                break;
                            }
                        }
                    }

                    // The table is fetched again after the placeholder pass, so the reordering
                    // edits the already rewritten translations. Map.replace only changes keys that
                    // already exist.
                    Map<String, Object> mapDatabase = ((IFRCApp) activity.getApplication()).localizationManager.getTranslations();
                    mapDatabase.replace(entry.getKey(), BasicEntity.listToJson(result));
                    ((IFRCApp) activity.getApplication()).localizationManager.setTranslations(mapDatabase);
                }
            }

            Intent mainIntent = new Intent(activity, MainActivity.class);
            activity.startActivity(mainIntent);
        } else {
            String message = DataWrapper.errorMessageFromResponse(response.errorBody());
            if (message != null) {
                activity.showErrorDialog(message);
            }
        }
    }

    @Override
    public void onFailure(Call<DataWrapper<RegistrationLocationResponse>> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.showErrorDialog(t.getLocalizedMessage());
    }
}
