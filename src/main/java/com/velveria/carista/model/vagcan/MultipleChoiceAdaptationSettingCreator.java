/*
 * Parcelable.Creator for MultipleChoiceAdaptationSetting. Reading is delegated to the setting's
 * Parcel constructor. newArray returns arrays whose elements are all null until Parcel fills them
 * during a typed-array read.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MultipleChoiceAdaptationSetting from the parcel that its writeToParcel wrote.
 */
final class MultipleChoiceAdaptationSettingCreator implements Parcelable.Creator<MultipleChoiceAdaptationSetting> {
    @Override
    public MultipleChoiceAdaptationSetting createFromParcel(Parcel in) {
        return new MultipleChoiceAdaptationSetting(in);
    }

    @Override
    public MultipleChoiceAdaptationSetting[] newArray(int size) {
        return new MultipleChoiceAdaptationSetting[size];
    }
}
