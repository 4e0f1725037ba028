/*
 * A numerical interpretation whose display value comes from a native routine. The routine is given
 * the raw long, the inherited multiplier, offset and multiply-first flag, and a bitmask length.
 * When parceled, the length byte goes after the base-class fields.
 */
package com.velveria.carista.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SignedNumericalInterpretation extends NumericalInterpretation {

    private byte bitmaskLen;

    public SignedNumericalInterpretation(boolean multiplyFirst, int offsetBits, int offsetToMsb, int precision, String unit, double userValueMultiplier, double userValueOffset, long bitmask, byte bitmaskLen) {
        super(multiplyFirst, offsetBits, offsetToMsb, precision, unit, userValueMultiplier, userValueOffset, bitmask);
        this.bitmaskLen = bitmaskLen;
    }

    @Override
    public double getUserDisplayableValue(long value) {
        // multiplyFirst arrives in the native parameter named doConversionEarly.
        return getUserDisplayableValue(value, userValueMultiplier, userValueOffset, multiplyFirst, bitmaskLen);
    }

    private static native double getUserDisplayableValue(long src, double multiplier, double offset, boolean doConversionEarly, byte bitMaskLen);

    public static final Parcelable.Creator<SignedNumericalInterpretation> CREATOR = new Parcelable.Creator<SignedNumericalInterpretation>() {
        public SignedNumericalInterpretation createFromParcel(Parcel source) {
            return new SignedNumericalInterpretation(source);
        }

        public SignedNumericalInterpretation[] newArray(int size) {
            return new SignedNumericalInterpretation[size];
        }
    };

    /**
     * Reads the base fields through super, then the bitmask length, mirroring writeToParcel.
     * Changing only one side breaks objects that travel through a parcel.
     */
    public SignedNumericalInterpretation(Parcel src) {
        super(src);
        this.bitmaskLen = src.readByte();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, so the reading constructor can take it right after super(src).
        dest.writeByte(bitmaskLen);
    }

}
