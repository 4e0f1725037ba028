/*
 * Rebuilds a BmwCanEcuInfoModel for Android's Parcelable machinery. createFromParcel hands the
 * parcel to the model's Parcel constructor, which must read the fields in the order writeToParcel
 * wrote them.
 */
package com.velveria.carista.model.bmwcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BmwCanEcuInfoModel from the parcel that its writeToParcel wrote.
 */
final class BmwCanEcuInfoModelCreator implements Parcelable.Creator<BmwCanEcuInfoModel> {
    @Override
    public BmwCanEcuInfoModel createFromParcel(Parcel in) {
        return new BmwCanEcuInfoModel(in);
    }

    @Override
    public BmwCanEcuInfoModel[] newArray(int size) {
        return new BmwCanEcuInfoModel[size];
    }
}
