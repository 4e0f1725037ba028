/*
 * Restores a ToyotaEcu constant from its parcelled ordinal.
 */
package com.velveria.carista.model.toyota;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ToyotaEcu from the ordinal that its writeToParcel wrote.
 */
final class ToyotaEcuCreator implements Parcelable.Creator<ToyotaEcu> {
    @Override
    public ToyotaEcu createFromParcel(Parcel in) {
        // The int is read as an index into values(). The constant order must therefore match
        // between writer and reader, and an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        return ToyotaEcu.values()[in.readInt()];
    }

    @Override
    public ToyotaEcu[] newArray(int size) {
        return new ToyotaEcu[size];
    }
}
