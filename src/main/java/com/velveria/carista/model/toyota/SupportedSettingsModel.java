/*
 * Keeps one byte mask per setting id and answers whether all of a Toyota multiple-choice setting's
 * bits are set in its mask. Masks are added one at a time, or merged from another model into a new
 * map. The model does not travel through a Parcel: writing emits nothing, and the Parcel
 * constructor throws.
 */
package com.velveria.carista.model.toyota;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.utils.Logger;
import com.velveria.carista.model.Model;
import com.velveria.carista.model.WhitelistBasedSetting;

import java.util.HashMap;
import java.util.Map;

public class SupportedSettingsModel implements Model {

    public static final Parcelable.Creator CREATOR = new SupportedSettingsModelCreator();

    private final Map<Byte, byte[]> masks;

    public SupportedSettingsModel() {
        masks = new HashMap<>();
    }

    public SupportedSettingsModel(Map<Byte, byte[]> masks) {
        // The map is stored as given, so later putMask calls also change the caller's map.
        this.masks = masks;
    }

    public SupportedSettingsModel(Parcel in) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public void putMask(byte id, byte[] mask) {
        masks.put(id, mask);
    }

    public byte[] getMask(byte id) {
        byte[] mask = masks.get(id);
        // A missing ID is logged as an error and null is returned.
        if(mask == null)
            Logger.error("Mask for ID " + Integer.valueOf(id) + " not present!");
        return mask;
    }

    public boolean isSupported(WhitelistBasedSetting whitelistBasedSetting) {
        // settingId is narrowed back to a byte to match the map's Byte keys.
        byte[] mask = masks.get((byte)whitelistBasedSetting.settingId);
        if(mask != null && whitelistBasedSetting instanceof MultipleChoiceToyotaSetting) {
            MultipleChoiceToyotaSetting toyotaSetting = (MultipleChoiceToyotaSetting)whitelistBasedSetting;
            // Only a mask whose length equals bitPosition / 8 is checked. An absent mask, any
            // other length, or any other setting type gives false. The check passes when every bit
            // of the setting's bitmask is also set in the mask byte at byteIndex.
            if(mask.length == (toyotaSetting.bitPosition / 8))
                return toyotaSetting.bitmask == (byte)(mask[toyotaSetting.byteIndex] & toyotaSetting.bitmask);
        }
        return false;
    }

    @Override
    public Model merge(Model model) {
        HashMap<Byte, byte[]> mergedMap = new HashMap<>();
        mergedMap.putAll(masks);
        // When both models hold the same ID, the argument's mask replaces this model's mask.
        mergedMap.putAll(((SupportedSettingsModel)model).masks);
        return new SupportedSettingsModel(mergedMap);
    }
}
