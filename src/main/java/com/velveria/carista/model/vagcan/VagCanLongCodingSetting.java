package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.IntPair;
import com.velveria.util.ByteUtils;

import java.util.Arrays;

/**
 * Instances of this class represent long coding bits for VAG CAN ECUs.
 */
public class VagCanLongCodingSetting extends VagCanCodingSetting {

    public static final Parcelable.Creator CREATOR =
            new VagCanLongCodingSettingCreator();


    /**
     * Create a setting given its position in the coding.
     *
     * @param ecu           which ECU this setting applies to
     * @param ecuWhitelist  string array of ECU part numbers that this setting works on
     * @param byteIndex     index of the coding byte containing this setting
     * @param bitmask       bitmask for this setting within the byte
     * @param name          string resource id that contains the friendly name of this setting
     * @param values        possible values and their string resource ids (see {@link IntPair}).
     */
    public VagCanLongCodingSetting(VagCanEcu ecu, String[] ecuWhitelist, int byteIndex, byte bitmask,
                                   int name, IntPair[] values) {
        super(ecu, ecuWhitelist, byteIndex, bitmask, name, values);
    }

    /**
     * Create a setting from a parcel written with {@link #writeToParcel(Parcel, int)}.
     */
    public VagCanLongCodingSetting(Parcel in) {
        super(in);
    }


    @Override
    public String getKey() {
        // The prefix keeps long coding keys apart from short coding keys built on the same base
        // key.
        return "MCVAGLongCoding_" + super.getKey();
    }

    @Override
    public String toString() {
        return "VagCanLongCodingSetting [ecu=" + ecu + ", byteIndex=" + byteIndex
                + ", bitmask=" + "0x" + ByteUtils.byteToHex(bitmask) + ", ecuWhitelist="
                + Arrays.toString(ecuWhitelist) + "]";
    }

}
