package com.velveria.carista.model.vagcan;

import android.os.Parcel;

import com.velveria.carista.model.IntPair;
import com.velveria.carista.model.MultipleChoiceWhitelistBasedSetting;

/**
 * Instances of this class represent coding bits for VAG CAN ECUs.
 */
public abstract class VagCanCodingSetting extends MultipleChoiceWhitelistBasedSetting {

    /**
     * Create a setting given its position in the coding.
     *
     * @param ecu          which ECU this setting applies to
     * @param ecuWhitelist array of ECU part numbers that this setting works on
     * @param byteIndex    index of the coding byte containing this setting
     * @param bitmask      bitmask for this setting within the byte
     * @param name         string resource id that contains the friendly name of this setting
     * @param values       possible values and their string resource ids (see {@link IntPair}).
     */
    public VagCanCodingSetting(VagCanEcu ecu, String[] ecuWhitelist, int byteIndex, byte bitmask,
                               int name, IntPair[] values) {
        // Coding settings always pass 0 for the short value that the superclass receives,
        // presumably the setting id slot used by adaptation settings.
        super(ecu, ecuWhitelist, (short) 0, byteIndex, bitmask, name, values);
    }

    /**
     * Restore a setting from a parcel - it will be equal to the one that created this parcel.
     */
    public VagCanCodingSetting(Parcel in) {
        super(in);
    }
}
