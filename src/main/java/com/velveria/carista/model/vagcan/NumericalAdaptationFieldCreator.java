/*
 * Rebuilds a NumericalAdaptationField from a parcel via its Parcel constructor. That constructor
 * must consume fields in the order writeToParcel produced them.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a NumericalAdaptationField from the parcel that its writeToParcel wrote.
 */
final class NumericalAdaptationFieldCreator implements Parcelable.Creator<NumericalAdaptationField> {
    @Override
    public NumericalAdaptationField createFromParcel(Parcel in) {
        return new NumericalAdaptationField(in);
    }

    @Override
    public NumericalAdaptationField[] newArray(int size) {
        return new NumericalAdaptationField[size];
    }
}
