/*
 * Lists the VAG control units reached over UDS on CAN, each with a fixed pair of request and
 * response ids. The pairs are exposed through CanEcu, with the request id also serving as the CAN
 * id and the address shown to users. Units cross parcels as their ordinal, which getId also
 * returns, so declaration order must not change.
 */
package com.velveria.carista.model.vaguds;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.CanEcu;

/**
 * The control units of VAG vehicles reached over UDS on CAN: each is asked on its request id and
 * answers on its response id.
 */
public enum VagUdsEcu implements CanEcu {
    /**
     * Response ids are not a fixed offset from request ids: ENGINE adds 8 while BRAKES adds 0x6A.
     * That is why each constant stores both ids.
     */
    ENGINE((short) 0x7E0, (short) 0x7E8),
    TRANSMISSION((short) 0x7E1, (short) 0x7E9),
    BRAKES((short) 0x713, (short) 0x77D),
    INSTRUMENTS((short) 0x714, (short) 0x77E),
    CENTRAL_ELECTRONICS((short) 0x70E, (short) 0x778),
    GATEWAY((short) 0x710, (short) 0x77A);

    public static final Parcelable.Creator<VagUdsEcu> CREATOR = new Parcelable.Creator<VagUdsEcu>() {
        @Override
        public VagUdsEcu createFromParcel(Parcel in) {
            // Indexes values() with the ordinal from writeToParcel. An unknown int throws
            // ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public VagUdsEcu[] newArray(int size) {
            return new VagUdsEcu[size];
        }
    };

    public final short requestId;
    public final short responseId;

    VagUdsEcu(short requestId, short responseId) {
        this.requestId = requestId;
        this.responseId = responseId;
    }

    @Override
    public String getBrand() {
        return "VAG";
    }

    @Override
    public short getId() {
        return (short) ordinal();
    }

    @Override
    public short getCanId() {
        // Here the CAN id is the request id. VagCanEcu returns its response id instead.
        return requestId;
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
        // Formats the id as at least three uppercase hex digits, zero-padded. ENGINE gives "7E0"
        // and BRAKES gives "713".
        return String.format("%1$03X", requestId);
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
