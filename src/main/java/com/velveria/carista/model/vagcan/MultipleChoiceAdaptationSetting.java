package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.IntPair;
import com.velveria.carista.model.MultipleChoiceWhitelistBasedSetting;
import com.velveria.util.ByteUtils;

import java.util.Arrays;

public class MultipleChoiceAdaptationSetting extends MultipleChoiceWhitelistBasedSetting {

    public static final Parcelable.Creator CREATOR =
            new MultipleChoiceAdaptationSettingCreator();

    /**
     * Create a new setting.
     *
     * @param ecu          which ECU this setting applies to
     * @param ecuWhitelist array of ECU part numbers that this setting works on
     * @param channel      channel number for this setting
     * @param start        bit number of the first bit of the value
     * @param length       number of bits of the value
     * @param name         string resource id that contains the friendly name of this setting
     * @param values       possible values and their string resource ids (see {@link IntPair}).
     */
    public MultipleChoiceAdaptationSetting(VagCanEcu ecu, String[] ecuWhitelist, byte channel,
                                    int start, int length, int name, IntPair[] values) {

        // Start bits 0 to 7 map to byte index 1 and bits 8 to 15 to byte index 0, so bit numbering
        // runs from the low byte upward. The range checks below run only after super has already
        // been called with these values.
        super(ecu, ecuWhitelist, channel, 1 - (start / 8), makeBitmask(start, length), name, values);

        if(start < 0 || start > 15) {
            throw new IllegalArgumentException("Invalid start bit: " + start);
        }
        // The value must not cross a byte boundary. For example, start 6 with length 3 is
        // rejected.
        if((start & 7) + length > 8) {
            throw new IllegalArgumentException("Invalid numBits: " + length);
        }
    }

    public MultipleChoiceAdaptationSetting(Parcel in) {
        super(in);
    }

    @Override
    public boolean isSupportedAt(int progCounter) {
        // These settings apply only when the program counter equals 2.
        return (progCounter == 2);
    }

    private static byte makeBitmask(int start, int length) {
        // length bits starting at start, shifted down into the byte that holds them
        byte b = (byte)((-1L >>> (64 - length)) << start >> (start / 8 * 8));
        return b;
    }

    @Override
    public String getKey() {
        return "MCAdapt_" + super.getKey();
    }

    @Override
    public String toString() {
        return "MultipleChoiceAdaptationSetting [ecu=" + ecu + ", channel=" + (int) settingId + ", byteIndex=" + byteIndex
                + ", bitmask=" + "0x" + ByteUtils.byteToHex(bitmask) + ", ecuWhitelist="
                + Arrays.toString(ecuWhitelist) + "]";
    }
}
