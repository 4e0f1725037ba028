/*
 * Gives Realm a migration that accepts only files already at the current schema version and throws
 * for any older one. Every instance is made equal to every other.
 */
package app.persistence;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Migration of the general Realm (schema version 12). The steps from older schema versions are not
 * part of this source, so a file with an older schema is refused rather than opened with a wrong
 * schema.
 */
public final class GeneralRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // An older stored version, for example 11 against 12, throws, so the file is not opened;
        // an equal version returns without touching the schema.
        if (oldVersion < newVersion) {
            throw new IllegalStateException("No migration from schema version " + oldVersion + " to " + newVersion);
        }
    }

    // Realm compares migrations of cached configurations, so all instances are equal.
    @Override
    public boolean equals(Object other) {
        return other instanceof GeneralRealmMigration;
    }

    @Override
    public int hashCode() {
        // Hashing the class keeps hashCode consistent with equals, which treats every instance as
        // equal.
        return GeneralRealmMigration.class.hashCode();
    }
}
