/*
 * Holds the unit, whitelist, setting id and name. The unit is cast to CanEcu and parcelled by
 * class name and ordinal, so it must be an enum. Identity is the unit plus the setting id only:
 * the whitelist and name never affect equals, hashCode or the key, and isWhitelisted decides for
 * each part number.
 */
package com.velveria.carista.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.util.ByteUtils;

import java.util.Arrays;

/**
 * A setting of a CAN control unit that works only on the control units whose part numbers are in
 * its whitelist (an empty or missing whitelist allows every one). It is read and written through
 * its setting id (an adaptation channel or a data identifier).
 */
public class WhitelistBasedSetting implements Setting {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public WhitelistBasedSetting createFromParcel(Parcel in) {
            return new WhitelistBasedSetting(in);
        }

        @Override
        public WhitelistBasedSetting[] newArray(int size) {
            return new WhitelistBasedSetting[size];
        }
    };

    public final CanEcu ecu;
    public final String[] ecuWhitelist;
    public final short settingId;
    /** The setting's name resource (or value), as its constructor took it. */
    public final int name;

    public WhitelistBasedSetting(Ecu ecu, String[] ecuWhitelist, short settingId, int name) {
        // A unit that is not a CanEcu throws ClassCastException here.
        this.ecu = (CanEcu) ecu;
        this.ecuWhitelist = ecuWhitelist;
        this.settingId = settingId;
        this.name = name;
    }

    public WhitelistBasedSetting(Parcel in) {
        ecu = (CanEcu) readEcu(in);
        ecuWhitelist = in.createStringArray();
        // The id is written as an int and narrowed back, so a negative short survives the round
        // trip.
        settingId = (short) in.readInt();
        name = in.readInt();
    }

    /** Control units are enums: they travel as their class and ordinal. */
    static Ecu readEcu(Parcel in) {
        String className = in.readString();
        int ordinal = in.readInt();
        try {
            // The ordinal picks the constant in declaration order, matching what writeEcu wrote.
            return (Ecu) Class.forName(className).getEnumConstants()[ordinal];
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Unknown ECU class " + className, e);
        }
    }

    static void writeEcu(Parcel dest, Ecu ecu) {
        dest.writeString(ecu.getClass().getName());
        // A unit that is not an enum throws ClassCastException. readEcu expects exactly this
        // order: class name first, then ordinal.
        dest.writeInt(((Enum<?>) ecu).ordinal());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor, and subclasses append their
        // fields after these.
        writeEcu(dest, ecu);
        dest.writeStringArray(ecuWhitelist);
        dest.writeInt(settingId);
        dest.writeInt(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Ecu getEcu() {
        return ecu;
    }

    @Override
    public int getFullId() {
        // The unit id goes in the low 16 bits and the setting id in the high 16, so unit id 2 and
        // setting id 0x0101 give 0x01010002. The shift also drops the sign extension of a negative
        // setting id.
        return (ecu.getId() & 0xFFFF) | (settingId << 16);
    }

    @Override
    public int getFlags() {
        return name;
    }

    @Override
    public String getKey() {
        // The key is built only from the unit's hex address and the setting id, so the whitelist
        // and name never change where values are kept.
        return ecu.getAddressHex() + "_" + ByteUtils.shortToHex(settingId);
    }

    @Override
    public boolean isSupportedAt(int index) {
        // Every index is supported; only the whitelist limits where the setting applies.
        return true;
    }

    /** Whether the setting works on the control unit with this part number. */
    public boolean isWhitelisted(String partNumber) {
        if (ecuWhitelist == null || ecuWhitelist.length == 0) {
            return true;
        }
        // Only the part number is trimmed, and the match is exact. A part number "123 " matches an
        // entry "123", but an entry " 123" would not match the part number "123".
        return partNumber != null && Arrays.asList(ecuWhitelist).contains(partNumber.trim());
    }

    @Override
    public int hashCode() {
        int result = 31 + ((ecu == null) ? 0 : ecu.hashCode());
        return 31 * result + settingId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        WhitelistBasedSetting other = (WhitelistBasedSetting) obj;
        // Units are enum constants, so == compares them correctly.
        return ecu == other.ecu && settingId == other.settingId;
    }

    @Override
    public String toString() {
        return "WhitelistBasedSetting [ecu=" + ecu + ", settingId=0x" + ByteUtils.shortToHex(settingId)
                + ", ecuWhitelist=" + Arrays.toString(ecuWhitelist) + "]";
    }
}
