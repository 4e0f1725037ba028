package app.identity;

import app.prefs.Prefs;
import app.store.JsonStorage;
import app.store.Store;

import org.json.JSONException;

/**
 * Local [Store] of the [Identity], persisted via [Prefs].
 *
 * @param prefs The prefs to use for persisting changes to.
 */
public final class IdentityStore extends Store<Identity> {

  public IdentityStore(Prefs prefs)
      throws JSONException {

    // Every change to the identity is stored through JSON storage under the "identity" key, so
    // renaming that key leaves earlier saved data unread.
    super(
        new JsonStorage<>(
            IdentityFactory.INSTANCE,
            "identity",
            prefs
        )
    );
  }

}
