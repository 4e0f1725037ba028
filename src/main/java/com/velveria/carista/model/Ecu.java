/*
 * Identifies a control unit by brand, id and hex address, the values that keys and parcels are
 * built from.
 */
package com.velveria.carista.model;

import android.os.Parcelable;

/**
 * A control unit of the vehicle.
 */
public interface Ecu extends Parcelable {
    String getBrand();

    short getId();

    String getAddressHex();

    boolean hasSubAddress();

    String getSubAddressHex();
}
