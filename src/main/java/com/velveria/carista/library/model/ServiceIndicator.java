package com.velveria.carista.library.model;

/**
 * One service indicator of the vehicle (oil service, inspection, ...) as the native library
 * knows it: its address (native id) and the key of its name string. Tapping its reset button
 * asks for a reset of this indicator.
 */
public class ServiceIndicator {
    public final long nativeId;
    public final String nameResId;

    public ServiceIndicator(long nativeId, String nameResId) {
        this.nativeId = nativeId;
        this.nameResId = nameResId;
    }

    @Override
    public String toString() {
        return "ServiceIndicator(" + nameResId + ")";
    }
}
