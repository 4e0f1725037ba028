// Stand-in for Realm Java's io.realm.RealmModel (io.realm:realm-android-library): Realm's native core
// cannot load on a JVM, so the app's Realm calls run against the small in-memory store in Realm.java.
package io.realm;

/** Marker for the classes that a Realm can store. */
public interface RealmModel {
}
