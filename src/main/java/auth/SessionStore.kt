/*
 * Opens one private preferences file, named auth_prefs, when the store is built and exposes it for
 * reading and writing session values. DeviceData pairs an id with a device name.
 */
package auth

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferences of the signed-in session that live outside Realm, such as "device_uid", the id the
 * server gave this installation.
 */
class SessionStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
}

/** This installation as the server knows it: its device uid and "MANUFACTURER MODEL" name. */
data class DeviceData(val uid: String, val deviceName: String)
