/*
 * Starts a native operation that writes one setting. The constructor first turns the requested
 * value into the raw bytes to send. It then gives the native side those bytes, the workshop code,
 * and the kind, unit address and id that ReadValueOperation derives, so a write targets the same
 * place a read came from.
 */
package com.velveria.carista.operation;

import com.velveria.carista.model.MultipleChoiceSetting;
import com.velveria.carista.model.Protocol;
import com.velveria.carista.model.Setting;
import com.velveria.carista.model.vagcan.MultipleChoiceAdaptationSetting;

/**
 * Writes a new value of one setting, signing the write with the workshop code (and the importer
 * number, when given).
 */
public class ChangeSettingOperation extends Operation {
    public static final String KEY = "change_setting_operation";

    public final Protocol protocol;
    public final Setting setting;
    public final int newValue;
    public final byte[] newRawValue;
    public final byte[] workshopCode;
    private final long nativeId;

    /**
     * @param rawValue       the setting's current raw value, or the whole new value in debug mode
     * @param importerNumber the importer number to sign with, or null to keep the unit's own
     * @param coding         the unit's current coding, when the setting is part of it
     * @param debug          whether the value was entered raw on a debug screen
     */
    public ChangeSettingOperation(Protocol protocol, Setting setting, int newValue, byte[] rawValue, byte[] importerNumber,
                                  byte[] workshopCode, byte[] coding, boolean debug) {
        super(KEY);
        this.protocol = protocol;
        this.setting = setting;
        this.newValue = newValue;
        this.workshopCode = workshopCode;
        // In debug mode an adaptation value is sent big-endian in two bytes: 300 (0x012C) becomes
        // {0x01, 0x2C}. Bits above 16 are dropped, so 0x12345 becomes {0x23, 0x45}.
        if (debug && setting instanceof MultipleChoiceAdaptationSetting) {
            // An adaptation channel holds a 16-bit number.
            newRawValue = new byte[]{(byte) (newValue >> 8), (byte) newValue};
        } else if (!debug && setting instanceof MultipleChoiceSetting) {
            // Outside debug mode, a multiple-choice value goes to the setting's setValue along
            // with the current raw value, and its result becomes the bytes sent.
            newRawValue = ((MultipleChoiceSetting) setting).setValue(rawValue, newValue);
        } else {
            // Every other combination sends rawValue untouched; for example, a debug write of a
            // non-adaptation setting sends the bytes exactly as entered.
            newRawValue = rawValue;
        }
        // newRawValue must be set before this call, because the native side receives it here.
        nativeId = initNative(ReadValueOperation.kindOf(setting), ReadValueOperation.ecuAddress(setting),
                ReadValueOperation.idOf(setting), newRawValue, workshopCode);
        postNativeInit();
    }

    private native long initNative(int kind, int ecuAddress, int id, byte[] value, byte[] workshopCode);
}
