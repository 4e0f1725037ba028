/*
 * Models a multiple-choice adaptation setting whose value fills a whole byte: the constructor
 * fixes the byte index at 0 and the bitmask at 0xFF, and everything else, including rebuilding
 * from a Parcel, is left to the parent class.
 */
package com.velveria.carista.model.vaguds;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.util.ByteUtils;
import com.velveria.carista.model.IntPair;

import java.util.Arrays;

public class FullByteMultipleChoiceVagUdsAdaptationSetting extends MultipleChoiceVagUdsAdaptationSetting {

    public FullByteMultipleChoiceVagUdsAdaptationSetting(VagUdsEcu ecu, String[] strings, short settingId, int ecuWhitelistSize, IntPair[] ecuValue) {
        // Mask 0xFF covers all eight bits, so the whole of byte 0 belongs to this setting.
        super(ecu, strings, settingId, 0, (byte)0xFF, ecuWhitelistSize, ecuValue);
    }

    //Parcelling
    public static final Parcelable.Creator CREATOR = new FullByteSettingCreator();
    public FullByteMultipleChoiceVagUdsAdaptationSetting(Parcel source) {
        super(source);
    }

    @Override
    public String toString() {
        // Byte index and bitmask are left out because they are the same for every instance.
        return "FullByteMultipleChoiceVagUdsAdaptationSetting [ecu=" + ecu +
                ", settingId=0x" + ByteUtils.shortToHex(settingId) +
                ", ecuWhitelist=" + Arrays.toString(ecuWhitelist) + "]";
    }
}
