/*
 * Turns parcels back into BmwCanTroubleCode objects by passing each parcel to the Parcel
 * constructor. newArray gives Parcel a null-filled array when it reads a typed array.
 */
package com.velveria.carista.model.bmwcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BmwCanTroubleCode from the parcel that its writeToParcel wrote.
 */
final class BmwCanTroubleCodeCreator implements Parcelable.Creator<BmwCanTroubleCode> {
    @Override
    public BmwCanTroubleCode createFromParcel(Parcel in) {
        return new BmwCanTroubleCode(in);
    }

    @Override
    public BmwCanTroubleCode[] newArray(int size) {
        return new BmwCanTroubleCode[size];
    }
}
