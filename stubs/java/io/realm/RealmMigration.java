// Stand-in for Realm Java's io.realm.RealmMigration (io.realm:realm-android-library). The in-memory
// store never finds an older schema on disk, so it never calls a migration.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
