/*
 * Pairs two native name getters with plain-Java brand checks. Each check normalises the name,
 * lowercasing it and stripping spaces, hyphens and underscores, then looks for a substring. Only
 * isObdLink() reads the native names itself, falling back to the last-known name when the current
 * one is empty.
 */
package com.velveria.carista.library.connection;

import java.util.Locale;

/**
 * What the native library knows of the adapter (device): the one in use and the last one known. The
 * native library builds it with the no-argument constructor and answers the names as they are now;
 * an empty name means no adapter is known yet. The is* checks tell the adapter brand from its name
 * (case does not matter).
 */
public final class DeviceLatestInfo {
    /**
     * A public field set from outside; isDefective only reads it.
     */
    public boolean defective;

    public DeviceLatestInfo() {
    }

    /** The adapter that the library talks to, or "". */
    public native String getNameForTracking();

    /** The adapter that the library talked to last, or else the paired one that it would talk to, or "". */
    public native String getLastKnownNameForTracking();

    public boolean isDefective() {
        return defective;
    }

    private static String normalized(String name) {
        // Null becomes empty, and "Kiwi-3 BT" becomes "kiwi3bt", which isKiwi3 accepts.
        return name == null ? "" : name.toLowerCase(Locale.ROOT).replace(" ", "").replace("-", "").replace("_", "");
    }

    /** An OBDLink adapter (OBDLink LX, MX+, CX, ...). */
    public boolean isObdLink(String name) {
        return normalized(name).contains("obdlink");
    }

    /** Whether the adapter in use (or the last one known) is an OBDLink. */
    public boolean isObdLink() {
        String name = getNameForTracking();
        // Relies on getNameForTracking returning a non-null string.
        return isObdLink(name.isEmpty() ? getLastKnownNameForTracking() : name);
    }

    /** A Carista EVO adapter. */
    public boolean isCaristaEvo(String name) {
        String n = normalized(name);
        // Both substrings must appear after normalising, in either order.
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
