package com.velveria.carista.model.vaguds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a VagUdsCodingSetting from the parcel that its writeToParcel wrote.
 */
final class VagUdsCodingSettingCreator implements Parcelable.Creator<VagUdsCodingSetting> {
    @Override
    public VagUdsCodingSetting createFromParcel(Parcel in) {
        return new VagUdsCodingSetting(in);
    }

    @Override
    public VagUdsCodingSetting[] newArray(int size) {
        return new VagUdsCodingSetting[size];
    }
}
