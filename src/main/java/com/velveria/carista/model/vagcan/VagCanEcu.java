/*
 * Lists the VAG control units spoken to over VW TP 2.0, each with its one-byte logical address.
 * Every unit shares request id 0x200 and gets its own response id from that address. Units cross
 * parcels as their ordinal: writeToParcel writes it and CREATOR indexes values() with it.
 * Declaration order is thus part of the parcel format, as is getId, which also returns the
 * ordinal.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.CanEcu;
import com.velveria.util.ByteUtils;

/**
 * The control units of VAG vehicles reached over VW TP 2.0: a channel is opened on CAN id 0x200
 * with the unit's logical address, and the unit answers on 0x200 plus its address.
 */
public enum VagCanEcu implements CanEcu {
    ENGINE(0x01),
    AUTO_TRANS(0x02),
    ABS_BRAKES(0x03),
    AUTO_HVAC(0x08),
    CENTRAL_ELECTRONICS(0x09),
    AIRBAGS(0x15),
    STEERING_WHEEL(0x16),
    INSTRUMENTS(0x17),
    CAN_GATEWAY(0x19),
    IMMOBILIZER(0x25),
    NAVIGATION(0x37),
    DOOR_DRIVER(0x42),
    STEERING_ASSIST(0x44),
    CENTRAL_CONVENIENCE(0x46),
    DOOR_PASSENGER(0x52),
    PARKING_BRAKE(0x53),
    HEADLIGHT_RANGE(0x55),
    RADIO(0x56),
    INFOTAINMENT(0x5F),
    DOOR_REAR_LEFT(0x62),
    TIRE_PRESSURE(0x65),
    DOOR_REAR_RIGHT(0x72),
    PARK_ASSIST(0x76),
    TELEPHONE(0x77);

    public static final Parcelable.Creator<VagCanEcu> CREATOR = new Parcelable.Creator<VagCanEcu>() {
        @Override
        public VagCanEcu createFromParcel(Parcel in) {
            // Reads back the ordinal that writeToParcel wrote. Inserting or reordering constants
            // changes which unit an older parcel names, and an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public VagCanEcu[] newArray(int size) {
            return new VagCanEcu[size];
        }
    };

    /**
     * Logical address from the constant's declaration. All values here lie between 0x01 and 0x77.
     */
    public final int address;

    VagCanEcu(int address) {
        this.address = address;
    }

    @Override
    public String getBrand() {
        return "VAG";
    }

    @Override
    public short getId() {
        // The id is the declaration index, so ENGINE is 0 and TELEPHONE is 23.
        return (short) ordinal();
    }

    @Override
    public short getCanId() {
        // This is the same value as getResponseId. ENGINE gives 0x201 and TELEPHONE gives 0x277,
        // and since no address exceeds 0x77 the sum always fits in a short.
        return (short) (0x200 + address);
    }

    @Override
    public short getRequestId() {
        // Every unit is addressed on the same request id. Only the response id tells units apart.
        return (short) 0x200;
    }

    @Override
    public short getResponseId() {
        return (short) (0x200 + address);
    }

    @Override
    public String getAddressHex() {
        // The byte cast keeps the low eight bits, which hold every address declared here.
        return ByteUtils.byteToHex((byte) address);
    }

    @Override
    public boolean hasSubAddress() {
        return false;
    }

    @Override
    public String getSubAddressHex() {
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

    @Override
    public String toString() {
        // The label combines the formatted address with the constant name.
        return getAddressHex() + " " + name();
    }
}
