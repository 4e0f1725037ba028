/*
 * Adapts the untyped Consumer to DeviceClickCallback by casting its argument to Device.
 */
package app.callback;

import com.velveria.carista.library.connection.Device;

/**
 * The device-click listener that DeviceListBinding hands to its SelectDeviceView; it keeps the
 * binding that created it and hands it the tapped device.
 */
public final class DeviceClickListener implements functions.Consumer {
    public final DeviceClickCallback callback;

    public DeviceClickListener(DeviceClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run(Object device) {
        // An argument that is not a Device throws ClassCastException; null reaches onDeviceClick
        // as null.
        callback.onDeviceClick((Device) device);
    }

    public interface DeviceClickCallback {
        void onDeviceClick(Device device);
    }
}
