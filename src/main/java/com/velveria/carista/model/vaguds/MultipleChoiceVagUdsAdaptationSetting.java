/*
 * Describes a multiple-choice adaptation setting of a VagUdsEcu, placed by a setting id, a byte
 * index and a bitmask within that byte, together with ECU whitelist data. Construction, from
 * arguments or from a Parcel, passes straight to the whitelist-based parent. This class adds only
 * its own key prefix and text form.
 */
package com.velveria.carista.model.vaguds;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.util.ByteUtils;
import com.velveria.carista.model.IntPair;
import com.velveria.carista.model.MultipleChoiceWhitelistBasedSetting;

import java.util.Arrays;

public class MultipleChoiceVagUdsAdaptationSetting extends MultipleChoiceWhitelistBasedSetting {
    public MultipleChoiceVagUdsAdaptationSetting(VagUdsEcu ecu, String[] strings, short settingId,
                                       int byteIndex, byte bitmask, int ecuWhitelistSize,
                                       IntPair[] ecuValue) {
        super(ecu, strings, settingId, byteIndex, bitmask, ecuWhitelistSize, ecuValue);
    }


    @Override
    public String getKey() {
        // The prefix keeps these keys apart from keys of other settings built on the same parent,
        // such as the coding setting with its own prefix; the full-byte subclass inherits this
        // prefix.
        return "MCUDSAdapt_" + super.getKey();
    }

    //Parcelling
    public static final Parcelable.Creator CREATOR = new MultipleChoiceSettingCreator();

    /**
     * Reads nothing itself, so the order of fields in the Parcel is set by the parent alone.
     */
    public MultipleChoiceVagUdsAdaptationSetting(Parcel source) {
        super(source);
    }

    @Override
    public String toString() {
        return "MultipleChoiceVagUdsAdaptationSetting [ecu=" + ecu +
                ", settingId=0x" + ByteUtils.shortToHex(settingId) +
                ", byteIndex=" + byteIndex +
                ", bitmask=0x" + ByteUtils.byteToHex(bitmask) +
                ", ecuWhitelist=" + Arrays.toString(ecuWhitelist) + "]";
    }
}
