/*
 * A whitelist-based multiple-choice setting whose state, parceling and choice handling all come
 * from the superclass. This class adds only its own Parcelable creator and a readable dump of the
 * ECU, setting id, byte index, bitmask and whitelist.
 */
package com.velveria.carista.model.bmwcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.utils.ByteUtils;
import com.velveria.carista.model.IntPair;
import com.velveria.carista.model.MultipleChoiceWhitelistBasedSetting;

import java.util.Arrays;

public class MultipleChoiceBmwCanSetting extends MultipleChoiceWhitelistBasedSetting{

    public static final Parcelable.Creator CREATOR = new MultipleChoiceBmwCanSettingCreator();

    public MultipleChoiceBmwCanSetting(BmwCanEcu ecu, String[] ecuWhitelist, short settingId, int position, byte bitmask, int value, IntPair[] choices) {
        super(ecu, ecuWhitelist, settingId, position, bitmask, value, choices);
    }

    public MultipleChoiceBmwCanSetting(Parcel in) {
        super(in);
    }

    @Override
    public String toString() {
        // The setting id and bitmask print as hex after a 0x prefix, and Arrays.toString expands
        // the whitelist element by element.
        return "MultipleChoiceBmwCanSetting [ecu=" + ecu + ", settingId=0x" + ByteUtils.toHex(settingId) + ", byteIndex="
                + byteIndex + ", bitmask=0x" + ByteUtils.toHex(bitmask) + ", ecuWhitelist="
                + Arrays.toString(ecuWhitelist) + "]";
    }
}
