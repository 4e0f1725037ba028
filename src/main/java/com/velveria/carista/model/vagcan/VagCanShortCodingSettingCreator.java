/*
 * Parcelable.Creator for VagCanShortCodingSetting: createFromParcel hands the whole parcel to the
 * setting's Parcel constructor, which must read the fields in the order writeToParcel wrote them.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a VagCanShortCodingSetting from the parcel that its writeToParcel wrote.
 */
final class VagCanShortCodingSettingCreator implements Parcelable.Creator<VagCanShortCodingSetting> {
    @Override
    public VagCanShortCodingSetting createFromParcel(Parcel in) {
        return new VagCanShortCodingSetting(in);
    }

    @Override
    public VagCanShortCodingSetting[] newArray(int size) {
        // Each slot of the new array starts as null.
        return new VagCanShortCodingSetting[size];
    }
}
