/*
 * Holds a code string and its system, and subclasses supply the description. A parcel carries the
 * code and then the system's ordinal, with -1 for a missing system. Equality needs the same
 * subclass, code and system.
 */
package com.velveria.carista.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trouble code stored by a control unit: the code as the manufacturer writes it and the system
 * that stored it.
 */
public abstract class TroubleCode implements Parcelable {
    public final String code;
    public final EcuSystem ecuSystem;

    public TroubleCode(String code, EcuSystem ecuSystem) {
        this.code = code;
        this.ecuSystem = ecuSystem;
    }

    protected TroubleCode(Parcel in) {
        code = in.readString();
        int system = in.readInt();
        // The -1 written for null comes back as null. Any other value indexes EcuSystem.values(),
        // so the writer's enum order must match.
        ecuSystem = system < 0 ? null : EcuSystem.values()[system];
    }

    /** What the code means, or null when it is not known. */
    public abstract String getDescription();

    /** How the code is shown. */
    public String getDisplayName() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(ecuSystem == null ? -1 : ecuSystem.ordinal());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so an Obd2TroubleCode never equals an instance of
        // another subclass with the same code.
        if (o == null || getClass() != o.getClass()) return false;
        TroubleCode other = (TroubleCode) o;
        return ecuSystem == other.ecuSystem && (code == null ? other.code == null : code.equals(other.code));
    }

    @Override
    public int hashCode() {
        return 31 * (code == null ? 0 : code.hashCode()) + (ecuSystem == null ? 0 : ecuSystem.hashCode());
    }

    @Override
    public String toString() {
        // Lists and logs show the display name, which subclasses may change.
        return getDisplayName();
    }
}
