/*
 * Carries only the maximum length, which is also all it parcels. InterpretationVisualizer has no
 * branch of its own for this class, so its values fall to the default branch, which decodes them
 * as UTF-8 and trims them.
 */
package com.velveria.carista.library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value that is a text of at most maxLength characters.
 */
public class TextInterpretation extends Interpretation {
    public final int maxLength;

    public TextInterpretation(int maxLength) {
        this.maxLength = maxLength;
    }

    public TextInterpretation(Parcel in) {
        maxLength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single int, matching the one readInt in the Parcel constructor.
        dest.writeInt(maxLength);
    }

    public static final Parcelable.Creator<TextInterpretation> CREATOR = new Parcelable.Creator<TextInterpretation>() {
        public TextInterpretation createFromParcel(Parcel source) {
            return new TextInterpretation(source);
        }

        public TextInterpretation[] newArray(int size) {
            return new TextInterpretation[size];
        }
    };
}
