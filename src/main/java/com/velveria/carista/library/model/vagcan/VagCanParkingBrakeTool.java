/*
 * Exposes four native getters that return int ids for parking brake operations (cycle, close, and
 * open for maintenance or pad change), built on Setting, and lets instances be rebuilt from an
 * Android Parcel through CREATOR.
 */
package com.velveria.carista.library.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.library.model.Setting;

public class VagCanParkingBrakeTool extends Setting {

    public VagCanParkingBrakeTool(long addr) {
        super(addr);
    }

    public native int getCycleBrakesId();

    public native int getCloseBrakesId();

    public native int getOpenBrakesForMaintenanceId();

    public native int getOpenBrakesForPadChangeId();

    public VagCanParkingBrakeTool(Parcel p) {
        super(p);
    }

    /**
     * Android looks up this public static CREATOR field by name to restore instances; each restore
     * goes through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public VagCanParkingBrakeTool createFromParcel(Parcel parcel) {
            return new VagCanParkingBrakeTool(parcel);
        }

        @Override
        public VagCanParkingBrakeTool[] newArray(int i) {
            return new VagCanParkingBrakeTool[i];
        }
    };
}
