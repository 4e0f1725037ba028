/*
 * Static helpers that read, write and remove values in one private SharedPreferences file,
 * prefixing every key with a fixed namespace string. Writes use apply, so they are committed
 * asynchronously. Every method catches all Throwables, so a null context or a stored value of
 * another type is ignored on writes and returns the caller's default on reads.
 */
package analytics.core;

import android.content.SharedPreferences;

public final class PrefsStore {

    /**
     * The value comes before the key here and in putLong, and the default comes first in getInt
     * and getLong. putString and getString take the key first.
     */
    public static void putInt(int i, String key) {
        try {
            // Mode 0 is MODE_PRIVATE, so only this app can read the file.
            SharedPreferences.Editor edit = AppContextHolder.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit();
            edit.putInt("com.flurry.sdk.".concat(key), i);
            edit.apply();
        } catch (Throwable th) {
        }
    }

    public static void putLong(long j, String key) {
        try {
            SharedPreferences.Editor edit = AppContextHolder.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit();
            edit.putLong("com.flurry.sdk.".concat(key), j);
            edit.apply();
        } catch (Throwable th) {
        }
    }

    public static void putString(String key, String value) {
        try {
            SharedPreferences.Editor edit = AppContextHolder.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit();
            edit.putString("com.flurry.sdk.".concat(key), value);
            edit.apply();
        } catch (Throwable th) {
        }
    }

    /**
     * Returns the default i when the key is absent or the read throws.
     */
    public static int getInt(int i, String key) {
        try {
            return AppContextHolder.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).getInt("com.flurry.sdk.".concat(key), i);
        } catch (Throwable th) {
            return i;
        }
    }

    public static long getLong(long j, String key) {
        try {
            return AppContextHolder.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).getLong("com.flurry.sdk.".concat(key), j);
        } catch (Throwable th) {
            return j;
        }
    }

    /**
     * A null defaultValue makes a missing key return null.
     */
    public static String getString(String key, String defaultValue) {
        try {
            return AppContextHolder.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).getString("com.flurry.sdk.".concat(key), defaultValue);
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    /**
     * Removing a key that is absent changes nothing.
     */
    public static void remove(String key) {
        try {
            AppContextHolder.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit().remove("com.flurry.sdk.".concat(key)).apply();
        } catch (Throwable th) {
        }
    }
}
