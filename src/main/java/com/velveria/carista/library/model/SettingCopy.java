/*
 * Adds no behaviour to Setting; its own CREATOR makes unparcelling yield a SettingCopy, the type
 * that SettingUiComponent and LiveDataUiComponent hold.
 */
package com.velveria.carista.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.library.util.NativeParcelable;

/**
 * A setting as a generic tool's screen element holds it: its own handle on the library's setting,
 * so the element keeps its name, interpretation and instruction while the tool goes on.
 */
public class SettingCopy extends Setting {

    public SettingCopy(long nativeId) {
        super(nativeId);
    }

    public SettingCopy(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SettingCopy> CREATOR = new NativeParcelable.Creator<SettingCopy>(SettingCopy.class) {
        @Override
        public SettingCopy create(long nativeHandle) {
            return new SettingCopy(nativeHandle);
        }
    };
}
