/*
 * Parcelable.Creator for MultipleChoiceVagUdsAdaptationSetting. createFromParcel passes the whole
 * parcel to the setting's Parcel constructor, which must read the fields back in the order
 * writeToParcel wrote them.
 */
package com.velveria.carista.model.vaguds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MultipleChoiceVagUdsAdaptationSetting from the parcel that its writeToParcel wrote.
 */
final class MultipleChoiceSettingCreator implements Parcelable.Creator<MultipleChoiceVagUdsAdaptationSetting> {
    @Override
    public MultipleChoiceVagUdsAdaptationSetting createFromParcel(Parcel in) {
        return new MultipleChoiceVagUdsAdaptationSetting(in);
    }

    @Override
    public MultipleChoiceVagUdsAdaptationSetting[] newArray(int size) {
        // A typed array of the given size; each slot starts as null.
        return new MultipleChoiceVagUdsAdaptationSetting[size];
    }
}
