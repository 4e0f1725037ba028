package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a VagEcuInfoModel from the parcel that its writeToParcel wrote.
 */
final class VagEcuInfoModelCreator implements Parcelable.Creator<VagEcuInfoModel> {
    @Override
    public VagEcuInfoModel createFromParcel(Parcel in) {
        return new VagEcuInfoModel(in);
    }

    @Override
    public VagEcuInfoModel[] newArray(int size) {
        return new VagEcuInfoModel[size];
    }
}
