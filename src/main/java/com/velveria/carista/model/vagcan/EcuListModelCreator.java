/*
 * Recreates an EcuListModel by handing the parcel to its Parcel constructor. newArray serves
 * typed-array reads with null-filled arrays.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a EcuListModel from the parcel that its writeToParcel wrote.
 */
final class EcuListModelCreator implements Parcelable.Creator<EcuListModel> {
    @Override
    public EcuListModel createFromParcel(Parcel in) {
        return new EcuListModel(in);
    }

    @Override
    public EcuListModel[] newArray(int size) {
        return new EcuListModel[size];
    }
}
