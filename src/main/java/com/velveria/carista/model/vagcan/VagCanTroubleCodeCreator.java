package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a VagCanTroubleCode from the parcel that its writeToParcel wrote.
 */
final class VagCanTroubleCodeCreator implements Parcelable.Creator<VagCanTroubleCode> {
    @Override
    public VagCanTroubleCode createFromParcel(Parcel in) {
        return new VagCanTroubleCode(in);
    }

    @Override
    public VagCanTroubleCode[] newArray(int size) {
        return new VagCanTroubleCode[size];
    }
}
