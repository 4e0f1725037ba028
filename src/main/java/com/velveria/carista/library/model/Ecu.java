/*
 * Describes one control unit by its native address and name key. Equality and hash use the native
 * id only, so two instances with the same id but a different name key or OBD2 flag count as one in
 * sets and maps.
 */
package com.velveria.carista.library.model;

/**
 * A control unit of the vehicle as the native library knows it: its address (native id), the key
 * of its name string and whether it is the standard OBD2 unit (free to read) or a manufacturer's.
 */
public class Ecu {
    public final long nativeId;
    public final String nameResId;
    private final boolean obd2;

    public Ecu(long nativeId, String nameResId, boolean obd2) {
        this.nativeId = nativeId;
        this.nameResId = nameResId;
        this.obd2 = obd2;
    }

    public boolean isObd2() {
        return obd2;
    }

    public String getNameResId() {
        return nameResId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Ecu && ((Ecu) o).nativeId == nativeId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(nativeId);
    }

    @Override
    public String toString() {
        // Prints the name key, not the native id.
        return "Ecu(" + nameResId + ")";
    }
}
