/*
 * Gives native-backed objects a single parcel format, one long. writeToParcel writes nativeId, and
 * either the Parcel constructor or a Creator subclass reads it back, the Creator handing it to
 * create. Equality and hashing depend only on the class and nativeId.
 */
package com.velveria.carista.library.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

/**
 * A Java object that stands for an object of the native library. It is parcelled as the native
 * object's address, so a parcel stays valid only within the process that wrote it.
 */
public abstract class NativeParcelable implements Parcelable {
    public final long nativeId;

    protected NativeParcelable(long nativeId) {
        this.nativeId = nativeId;
    }

    protected NativeParcelable(Parcel in) {
        this.nativeId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nativeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The classes must match exactly, so two subclasses holding the same handle stay unequal.
        return o != null && o.getClass() == getClass() && ((NativeParcelable) o).nativeId == nativeId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(nativeId);
    }

    /**
     * Rebuilds the object around the address read from the parcel.
     */
    public abstract static class Creator<T> implements Parcelable.Creator<T> {
        private final Class<T> type;

        public Creator(Class<T> type) {
            this.type = type;
        }

        public abstract T create(long nativeHandle);

        @Override
        public T createFromParcel(Parcel in) {
            // Reads exactly the one long that writeToParcel wrote; create receives nothing else
            // from the parcel.
            return create(in.readLong());
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            // Reflection builds an array of the real element type, so the unchecked cast to T[]
            // holds.
            return (T[]) Array.newInstance(type, size);
        }
    }
}
