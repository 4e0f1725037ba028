/*
 * An immutable pair of ints, parcelled as first and then second; equality and hashing use both
 * fields.
 */
package com.velveria.carista.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A choice of a multiple-choice setting: its raw value and the string resource of its name.
 */
public class IntPair implements Parcelable {
    public static final Parcelable.Creator<IntPair> CREATOR = new Parcelable.Creator<IntPair>() {
        @Override
        public IntPair createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the two reads match the order
            // writeToParcel wrote.
            return new IntPair(in.readInt(), in.readInt());
        }

        @Override
        public IntPair[] newArray(int size) {
            return new IntPair[size];
        }
    };

    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(first);
        dest.writeInt(second);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntPair && ((IntPair) o).first == first && ((IntPair) o).second == second;
    }

    @Override
    public int hashCode() {
        // (1, 2) hashes to 31 + 2 = 33, and so does (0, 33); equals tells the two apart.
        return 31 * first + second;
    }

    @Override
    public String toString() {
        return "IntPair(" + first + ", " + second + ")";
    }
}
