/*
 * Keeps a read-only list of VagCanEcu constants, sends it through a Parcel as an array of enum
 * ordinals, and merges two models by joining their lists; a static table also finds a constant by
 * its low address byte.
 */
package com.velveria.carista.model.vagcan;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.model.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A model holding a list of VAG CAN ECUs.
 */
public class EcuListModel implements Model {

    public static final Parcelable.Creator CREATOR = new EcuListModelCreator();
    /**
     * Filled once when the class loads; the slot is address & 255, so if two constants share that
     * byte, the later one in values() order wins.
     */
    public static final VagCanEcu[] ecusById;
    static {
        ecusById = new VagCanEcu[255];
        for(VagCanEcu e : VagCanEcu.values()) {
            ecusById[e.address & 255] = e;
        }
    }

    public final List ecus;

    EcuListModel(Parcel parcel) {
        LinkedList<VagCanEcu> l = new LinkedList<VagCanEcu>();
        // Ordinals only match if the reading side has the same VagCanEcu constant order as the
        // writer.
        int indices[] = parcel.createIntArray();
        for(int i : indices) {
            l.add(VagCanEcu.values()[i]);
        }
        ecus = Collections.unmodifiableList(l);
    }

    /**
     * Wraps the given list as a view without copying, so later changes by the caller show through.
     */
    public EcuListModel(List ecus) {
        this.ecus = Collections.unmodifiableList(ecus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int indices[] = new int[ecus.size()];
        int i = 0;
        for(Object ecu : ecus) {
            indices[i++] = ((VagCanEcu) ecu).ordinal();
        }
        p.writeIntArray(indices);
    }

    @Override
    public Model merge(Model m) {
        // Casts m, so any other Model type throws ClassCastException; this list comes first, then
        // the other, and duplicates are kept.
        List ecus = new ArrayList(
            this.ecus.size() + ((EcuListModel) m).ecus.size()
        );

        ecus.addAll(this.ecus);
        ecus.addAll(((EcuListModel) m).ecus);

        return new EcuListModel(ecus);
    }
}
