/*
 * Base of every connectable adapter, holding only its immutable display name. toString adds the
 * subclass name, for example AndroidBluetooth2Device(Adapter 1).
 */
package com.velveria.carista.library.connection;

/**
 * A connection device (an OBD2 adapter) that an operation can connect through. The name is what
 * the device list shows.
 */
public abstract class Device {
    public final String name;

    protected Device(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + name + ")";
    }
}
