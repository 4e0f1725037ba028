package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.IntPair;
import com.velveria.util.ByteUtils;

import java.util.Arrays;

/**
 * Instances of this class represent short coding bits for VAG CAN ECUs.
 * The raw value of a short coding is exactly 3 bytes.
 */
public class VagCanShortCodingSetting extends VagCanCodingSetting {

    public static final Parcelable.Creator CREATOR =
            new VagCanShortCodingSettingCreator();


    /**
     * Create a setting given its position in the coding.
     *
     * @param ecu          which ECU this setting applies to
     * @param ecuWhitelist array of ECU part numbers that this setting works on
     * @param byteIndex    index of the coding byte containing this setting
     * @param bitmask      bitmask for this setting
     * @param name         string resource id that contains the friendly name of this setting
     * @param values       possible values and their string resource ids (see {@link IntPair}).
     */
    public VagCanShortCodingSetting(VagCanEcu ecu, String[] ecuWhitelist, int byteIndex, byte bitmask,
                                    int name, IntPair[] values) {
        super(ecu, ecuWhitelist, byteIndex, bitmask, name, values);
    }

    /**
     * Create a setting from a parcel written with {@link #writeToParcel(Parcel, int)}.
     */
    public VagCanShortCodingSetting(Parcel in) {
        super(in);
    }

    @Override
    public String getKey() {
        return "MCVAGShortCoding_" + super.getKey();
    }

    @Override
    public int extractValue(byte[] rawValue) {
        // Short coding values must be exactly 3 bytes. Any other length is rejected before the
        // base logic runs.
        if(rawValue.length != 3)
            throw new IllegalArgumentException("RawValue must be exactly 3 bytes!");

        return super.extractValue(rawValue);
    }

    @Override
    public byte[] setValue(byte[] rawValue, int newValue) {
        if(rawValue.length != 3)
            throw new IllegalArgumentException("RawValue must be exactly 3 bytes!");

        return super.setValue(rawValue, newValue);
    }

    @Override
    public String toString() {
        return "VagCanShortCodingSetting [ecu=" + ecu + ", byteIndex=" + byteIndex
                + ", bitmask=" + "0x" + ByteUtils.byteToHex(bitmask) + ", ecuWhitelist="
                + Arrays.toString(ecuWhitelist) + "]";
    }

}
