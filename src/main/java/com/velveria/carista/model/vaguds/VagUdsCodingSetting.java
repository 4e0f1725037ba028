/*
 * Describes a coding setting as a byte index and bitmask plus ECU whitelist data, with the setting
 * id fixed for every instance. It accepts any Ecu, not only a VagUdsEcu. Apart from its own key
 * prefix and text form, it leaves everything to the whitelist-based parent.
 */
package com.velveria.carista.model.vaguds;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.util.ByteUtils;
import com.velveria.carista.model.Ecu;
import com.velveria.carista.model.IntPair;
import com.velveria.carista.model.MultipleChoiceWhitelistBasedSetting;

import java.util.Arrays;

public class VagUdsCodingSetting extends MultipleChoiceWhitelistBasedSetting {
    public VagUdsCodingSetting(Ecu ecu, String[] strings, int byteIndex, byte bitmask, int ecuWhitelistSize, IntPair[] ecuValue) {
        // Every coding setting gets id 0x600, so on one ECU only the byte index and bitmask set
        // two of them apart.
        super(ecu, strings, (short)0x600, byteIndex, bitmask, ecuWhitelistSize, ecuValue);
    }


    @Override
    public String getKey() {
        return "MCVAGUDSCoding_" + super.getKey();
    }

    //Parcelling
    public static final Parcelable.Creator CREATOR = new VagUdsCodingSettingCreator();

    public VagUdsCodingSetting(Parcel source) {
        super(source);
    }

    @Override
    public String toString() {
        // Setting id is left out because it is the same for every instance.
        return "VagUdsCodingSetting [ecu=" + ecu +
                ", byteIndex=" + byteIndex +
                ", bitmask=0x" + ByteUtils.byteToHex(bitmask) +
                ", ecuWhitelist=" + Arrays.toString(ecuWhitelist) + "]";
    }

}
