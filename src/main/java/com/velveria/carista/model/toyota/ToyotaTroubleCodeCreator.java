/*
 * Rebuilds ToyotaTroubleCode objects for Parcel. Each one comes from the Parcel constructor, which
 * must read in the same order writeToParcel writes.
 */
package com.velveria.carista.model.toyota;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ToyotaTroubleCode from the parcel that its writeToParcel wrote.
 */
final class ToyotaTroubleCodeCreator implements Parcelable.Creator<ToyotaTroubleCode> {
    @Override
    public ToyotaTroubleCode createFromParcel(Parcel in) {
        return new ToyotaTroubleCode(in);
    }

    @Override
    public ToyotaTroubleCode[] newArray(int size) {
        return new ToyotaTroubleCode[size];
    }
}
