/*
 * Adds one bit field to the whitelist setting. extractValue masks the field's byte and shifts it
 * down by the mask's lowest bit, and setValue does the reverse on a copy. The field position
 * becomes part of the key, hash, equality and parcel, and it is written after the parent's fields.
 */
package com.velveria.carista.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.util.ByteUtils;

/**
 * A multiple-choice setting kept in the bits of one byte (byteIndex, under bitmask) of the value
 * that its setting id reads.
 */
public abstract class MultipleChoiceWhitelistBasedSetting extends WhitelistBasedSetting implements MultipleChoiceSetting {

    public final int byteIndex;
    public final byte bitmask;
    public final IntPair[] values;

    public MultipleChoiceWhitelistBasedSetting(Ecu ecu, String[] ecuWhitelist, short settingId, int byteIndex,
                                               byte bitmask, int name, IntPair[] values) {
        super(ecu, ecuWhitelist, settingId, name);
        this.byteIndex = byteIndex;
        this.bitmask = bitmask;
        this.values = values;
    }

    public MultipleChoiceWhitelistBasedSetting(Parcel in) {
        super(in);
        byteIndex = in.readInt();
        bitmask = in.readByte();
        // readParcelableArray returns Parcelable[], so the choices are copied into a new
        // IntPair[]. A null array written by writeParcelableArray comes back as null.
        Parcelable[] parcelables = in.readParcelableArray(IntPair.class.getClassLoader());
        if (parcelables == null) {
            values = null;
        } else {
            values = new IntPair[parcelables.length];
            for (int i = 0; i < parcelables.length; i++) {
                values[i] = (IntPair) parcelables[i];
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(byteIndex);
        dest.writeByte(bitmask);
        dest.writeParcelableArray(values, flags);
    }

    @Override
    public IntPair[] getChoices() {
        return values;
    }

    /**
     * Returns the first index for which isBitSet reports the mask bit as set, or 0 for an empty
     * mask. This shift aligns the field with bit 0.
     */
    private int lowestBit() {
        for (int i = 0; i < 8; i++) {
            if (ByteUtils.isBitSet(bitmask, i)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int extractValue(byte[] rawValue) {
        // Both operands widen to int with their sign, which is why & 0xFF is needed. With mask
        // (byte) 0xC0 and raw 0xC5 the result is 0xC0, and a shift of 6 then gives 3 instead of a
        // negative number.
        return ((rawValue[byteIndex] & bitmask) & 0xFF) >>> lowestBit();
    }

    @Override
    public byte[] setValue(byte[] rawValue, int newValue) {
        // The input array stays unchanged; the caller gets a new array.
        byte[] result = rawValue.clone();
        // The mask bits are cleared first, and then the shifted new value is masked in, so bits
        // outside the field are dropped. With mask 0x30 and shift 4, raw 0x2A with value 1 gives
        // 0x1A, and value 5 also gives 0x1A.
        result[byteIndex] = (byte) ((rawValue[byteIndex] & ~bitmask) | ((newValue << lowestBit()) & bitmask));
        return result;
    }

    @Override
    public String getKey() {
        // Appending byteIndex and the mask gives choices in different bits of the same setting id
        // separate keys.
        return super.getKey() + "_" + byteIndex + "_" + ByteUtils.byteToHex(bitmask);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + byteIndex;
        return 31 * result + bitmask;
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj))
            return false;
        // The cast cannot fail, because super.equals has already required the same class.
        MultipleChoiceWhitelistBasedSetting other = (MultipleChoiceWhitelistBasedSetting) obj;
        return byteIndex == other.byteIndex && bitmask == other.bitmask;
    }
}
