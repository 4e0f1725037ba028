/*
 * Parcelable.Creator for DecimalVagCanCodingSetting. createFromParcel passes the parcel to the
 * setting's Parcel constructor, so that constructor and writeToParcel must agree on field order.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a DecimalVagCanCodingSetting from the parcel that its writeToParcel wrote.
 */
final class DecimalVagCanCodingSettingCreator implements Parcelable.Creator<DecimalVagCanCodingSetting> {
    @Override
    public DecimalVagCanCodingSetting createFromParcel(Parcel in) {
        return new DecimalVagCanCodingSetting(in);
    }

    @Override
    public DecimalVagCanCodingSetting[] newArray(int size) {
        return new DecimalVagCanCodingSetting[size];
    }
}
