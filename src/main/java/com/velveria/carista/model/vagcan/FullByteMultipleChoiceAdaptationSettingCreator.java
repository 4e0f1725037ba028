/*
 * Recreates FullByteMultipleChoiceAdaptationSetting objects from parcels. The setting's Parcel
 * constructor does the reading.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a FullByteMultipleChoiceAdaptationSetting from the parcel that its writeToParcel wrote.
 */
final class FullByteMultipleChoiceAdaptationSettingCreator implements Parcelable.Creator<FullByteMultipleChoiceAdaptationSetting> {
    @Override
    public FullByteMultipleChoiceAdaptationSetting createFromParcel(Parcel in) {
        // The constructor starts at the parcel's current position. Its reads have to match
        // writeToParcel field for field, or the next object in the same parcel is read from the
        // wrong offset.
        return new FullByteMultipleChoiceAdaptationSetting(in);
    }

    @Override
    public FullByteMultipleChoiceAdaptationSetting[] newArray(int size) {
        return new FullByteMultipleChoiceAdaptationSetting[size];
    }
}
