// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (io.realm:realm-android-library). Real
// Realm generates a proxy subclass per model; the in-memory store keeps the app's own objects, so no
// object implements this interface.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
