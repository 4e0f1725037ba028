/*
 * Multiple-choice adaptation setting that covers one whole byte of its channel's value.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.IntPair;

public class FullByteMultipleChoiceAdaptationSetting extends MultipleChoiceAdaptationSetting {

    public static final Parcelable.Creator CREATOR =
            new FullByteMultipleChoiceAdaptationSettingCreator();

    public FullByteMultipleChoiceAdaptationSetting(VagCanEcu ecu, String[] ecuWhitelist, byte channel, int nameRsrcId, IntPair[] pairs) {
        // Start bit 0 and length 8 make the parent compute byte index 1 - 0/8 = 1 and bitmask
        // 0xFF.
        super(ecu, ecuWhitelist, channel, 0, 8, nameRsrcId, pairs);
    }

    public FullByteMultipleChoiceAdaptationSetting(Parcel parcel) {
        super(parcel);
    }
}
