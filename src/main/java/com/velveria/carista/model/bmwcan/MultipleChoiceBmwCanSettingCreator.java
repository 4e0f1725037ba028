/*
 * Recreates a MultipleChoiceBmwCanSetting from a parcel by delegating to its Parcel constructor.
 */
package com.velveria.carista.model.bmwcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MultipleChoiceBmwCanSetting from the parcel that its writeToParcel wrote.
 */
final class MultipleChoiceBmwCanSettingCreator implements Parcelable.Creator<MultipleChoiceBmwCanSetting> {
    @Override
    public MultipleChoiceBmwCanSetting createFromParcel(Parcel in) {
        // The constructor reads from the parcel's current position. It must consume exactly what
        // writeToParcel wrote for one setting, or every later read is misaligned.
        return new MultipleChoiceBmwCanSetting(in);
    }

    @Override
    public MultipleChoiceBmwCanSetting[] newArray(int size) {
        return new MultipleChoiceBmwCanSetting[size];
    }
}
