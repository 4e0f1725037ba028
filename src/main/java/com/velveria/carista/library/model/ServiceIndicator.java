/*
 * Plain holder of an indicator's native address, name key and remaining distance. It keeps
 * Object's reference equality, so two instances with the same native id are still different
 * objects to sets and maps.
 */
package com.velveria.carista.library.model;

/**
 * One service indicator of the vehicle (oil service, inspection, ...) as the native library
 * knows it: its address (native id) and the key of its name string. Tapping its reset button
 * asks for a reset of this indicator.
 */
public class ServiceIndicator {
    public final long nativeId;
    public final String nameResId;
    /** The distance left until the service is due, in km. */
    public final int remainingKm;

    public ServiceIndicator(long nativeId, String nameResId, int remainingKm) {
        this.nativeId = nativeId;
        this.nameResId = nameResId;
        this.remainingKm = remainingKm;
    }

    @Override
    public String toString() {
        // Shows only the name key, not the id or the distance.
        return "ServiceIndicator(" + nameResId + ")";
    }
}
