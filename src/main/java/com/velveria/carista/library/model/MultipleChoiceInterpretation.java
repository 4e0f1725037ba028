/*
 * Keeps options as two parallel arrays, values[i] named by nameResIds[i], and pairs them on
 * request for InterpretationVisualizer, which matches the stored raw number against each value.
 * Both arrays are parcelled in a fixed order that the Parcel constructor reads back.
 */
package com.velveria.carista.library.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that is one of several choices: each raw value with the key of its name string.
 */
public class MultipleChoiceInterpretation extends Interpretation {
    private final long[] values;
    private final String[] nameResIds;

    public MultipleChoiceInterpretation(long[] values, String[] nameResIds) {
        this.values = values;
        this.nameResIds = nameResIds;
    }

    public MultipleChoiceInterpretation(Parcel in) {
        values = in.createLongArray();
        nameResIds = in.createStringArray();
    }

    /**
     * Builds a fresh list on each call; nameResIds must be at least as long as values, or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    public List<Pair<Long, String>> getPossibleValues() {
        List<Pair<Long, String>> list = new ArrayList<>(values.length);
        for (int i = 0; i < values.length; i++) {
            list.add(new Pair<>(values[i], nameResIds[i]));
        }
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Longs first, then strings: the same order the Parcel constructor reads them.
        dest.writeLongArray(values);
        dest.writeStringArray(nameResIds);
    }

    public static final Parcelable.Creator<MultipleChoiceInterpretation> CREATOR = new Parcelable.Creator<MultipleChoiceInterpretation>() {
        public MultipleChoiceInterpretation createFromParcel(Parcel source) {
            return new MultipleChoiceInterpretation(source);
        }

        public MultipleChoiceInterpretation[] newArray(int size) {
            return new MultipleChoiceInterpretation[size];
        }
    };
}
