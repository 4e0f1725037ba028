package com.velveria.carista.library.connection;

import java.util.Locale;

/**
 * What the native library knows of the last adapter (device) it talked to. The native library
 * builds it with the no-argument constructor and fills the fields; an empty name means no adapter
 * is known yet. The is* checks tell the adapter brand from its name (case does not matter).
 */
public final class DeviceLatestInfo {
    public String nameForTracking = "";
    public String lastKnownNameForTracking = "";
    public boolean defective;

    public DeviceLatestInfo() {
    }

    public String getNameForTracking() {
        return nameForTracking == null ? "" : nameForTracking;
    }

    public String getLastKnownNameForTracking() {
        return lastKnownNameForTracking == null ? "" : lastKnownNameForTracking;
    }

    public boolean isDefective() {
        return defective;
    }

    private static String normalized(String name) {
        return name == null ? "" : name.toLowerCase(Locale.ROOT).replace(" ", "").replace("-", "").replace("_", "");
    }

    /** An OBDLink adapter (OBDLink LX, MX+, CX, ...). */
    public boolean isObdLink(String name) {
        return normalized(name).contains("obdlink");
    }

    /** Whether the adapter in use (or the last one known) is an OBDLink. */
    public boolean isObdLink() {
        String name = getNameForTracking();
        return isObdLink(name.isEmpty() ? getLastKnownNameForTracking() : name);
    }

    /** A Carista EVO adapter. */
    public boolean isCaristaEvo(String name) {
        String n = normalized(name);
        return n.contains("carista") && n.contains("evo");
    }

    /** Any Carista adapter (EVO included). */
    public boolean isCarista(String name) {
        return normalized(name).contains("carista");
    }

    /** A PLX Kiwi 3 adapter. */
    public boolean isKiwi3(String name) {
        return normalized(name).contains("kiwi3");
    }
}
