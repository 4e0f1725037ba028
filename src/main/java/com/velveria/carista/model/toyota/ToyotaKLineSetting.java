/*
 * The base for Toyota K-line settings, holding an ECU, a one-byte setting id and an int value. The
 * parcel holds the ECU ordinal, then the id, then the value, and subclasses append their own
 * fields after these. Equality and hashing use only the ECU and the setting id, so settings that
 * differ only in value compare equal.
 */
package com.velveria.carista.model.toyota;

import android.os.Parcel;

import com.velveria.carista.model.Ecu;
import com.velveria.carista.model.Setting;
import com.velveria.carista.model.ToyotaKLineEcu;

public abstract class ToyotaKLineSetting implements Setting {

    public final ToyotaKLineEcu ecu;
    public final byte settingId;
    public final int value;

    public ToyotaKLineSetting(Parcel in) {
        // The ECU is read back by ordinal, so the order of ToyotaKLineEcu constants must match
        // between the writer and the reader.
        ecu = ToyotaKLineEcu.values()[in.readInt()];
        settingId = in.readByte();
        value = in.readInt();
    }

    @Override
    public int getFlags() {
        // The stored value is returned as the flags.
        return value;
    }

    // ECU ordinal in the low bits, setting id in the top byte
    @Override
    public int getFullId() {
        // Example: ECU ordinal 3 with id 0x12 gives 0x12000003. The shift by 24 discards the
        // sign-extension bits, so a negative id only fills the top byte.
        return ecu.ordinal() | (((int)settingId) << 24);
    }


    @Override
    public Ecu getEcu() {
        return ecu;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + settingId;
        result = prime * result + ((ecu == null) ? 0 : ecu.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ToyotaKLineSetting other = (ToyotaKLineSetting) obj;
        if (settingId != other.settingId)
            return false;
        // ECUs are enum constants, so comparing by identity is enough.
        if (ecu != other.ecu)
            return false;
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(ecu.ordinal());
        out.writeByte(settingId);
        out.writeInt(value);
    }

    @Override
    public String toString() {
        return "ToyotaSetting [ecu=" + ecu + ", settingId=" + settingId + "]";
    }
}
