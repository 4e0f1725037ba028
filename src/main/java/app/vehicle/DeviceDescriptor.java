/*
 * Captures the device's manufacturer and model once, at construction, as a single display name.
 */
package app.vehicle;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDescriptor {
    public final String deviceName;

    public DeviceDescriptor() {
        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        // The two parts are joined with one space; for example, manufacturer "Maker" and model
        // "X1" give "Maker X1".
        this.deviceName = manufacturer + " " + model;
    }
}
