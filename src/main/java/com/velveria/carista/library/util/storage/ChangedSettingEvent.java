/*
 * An immutable record handed to Storage.saveChangedSetting. It has no behaviour of its own, and
 * the constructor stores its nine arguments unchanged.
 */
package com.velveria.carista.library.util.storage;

/**
 * One change of a setting on a vehicle, as the app stores and reports it: the raw old, new and
 * (after a later correction) updated values, the ECU, the state, the app version that made it and
 * when.
 */
public final class ChangedSettingEvent {
    public final String settingGist;
    public final byte[] oldValue;
    public final byte[] newValue;
    public final byte[] updatedValue;
    public final String ecuTag;
    public final String vin;
    public final int state;
    public final int appVersion;
    public final long timestamp;

    public ChangedSettingEvent(String settingGist, byte[] oldValue, byte[] newValue, byte[] updatedValue,
                               String ecuTag, String vin, int state, int appVersion, long timestamp) {
        this.settingGist = settingGist;
        // The arrays are stored as given, not copied, so later writes by the caller show through.
        // No argument is checked for null.
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.updatedValue = updatedValue;
        this.ecuTag = ecuTag;
        this.vin = vin;
        this.state = state;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }
}
