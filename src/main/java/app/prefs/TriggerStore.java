/*
 * Specializes j_2 for SettingsStore and hands it TriggerStoreFactory.INSTANCE in its constructor.
 */
package app.prefs;

import me.j_2;

import org.json.JSONException;

public final class TriggerStore extends j_2<SettingsStore> {

    public TriggerStore() throws JSONException {
        super(TriggerStoreFactory.INSTANCE, null, null, 6, null);
    }
}
