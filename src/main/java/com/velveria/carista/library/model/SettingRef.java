/*
 * Base of every native-backed setting type: it holds only the handle that NativeParcelable
 * manages, and its name and event-string accessors are native calls on that handle. Because
 * toString calls toEventString, even logging a SettingRef goes through the native library.
 */
package com.velveria.carista.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.library.util.NativeParcelable;

/**
 * A reference to a setting (or tool, or live-data item) of the native library's vehicle model.
 */
public class SettingRef extends NativeParcelable {

    public SettingRef(long nativeId) {
        super(nativeId);
    }

    public SettingRef(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a plain SettingRef from a handle; subclasses declare their own creators.
     */
    public static final Parcelable.Creator<SettingRef> CREATOR = new NativeParcelable.Creator<SettingRef>(SettingRef.class) {
        @Override
        public SettingRef create(long nativeHandle) {
            return new SettingRef(nativeHandle);
        }
    };

    /** The key of the name string (see LibraryResourceManager). */
    public native String getNameResId();

    /** The setting's identity as the analytics events and reports name it. */
    public native String toEventString();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + toEventString() + ")";
    }
}
