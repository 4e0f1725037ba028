/*
 * Converts raw setting bytes into a displayable number: the bytes are packed big-endian into a
 * long, masked and shifted down to the raw field, then scaled. Fields go to a Parcel in
 * declaration order and the Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.velveria.carista.library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value that is a number: the bits under the bitmask, shifted down by offsetBits, then scaled
 * (multiplied by userValueMultiplier and moved by userValueOffset, in the order multiplyFirst
 * tells) into what the user sees, shown with precision decimals and the unit.
 */
public class NumericalInterpretation extends Interpretation {
    public final boolean multiplyFirst;
    public final int offsetBits;
    public final int offsetToMsb;
    public final int precision;
    public final String unit;
    public final double userValueMultiplier;
    public final double userValueOffset;
    public final long bitmask;

    public NumericalInterpretation(boolean multiplyFirst, int offsetBits, int offsetToMsb, int precision, String unit,
                                   double userValueMultiplier, double userValueOffset, long bitmask) {
        this.multiplyFirst = multiplyFirst;
        this.offsetBits = offsetBits;
        this.offsetToMsb = offsetToMsb;
        this.precision = precision;
        this.unit = unit;
        this.userValueMultiplier = userValueMultiplier;
        this.userValueOffset = userValueOffset;
        this.bitmask = bitmask;
    }

    public NumericalInterpretation(Parcel in) {
        // The boolean travels as an int, 1 or 0, because writeToParcel stores it that way.
        multiplyFirst = in.readInt() != 0;
        offsetBits = in.readInt();
        offsetToMsb = in.readInt();
        precision = in.readInt();
        unit = in.readString();
        userValueMultiplier = in.readDouble();
        userValueOffset = in.readDouble();
        bitmask = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(multiplyFirst ? 1 : 0);
        dest.writeInt(offsetBits);
        dest.writeInt(offsetToMsb);
        dest.writeInt(precision);
        dest.writeString(unit);
        dest.writeDouble(userValueMultiplier);
        dest.writeDouble(userValueOffset);
        dest.writeLong(bitmask);
    }

    /** The raw number in the value's bits. */
    public long getRawValue(long value) {
        // For example, bitmask 0x0FF0 and offsetBits 4 turn 0x1234 into 0x0230 >>> 4 = 0x23 = 35.
        // The unsigned shift fills with zeros, so a mask that includes bit 63 does not pull sign
        // bits into the result.
        return (value & bitmask) >>> offsetBits;
    }

    public double getUserDisplayableValue(long value) {
        double raw = getRawValue(value);
        // With raw 35, multiplier 0.5 and offset -10, multiplying first gives 35 * 0.5 - 10 = 7.5;
        // otherwise the result is (35 - 10) * 0.5 = 12.5.
        return multiplyFirst ? raw * userValueMultiplier + userValueOffset : (raw + userValueOffset) * userValueMultiplier;
    }

    /** The value of the raw bytes (big-endian, at most 8). */
    public double getUserDisplayableValue(byte[] data) {
        long value = 0;
        for (byte b : data) {
            // Each byte is masked with 0xFF so that a negative byte adds just 8 bits instead of a
            // sign-extended long; {0x12, 0x34} gives 0x1234.
            value = (value << 8) | (b & 0xFF);
        }
        return getUserDisplayableValue(value);
    }

    public long getUserDisplayableValuePrecision() {
        return precision;
    }

    /** The key of the unit string. */
    public String getUnitStringId() {
        return unit;
    }

    public static final Parcelable.Creator<NumericalInterpretation> CREATOR = new Parcelable.Creator<NumericalInterpretation>() {
        public NumericalInterpretation createFromParcel(Parcel source) {
            return new NumericalInterpretation(source);
        }

        public NumericalInterpretation[] newArray(int size) {
            return new NumericalInterpretation[size];
        }
    };
}
