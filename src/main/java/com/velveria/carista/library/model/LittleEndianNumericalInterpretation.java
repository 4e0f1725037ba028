/*
 * A numerical interpretation that turns a raw long into a display value by passing it to a native
 * routine, together with the inherited multiplier, offset and multiply-first flag and its own byte
 * length. When parceled, the length byte goes after the base-class fields.
 */
package com.velveria.carista.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LittleEndianNumericalInterpretation extends NumericalInterpretation {

    /**
     * Byte length given to the native conversion, and the last value written to the parcel.
     */
    private byte bytesLen;

    public LittleEndianNumericalInterpretation(boolean multiplyFirst, int offsetBits, int offsetToMsb, int precision, String unit, double userValueMultiplier, double userValueOffset, long bitmask, byte bytesLen) {
        super(multiplyFirst, offsetBits, offsetToMsb, precision, unit, userValueMultiplier, userValueOffset, bitmask);
        this.bytesLen = bytesLen;
    }

    @Override
    public double getUserDisplayableValue(long value) {
        // Passes the inherited settings to the static native overload, which computes the whole
        // result.
        return getUserDisplayableValue(value, userValueMultiplier, userValueOffset, multiplyFirst, bytesLen);
    }

    private static native double getUserDisplayableValue(long src, double multiplier, double offset, boolean multiplyFirst, byte bytesLen);

    public static final Parcelable.Creator<LittleEndianNumericalInterpretation> CREATOR = new Parcelable.Creator<LittleEndianNumericalInterpretation>() {
        public LittleEndianNumericalInterpretation createFromParcel(Parcel source) {
            return new LittleEndianNumericalInterpretation(source);
        }

        public LittleEndianNumericalInterpretation[] newArray(int size) {
            return new LittleEndianNumericalInterpretation[size];
        }
    };

    /**
     * Must read in writeToParcel's order: super(src) reads the base fields first, then the length
     * byte.
     */
    public LittleEndianNumericalInterpretation(Parcel src) {
        super(src);
        this.bytesLen = src.readByte();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(bytesLen);
    }

}
