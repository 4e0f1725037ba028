package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.Setting;

/**
 * Writes a new raw value of one setting, over the connection of the operation that read the
 * settings.
 */
public class ChangeSettingOperation extends Operation<Operation.RichState> {
    public final Setting setting;
    public final byte[] newValue;
    private final long nativeId;

    public ChangeSettingOperation(Setting setting, byte[] newValue, ReadValuesOperation previousOperation) {
        this.setting = setting;
        this.newValue = newValue;
        this.parent = previousOperation;
        nativeId = initNative(setting, newValue, previousOperation);
        postNativeInit();
    }

    private native long initNative(Setting setting, byte[] newValue, Operation previousOperation);
}
