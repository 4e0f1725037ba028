package com.velveria.carista.model.vagcan;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.IntPair;
import com.velveria.util.ByteUtils;

import java.util.Arrays;

/**
 * A short coding setting whose value is a group of decimal digits of the 3-byte coding,
 * read as an eight-digit decimal number.
 */
public class DecimalVagCanCodingSetting extends VagCanShortCodingSetting {

    public static final Parcelable.Creator CREATOR = new DecimalVagCanCodingSettingCreator();

    /**
     * Index of the first relevant digit in the decimal coding string. For example, if the coding
     * reads "010101" and this value is 1 with relevantLength 4, the setting value is "1010".
     */
    public final int startPosition;
    /**
     * Length of your decimal digits
     */
    public final int relevantLength;

    /**
     * @param ecu             Which ECU this setting applies to
     * @param ecuWhitelist    Array of ECU part numbers that this setting works on
     * @param start           Index of the first relevant decimal digit
     * @param length          Number of relevant decimal digits
     * @param nameRsrcId      string resource id that contains the friendly name of this setting
     * @param pairs           pairs of possible values and their corresponding string resource id (see {@link IntPair}).
     */
    public DecimalVagCanCodingSetting(VagCanEcu ecu, String[] ecuWhitelist, int start, int length, int nameRsrcId, IntPair[] pairs) {
        // The base byteIndex and bitmask are unused placeholders here, because the value is
        // located by decimal digit positions rather than by byte and bit.
        super(ecu, ecuWhitelist, 0, (byte) 0, nameRsrcId, pairs);
        this.startPosition = start;
        this.relevantLength = length;
    }

    /**
     * Configure this setting from a parcel.
     */
    public DecimalVagCanCodingSetting(Parcel parcel) {
        super(parcel);

        // Fields are read in the same order writeToParcel writes them, after the superclass
        // fields.
        startPosition = parcel.readInt();
        relevantLength = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        // Must stay in step with the order read back by the parcel constructor.
        parcel.writeInt(startPosition);
        parcel.writeInt(relevantLength);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public int extractValue(byte[] rawValue) {
        // The raw coding is read as one number and printed as eight zero-padded decimal digits, so
        // positions count from the left of that string. For example, raw value 0x002775 is 10101
        // and becomes "00010101".
        long decimal = ByteUtils.bytesToLong(rawValue);
        String decimalValue = formatDecimal(decimal);

        // startPosition plus relevantLength must not exceed the formatted length, or substring
        // throws. Leading zeros in the digit group are dropped by parseInt.
        String substring = decimalValue.substring(startPosition, startPosition + relevantLength);
        return Integer.parseInt(substring);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public byte[] setValue(byte[] rawValue, int newValue) {
        String decimal = formatDecimal(ByteUtils.bytesToLong(rawValue));

        // Pads newValue with zeros to exactly relevantLength digits. For example, 7 with length 3
        // gives "007". A value with more digits than relevantLength would lengthen the string and
        // shift every digit after it.
        String newValueStr = String.format("%1$0" + relevantLength + "d", newValue);

        String newDecimalStr = replaceDigits(decimal, newValueStr);
        long result = Long.parseLong(newDecimalStr);

        // Only the low three bytes of the result are kept, in big-endian order, matching the
        // 3-byte short coding. Any bits above 24 are dropped.
        return new byte[]{
                (byte) ((result & 0x00ff_0000) >>> 16),
                (byte) ((result & 0x0000_ff00) >>> 8),
                (byte) ((result & 0x0000_00ff))
        };
    }

    /**
     * Replaces the relevantLength characters of s1 that start at startPosition with s2. s2 is
     * expected to be exactly relevantLength characters long.
     */
    protected String replaceDigits(String s1, String s2) {
        String prefix = s1.substring(0, startPosition);
        String postfix = s1.substring(startPosition + relevantLength);

        return prefix + s2 + postfix;
    }

    @SuppressLint("DefaultLocale")
    protected String formatDecimal(long l) {
        // Zero-pads to at least eight digits. A longer number is not truncated, so digit positions
        // would then shift.
        return String.format("%1$08d", l);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + relevantLength;
        result = prime * result + startPosition;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        DecimalVagCanCodingSetting other = (DecimalVagCanCodingSetting) obj;
        if (relevantLength != other.relevantLength)
            return false;
        if (startPosition != other.startPosition)
            return false;
        return true;
    }

    @Override
    public String getKey() {
        // The key covers the ECU ids and the digit range, so two settings on the same digits of
        // the same ECU share a key.
        return "MCVAGDecimalCoding_" + ecu.getRequestId() + "_" + ecu.getResponseId() + "_" + startPosition + "_" + relevantLength;
    }

    @Override
    public String toString() {
        return "DecimalCodingSetting [ecu=" + ecu +
                ", startPosition=" + startPosition +
                ", relevantLength=" + relevantLength +
                ", ecuWhitelist=" + Arrays.toString(ecuWhitelist) + "]";
    }

}
