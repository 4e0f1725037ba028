/*
 * Lets Android recreate a MultipleChoiceToyotaSetting. The parcel goes to the setting's Parcel
 * constructor, whose read order has to mirror its writeToParcel.
 */
package com.velveria.carista.model.toyota;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MultipleChoiceToyotaSetting from the parcel that its writeToParcel wrote.
 */
final class MultipleChoiceToyotaSettingCreator implements Parcelable.Creator<MultipleChoiceToyotaSetting> {
    @Override
    public MultipleChoiceToyotaSetting createFromParcel(Parcel in) {
        return new MultipleChoiceToyotaSetting(in);
    }

    @Override
    public MultipleChoiceToyotaSetting[] newArray(int size) {
        return new MultipleChoiceToyotaSetting[size];
    }
}
