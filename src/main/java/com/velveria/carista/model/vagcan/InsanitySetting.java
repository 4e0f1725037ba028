/*
 * Narrows a decimal coding setting down to selected bits. The parent's digit group is read as a
 * number, masked by insaneBitmask and shifted down. Writes go the other way: the new bits are
 * merged into the current digit value before the parent encodes it. The mask is written to the
 * Parcel after the parent's fields and counts toward equality, hashing and the key.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.IntPair;
import com.velveria.util.ByteUtils;

import java.util.Arrays;

public class InsanitySetting extends DecimalVagCanCodingSetting {

    public static final Parcelable.Creator CREATOR = new InsanitySettingCreator();

    public final byte insaneBitmask;

    public InsanitySetting(VagCanEcu ecu, String[] ecuWhitelist, int start, int length, byte bitmask, int nameRsrcId, IntPair[] pairs) {
        super(ecu, ecuWhitelist, start, length, nameRsrcId, pairs);
        this.insaneBitmask = bitmask;
    }

    public InsanitySetting(Parcel in) {
        super(in);

        this.insaneBitmask = in.readByte();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeByte(this.insaneBitmask);
    }


    @Override
    public int extractValue(byte[] rawValue) {
        int value = super.extractValue(rawValue);

        value &= 0xff; // Convert to unsigned
        value &= insaneBitmask;
        value = value >> lowestBitIndex(insaneBitmask);

        return value;
    }

    /**
     * Returns the position of the lowest set bit, e.g. 2 for 0x0C; a zero mask throws.
     */
    private int lowestBitIndex(byte b) {
        for(int i = 0; i < 8; i ++) {
            if(ByteUtils.isBitSet(b, i)) {
                return i;
            }
        }
        throw new IllegalArgumentException("There are no relevant bits in this bitmask");
    }

    @Override
    public byte[] setValue(byte[] rawValue, int newValue) {
        int value = super.extractValue(rawValue);
        value &= ~insaneBitmask;
        value |= newValue << lowestBitIndex(insaneBitmask);

        return super.setValue(rawValue, value);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + 0 + insaneBitmask;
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
        InsanitySetting other = (InsanitySetting) obj;
        if (insaneBitmask != other.insaneBitmask)
            return false;
        return true;
    }

    @Override
    public String getKey() {
        return super.getKey() + "_0x" + ByteUtils.byteToHex(insaneBitmask);
    }

    @Override
    public String toString() {
        return "InsanitySetting [ecu=" + ecu + ", startPosition=" + startPosition + ", relevantLength=" + relevantLength
                + ", insaneBitmask=" + "0x" + ByteUtils.byteToHex(insaneBitmask) + ", ecuWhitelist="
                + Arrays.toString(ecuWhitelist) + "]";
    }

}
