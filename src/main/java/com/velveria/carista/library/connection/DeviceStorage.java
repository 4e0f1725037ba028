/*
 * Keeps the chosen connector type, as its enum name, under one key of a private shared-preferences
 * file. Writes go through apply, which saves in the background. getConnectorType turns a missing
 * or unknown name into null, setConnectorType(null) removes the key, and clear wipes the whole
 * file.
 */
package com.velveria.carista.library.connection;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the adapters (devices) the app has connected to, by address, in shared preferences,
 * and the connector type (Bluetooth 2, Bluetooth 4, ...) chosen for them. App exposes it as
 * deviceCache / selection / connectorPrefs; clear() forgets the choice so that the next connection
 * asks again.
 */
public final class DeviceStorage {
    private static final String KEY_CONNECTOR_TYPE = "connector_type";

    /**
     * Public, so other code can read and write the same file directly.
     */
    public final SharedPreferences preferences;

    public DeviceStorage(Context context) {
        this.preferences = context.getSharedPreferences("CaristaDeviceStorage", Context.MODE_PRIVATE);
    }

    /** The saved connector type, or null when none is saved (or the saved name is unknown). */
    public Connector.Type getConnectorType() {
        String name = preferences.getString(KEY_CONNECTOR_TYPE, null);
        if (name == null) {
            return null;
        }
        try {
            // valueOf throws for a string that names no constant, for example "BLUETOOTH_3", and
            // that case returns null.
            return Connector.Type.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setConnectorType(Connector.Type type) {
        if (type == null) {
            preferences.edit().remove(KEY_CONNECTOR_TYPE).apply();
        } else {
            preferences.edit().putString(KEY_CONNECTOR_TYPE, type.name()).apply();
        }
    }

    /** Forgets every saved device and the saved connector type. */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
