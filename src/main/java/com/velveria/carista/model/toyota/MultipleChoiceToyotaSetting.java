/*
 * A whitelist-based multiple-choice setting whose constructor turns a bit position into a byte
 * index and a one-byte mask for the superclass. It also keeps bitPosition for the support check.
 * The parcel holds the superclass fields followed by bitPosition.
 */
package com.velveria.carista.model.toyota;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.utils.ByteUtils;
import com.velveria.carista.model.IntPair;
import com.velveria.carista.model.MultipleChoiceWhitelistBasedSetting;

import java.util.Arrays;

public class MultipleChoiceToyotaSetting extends MultipleChoiceWhitelistBasedSetting {

    public static final Parcelable.Creator CREATOR = new MultipleChoiceToyotaSettingCreator();
    public final int bitPosition;

    public MultipleChoiceToyotaSetting(ToyotaEcu ecu, byte settingId, int bitPosition, int position, int numRelevantBits, int value, IntPair[] choices) {
        // settingId is widened without sign extension, so 0x80 becomes 128. position / 8 picks the
        // byte, and 7 - position % 8 gives the top bit index for makeBitmask. Example: position 10
        // with 3 bits gives byte 1, highest bit 5 and mask 0x38.
        super(ecu, null, (short)(settingId & 0xFF), position / 8, makeBitmask(7 - position % 8, numRelevantBits), value, choices);
        this.bitPosition = bitPosition;
    }

    public MultipleChoiceToyotaSetting(Parcel in) {
        super(in);
        bitPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(bitPosition);
    }

    @Override
    public boolean isSupportedAt(int index) {
        // Support is judged on bitPosition / 8, not on the position that set byteIndex.
        return index == (bitPosition / 8);
    }

    // Builds a byte mask of `length` ones whose highest bit is at highestBitIndex
    private static byte makeBitmask(int highestBitIndex, int length) {
        byte bitmask = (byte)(255 >>> (8 - length));
        bitmask = (byte)(0xFF & bitmask);
        // Shifting by highestBitIndex - length + 1 puts the top one at highestBitIndex. For
        // example, 7 shifted by 3 gives 0x38. The byte cast drops bits pushed past bit 7.
        bitmask = (byte)(bitmask << ((highestBitIndex - length) + 1));
        return bitmask;
    }

    @Override
    public String getKey() {
        return "MCToyota_" + super.getKey();
    }

    @Override
    public String toString() {
        return "MultipleChoiceToyotaSetting [ecu=" + ecu + ", settingId=0x"
                + ByteUtils.toHex(settingId) + ", byteIndex="
                + byteIndex + ", bitmask=0x" + ByteUtils.toHex(bitmask) + ", ecuWhitelist="
                + Arrays.toString(ecuWhitelist) + "]";
    }
}
