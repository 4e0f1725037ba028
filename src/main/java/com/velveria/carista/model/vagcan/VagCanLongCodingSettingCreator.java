/*
 * Parcelable.Creator for VagCanLongCodingSetting: createFromParcel hands the whole parcel to the
 * setting's Parcel constructor, which must read the fields in the order writeToParcel wrote them.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a VagCanLongCodingSetting from the parcel that its writeToParcel wrote.
 */
final class VagCanLongCodingSettingCreator implements Parcelable.Creator<VagCanLongCodingSetting> {
    @Override
    public VagCanLongCodingSetting createFromParcel(Parcel in) {
        return new VagCanLongCodingSetting(in);
    }

    @Override
    public VagCanLongCodingSetting[] newArray(int size) {
        // Each slot of the new array starts as null.
        return new VagCanLongCodingSetting[size];
    }
}
