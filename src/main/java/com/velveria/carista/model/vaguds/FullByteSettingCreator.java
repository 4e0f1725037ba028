/*
 * Parcelable.Creator for the full-byte multiple-choice adaptation setting. createFromParcel passes
 * the whole parcel to that setting's Parcel constructor, which must read the fields back in
 * exactly the order writeToParcel wrote them.
 */
package com.velveria.carista.model.vaguds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a FullByteMultipleChoiceVagUdsAdaptationSetting from the parcel that its writeToParcel wrote.
 */
final class FullByteSettingCreator implements Parcelable.Creator<FullByteMultipleChoiceVagUdsAdaptationSetting> {
    @Override
    public FullByteMultipleChoiceVagUdsAdaptationSetting createFromParcel(Parcel in) {
        return new FullByteMultipleChoiceVagUdsAdaptationSetting(in);
    }

    @Override
    public FullByteMultipleChoiceVagUdsAdaptationSetting[] newArray(int size) {
        // A typed array of the given size; each slot starts as null.
        return new FullByteMultipleChoiceVagUdsAdaptationSetting[size];
    }
}
