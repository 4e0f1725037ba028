/*
 * Wraps a native handle through SettingRef; this class keeps no fields, and every getter below is
 * a native call on that handle. Its CREATOR rebuilds a Setting from a handle after unparcelling,
 * while SettingCopy declares its own so that its class survives a Parcel.
 */
package com.velveria.carista.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.library.util.NativeParcelable;

/**
 * A setting of the vehicle that the native library knows: its name, how its value reads
 * (its interpretation), and what the user has to know before changing it.
 */
public class Setting extends SettingRef {

    public Setting(long nativeId) {
        super(nativeId);
    }

    public Setting(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Setting> CREATOR = new NativeParcelable.Creator<Setting>(Setting.class) {
        @Override
        public Setting create(long nativeHandle) {
            return new Setting(nativeHandle);
        }
    };

    public native Interpretation getInterpretation();

    /** The key of the instruction string shown before a change, or null. */
    public native String getInstruction();

    public native boolean isLegalDisclaimerRequired();

    /** The control unit that holds the setting. */
    public native Ecu getEcu();
}
