/*
 * Parcelable.Creator for SupportedSettingsModel. createFromParcel delegates all reading to the
 * model's Parcel constructor, and newArray sizes the null-filled arrays that Parcel uses for
 * typed-array reads.
 */
package com.velveria.carista.model.toyota;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SupportedSettingsModel from the parcel that its writeToParcel wrote.
 */
final class SupportedSettingsModelCreator implements Parcelable.Creator<SupportedSettingsModel> {
    @Override
    public SupportedSettingsModel createFromParcel(Parcel in) {
        return new SupportedSettingsModel(in);
    }

    @Override
    public SupportedSettingsModel[] newArray(int size) {
        return new SupportedSettingsModel[size];
    }
}
