// Stand-in for Realm Java's io.realm.DynamicRealm (io.realm:realm-android-library): only the type that
// RealmMigration names. The in-memory store has no older schema, so no instance is ever made.
package io.realm;

public final class DynamicRealm {
    private DynamicRealm() {
    }
}
