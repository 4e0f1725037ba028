/*
 * Keeps a Properties value in the app preferences as JSON under the key "properties", and
 * PropertiesFactory.INSTANCE supplies new Properties objects.
 */
package app.properties;

import org.json.JSONException;

import preferences.AppPreferences;

import storage.JsonPreference;
import storage.JsonPreferenceStore;

public final class PropertiesStore extends JsonPreferenceStore<Properties> {
    public PropertiesStore(AppPreferences prefs) throws JSONException {
        super(new JsonPreference<>(PropertiesFactory.INSTANCE, "properties", prefs));
    }
}
