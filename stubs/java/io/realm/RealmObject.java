// Stand-in for Realm Java's io.realm.RealmObject (io.realm:realm-android-library): Realm's native core
// cannot load on a JVM, so the app's Realm calls run against the small in-memory store in Realm.java.
package io.realm;

/**
 * Base class of the stored models. An object is managed once a Realm has stored it, and stays
 * managed until it is deleted.
 */
public abstract class RealmObject implements RealmModel {
    transient Realm.Store store;

    public boolean isManaged() {
        return store != null;
    }

    public boolean isValid() {
        // An unmanaged object gives false here, while Realm reports unmanaged objects as always
        // valid.
        return store != null;
    }

    /** Removes this object from its Realm. Only allowed inside a write transaction. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.checkInTransaction();
        store.delete(this);
    }
}
