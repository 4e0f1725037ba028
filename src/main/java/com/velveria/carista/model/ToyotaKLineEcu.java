/*
 * Each constant carries its one-byte K-Line address, shown as hex. Both the id and the parcel form
 * use the ordinal, so the order of the constants is part of the data. No unit has a sub-address.
 */
package com.velveria.carista.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.util.ByteUtils;

/**
 * The control units of older Toyota vehicles reached over K-Line, by their K-Line address.
 */
public enum ToyotaKLineEcu implements Ecu {
    ENGINE((byte) 0x10),
    TRANSMISSION((byte) 0x18),
    ABS((byte) 0x28),
    BODY((byte) 0x40),
    AIRBAG((byte) 0x58),
    INSTRUMENT_CLUSTER((byte) 0x60),
    AIR_CONDITIONER((byte) 0x68);

    public static final Parcelable.Creator<ToyotaKLineEcu> CREATOR = new Parcelable.Creator<ToyotaKLineEcu>() {
        @Override
        public ToyotaKLineEcu createFromParcel(Parcel in) {
            // values()[ordinal] reverses the ordinal written by writeToParcel. A value outside the
            // range throws ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public ToyotaKLineEcu[] newArray(int size) {
            return new ToyotaKLineEcu[size];
        }
    };

    public final byte address;

    ToyotaKLineEcu(byte address) {
        this.address = address;
    }

    @Override
    public String getBrand() {
        return "TOYOTA";
    }

    @Override
    public short getId() {
        // ENGINE is 0 and AIR_CONDITIONER is 6; the address plays no part in the id.
        return (short) ordinal();
    }

    @Override
    public String getAddressHex() {
        return ByteUtils.byteToHex(address);
    }

    @Override
    public boolean hasSubAddress() {
        return false;
    }

    @Override
    public String getSubAddressHex() {
        // null matches hasSubAddress() returning false.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(ordinal());
    }
}
