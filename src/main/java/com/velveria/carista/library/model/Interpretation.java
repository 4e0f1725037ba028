/*
 * Base of the three value readings; each subclass writes its own fields to a Parcel and supplies
 * its own CREATOR.
 */
package com.velveria.carista.library.model;

import android.os.Parcelable;

/**
 * How the raw value of a setting reads: as one of several choices, a number or a text.
 */
public abstract class Interpretation implements Parcelable, java.io.Serializable {
    @Override
    public int describeContents() {
        return 0;
    }
}
