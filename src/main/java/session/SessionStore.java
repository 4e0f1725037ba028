/*
 * Keeps a Session in the given Preferences by handing StoreBase a PrefsStore built with
 * SessionStoreFactory and the name "session".
 */
package session;

import me.PrefsStore;
import me.StoreBase;

import mf.Preferences;

import org.json.JSONException;

public final class SessionStore  extends StoreBase<Session> {

    public SessionStore(Preferences prefs) throws JSONException {
        super(new PrefsStore<>(SessionStoreFactory.INSTANCE, "session", prefs));
    }
}
