/*
 * Exposes, for each setting, the raw value the native read produced and whether its control unit
 * is protected. It has no constructor or native handle field of its own.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.Setting;

/**
 * An operation that reads the values of the vehicle's settings; the screens that change a setting
 * or run a tool continue from it (its connection and what it read).
 */
public class ReadValuesOperation extends Operation<Operation.RichState> {

    /** The raw value that was read for the setting, or null. */
    public native byte[] getSettingValue(Setting setting);

    /** Whether the vehicle protects the setting's control unit (SFD), so it must be unlocked first (the library knows). */
    public native boolean isSfdProtected(Setting setting);

    /** Whether changing the setting needs a better adapter than the connected one. */
    public boolean shouldUpsellAdapter(Setting setting) {
        // In this class it is always false, and no adapter check happens.
        return false;
    }
}
