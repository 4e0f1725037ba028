/*
 * A multiple-choice setting that reads and writes a field of numRelevantBits bits inside a value
 * of up to eight bytes. The field starts startBitPos bits below the top of a 64-bit long. Input
 * bytes are widened with ByteUtils.toLong, masked with bitmask() and shifted. setValue does the
 * reverse and trims the result back to the input length. The parcel holds the superclass fields,
 * then the three bit counts, then the choice pairs.
 */
package com.velveria.carista.model.toyota;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.utils.ByteUtils;
import com.velveria.carista.model.IntPair;
import com.velveria.carista.model.MultipleChoiceSetting;

public class MultipleChoiceToyotaKLineSetting extends ToyotaKLineSetting implements MultipleChoiceSetting {

    public static final Parcelable.Creator CREATOR = new MultipleChoiceToyotaKLineSettingCreator();

    public final int numTotalBits;
    public final int startBitPos;
    public final int numRelevantBits;
    private final IntPair[] pairs;

    public MultipleChoiceToyotaKLineSetting(Parcel in) {
        super(in);
        numTotalBits = in.readInt();
        startBitPos = in.readInt();
        numRelevantBits = in.readInt();
        // The choice pairs come back as a Parcelable array, and each element is cast into a new
        // IntPair array.
        Parcelable[] parcelables = in.readParcelableArray(MultipleChoiceToyotaKLineSetting.class.getClassLoader());
        pairs = new IntPair[parcelables.length];
        for(int i = 0; i < parcelables.length; i++)
            pairs[i] = (IntPair)parcelables[i];
    }

    @Override
    public IntPair[] getChoices() {
        return pairs;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(numTotalBits);
        out.writeInt(startBitPos);
        out.writeInt(numRelevantBits);
        out.writeParcelableArray(pairs, flags);
    }

    @Override
    public boolean isSupportedAt(int index) {
        // Only the byte index numTotalBits / 8 counts as supported. For example, numTotalBits of
        // 32 matches index 4 only.
        return index == (numTotalBits / 8);
    }

    @Override
    public int extractValue(byte[] bytes) {
        long bitsSet = ByteUtils.toLong(bytes);
        final long bitmask = bitmask();
        bitsSet &= bitmask;
        // Shift the relevant bits down to the lowest positions
        bitsSet = bitsSet >>> (64 - startBitPos - numRelevantBits);
        // The int cast keeps the low 32 bits, which hold the whole field as long as
        // numRelevantBits is at most 32.
        return (int)bitsSet;
    }

    @Override
    public byte[] setValue(byte[] bytes, int newValue) {
        final long value = ByteUtils.toLong(bytes);
        final long bitmask = bitmask();
        long newBytesAsLong = value & ~bitmask;
        // newValue is shifted into place without masking, so it must fit in numRelevantBits bits
        // or it will overwrite the bits next to the field.
        newBytesAsLong |= (((long) newValue) << (64 - startBitPos - numRelevantBits));
        byte[] newBytes = ByteUtils.toBytes(newBytesAsLong);

        // Keep only the trailing bytes of the 8-byte value, matching the input length
        byte[] result = new byte[bytes.length];
        // bytes.length must be at most 8, because a longer input makes the source offset negative
        // and arraycopy throws.
        System.arraycopy(newBytes, 8 - result.length, result, 0, result.length);
        return result;
    }

    public long bitmask() {
        // numRelevantBits ones, starting startBitPos bits from the top of the 64-bit value
        final long bitmask = (-1L) >>> (64 - numRelevantBits);
        // Example: startBitPos 8 and numRelevantBits 4 give 0xF shifted left by 52, which is
        // 0x00F0000000000000. A numRelevantBits of 0 gives all ones, because Java reduces a long
        // shift of 64 to 0.
        return bitmask << (64 - startBitPos - numRelevantBits);
    }

    @Override
    public String getKey() {
        // The key joins the ECU address, the hex setting id and startBitPos, so two fields under
        // one setting id get different keys.
        return "toyota_k_" + ecu.getAddressHex() + "_" +
                ByteUtils.toHex(settingId) + "_" + startBitPos;
    }

    @Override
    public String toString() {
        return "MultipleChoiceToyotaSetting [numTotalBits=" + numTotalBits + ", startBitPos=" +
                startBitPos + ", numRelevantBits=" + numRelevantBits + ", ecu=" + ecu
                + ", settingId=0x" + ByteUtils.toHex(settingId) + "]";
    }
}
