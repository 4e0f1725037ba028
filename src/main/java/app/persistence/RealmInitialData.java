/*
 * A Realm initial-data transaction that writes nothing, so a new file is created empty.
 */
package app.persistence;

import io.realm.Realm;

/**
 * The initial data of a newly created Realm file. A new
 * database starts with no vehicles, settings or history; they arrive from the backend and the
 * vehicle.
 */
public final class RealmInitialData implements Realm.Transaction {
    @Override
    public void execute(Realm realm) {
    }
}
