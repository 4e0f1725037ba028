/*
 * Supplies Parcel with MultipleChoiceToyotaKLineSetting instances and arrays. Reading is left to
 * the setting's own Parcel constructor.
 */
package com.velveria.carista.model.toyota;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MultipleChoiceToyotaKLineSetting from the parcel that its writeToParcel wrote.
 */
final class MultipleChoiceToyotaKLineSettingCreator implements Parcelable.Creator<MultipleChoiceToyotaKLineSetting> {
    @Override
    public MultipleChoiceToyotaKLineSetting createFromParcel(Parcel in) {
        return new MultipleChoiceToyotaKLineSetting(in);
    }

    @Override
    public MultipleChoiceToyotaKLineSetting[] newArray(int size) {
        // Parcel calls this for typed arrays. Every element starts as null and Parcel fills it
        // afterwards.
        return new MultipleChoiceToyotaKLineSetting[size];
    }
}
