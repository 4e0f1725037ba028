/*
 * Gives Android a way to rebuild an InsanitySetting. The parcel goes straight to the Parcel
 * constructor, whose reads must mirror writeToParcel.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a InsanitySetting from the parcel that its writeToParcel wrote.
 */
final class InsanitySettingCreator implements Parcelable.Creator<InsanitySetting> {
    @Override
    public InsanitySetting createFromParcel(Parcel in) {
        return new InsanitySetting(in);
    }

    @Override
    public InsanitySetting[] newArray(int size) {
        return new InsanitySetting[size];
    }
}
