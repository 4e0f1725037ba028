/*
 * Lists BMW CAN control units, each pairing one request id with its own response id, and exposes
 * them through the CanEcu interface. The response id serves both as the CAN id and as the hex
 * address. Parceling writes only the ordinal, which CREATOR reads back as the same constant.
 */
package com.velveria.carista.model.bmwcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.CanEcu;

/**
 * The control units of BMW vehicles reached over CAN: each is asked through the tester id 0x6F1 and
 * answers on its response id.
 */
public enum BmwCanEcu implements CanEcu {
    ENGINE((short) 0x6F1, (short) 0x612),
    TRANSMISSION((short) 0x6F1, (short) 0x618),
    FOOTWELL_MODULE((short) 0x6F1, (short) 0x672),
    JUNCTION_BOX((short) 0x6F1, (short) 0x600),
    CAR_ACCESS_SYSTEM((short) 0x6F1, (short) 0x640),
    INSTRUMENTS((short) 0x6F1, (short) 0x660);

    public static final Parcelable.Creator<BmwCanEcu> CREATOR = new Parcelable.Creator<BmwCanEcu>() {
        @Override
        public BmwCanEcu createFromParcel(Parcel in) {
            // Reads the ordinal that writeToParcel wrote, so reordering or inserting constants
            // changes what an existing parcel decodes to; an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public BmwCanEcu[] newArray(int size) {
            return new BmwCanEcu[size];
        }
    };

    public final short requestId;
    public final short responseId;

    BmwCanEcu(short requestId, short responseId) {
        this.requestId = requestId;
        this.responseId = responseId;
    }

    @Override
    public String getBrand() {
        return "BMW";
    }

    @Override
    public short getId() {
        // The declaration position: ENGINE gives 0 and INSTRUMENTS gives 5.
        return (short) ordinal();
    }

    @Override
    public short getCanId() {
        return responseId;
    }

    @Override
    public short getRequestId() {
        return requestId;
    }

    @Override
    public short getResponseId() {
        return responseId;
    }

    @Override
    public String getAddressHex() {
        // Three upper-case hex digits, zero-padded: JUNCTION_BOX's 0x600 gives "600", and a value
        // such as 0x60 would give "060".
        return String.format("%1$03X", responseId);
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
}
