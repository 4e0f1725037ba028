/*
 * Implementations supply the control unit, a unique number, a storage key and a support check.
 * WhitelistBasedSetting, for example, builds its number from the unit id and the setting id, and
 * it supports every index.
 */
package com.velveria.carista.model;

import android.os.Parcelable;

/**
 * A setting of a control unit (older model).
 */
public interface Setting extends Parcelable {
    Ecu getEcu();

    /** A number that tells this setting apart from the other settings of all control units. */
    int getFullId();

    /** The setting's own number that its constructor took (its name resource or value). */
    int getFlags();

    /** The key under which the setting's value and history are kept. */
    String getKey();

    /** Whether the setting exists for the control unit's index (program counter or mask length). */
    boolean isSupportedAt(int index);
}
