package app.callback;

/**
 * The device-click listener that DeviceListBinding hands to its SelectDeviceView; it keeps the
 * binding that created it.
 */
public final class DeviceClickListener {
    public final DeviceClickCallback callback;

    public DeviceClickListener(DeviceClickCallback callback) {
        this.callback = callback;
    }

    public interface DeviceClickCallback {
    }
}
