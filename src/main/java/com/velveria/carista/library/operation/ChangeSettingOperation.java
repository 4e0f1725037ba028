/*
 * Sets up a native write for one setting and, once the write succeeds, records it in the app's
 * setting history. The constructor takes the old value and the VIN from the read operation before
 * the native setup. execute saves a ChangedSettingEvent only after the base execute reports
 * SUCCESS.
 */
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
    /** The value the setting had before the change, and the vehicle's VIN, for the history. */
    private final byte[] oldValue;
    private final String vehicleVin;

    public ChangeSettingOperation(Setting setting, byte[] newValue, ReadValuesOperation previousOperation) {
        this.setting = setting;
        this.newValue = newValue;
        this.parent = previousOperation;
        // Taken from the read operation at construction time, so the history records the value
        // that operation held for this setting.
        this.oldValue = previousOperation.getSettingValue(setting);
        this.vehicleVin = previousOperation.vin;
        nativeId = initNative(setting, newValue, previousOperation);
        // Called only after nativeId holds the handle that initNative returned.
        postNativeInit();
    }

    /** A change that the car took is reported to the app's setting history. */
    @Override
    public void execute() {
        super.execute();
        if (getState() == com.velveria.carista.library.connection.State.SUCCESS) {
            try {
                com.velveria.carista.App.STORAGE.saveChangedSetting(new com.velveria.carista.library.util.storage.ChangedSettingEvent(
                        setting.toEventString(), oldValue, newValue, null, null, vehicleVin, getState(),
                        com.velveria.carista.App.versionCode, System.currentTimeMillis()));
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the exception cleared, so code further up can
                // still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
    }

    private native long initNative(Setting setting, byte[] newValue, Operation previousOperation);
}
