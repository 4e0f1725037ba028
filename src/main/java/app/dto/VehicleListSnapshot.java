package app.dto;

import io.realm.RealmResults;
import io.realm.internal.OsResults;

import java.util.ArrayList;

import model.VehicleItemRecord;
import model.VehicleRecord;

/**
 * Flattened copy of a vehicle record together with one VehicleItem for each entry in the results.
 */
public final class VehicleListSnapshot {
    public final String uid;
    public final String vin;
    public final String name;
    public final String make;
    public final String model;
    public final String color;
    public final long mileage;
    public final ArrayList items;

    public VehicleListSnapshot(VehicleRecord vehicle, RealmResults results) {
        uid = vehicle.getUid();
        // A missing VIN is stored as the literal "UNKNOWN_VIN", so vin is never null here.
        vin = vehicle.getVin() != null ? vehicle.getVin() : "UNKNOWN_VIN";
        name = vehicle.getName();
        make = vehicle.getMake();
        model = vehicle.getModel();
        color = vehicle.getColor();
        mileage = vehicle.getMileage();
        // These values are read but not kept.
        if (vehicle.getSyncedAt() != null) {
            vehicle.getSyncedAt().longValue();
        }
        vehicle.getProtocol();
        vehicle.getChassisId();
        vehicle.getLibraryId();

        // The list is pre-sized to the result count so filling it needs no regrowth.
        items = new ArrayList<>(results.size());
        // Entries are copied eagerly, so the snapshot keeps its contents after the Realm results
        // change or close.
        OsResults.Iterator it = results.new RealmCollectionIterator();
        while (it.hasNext()) {
            VehicleItemRecord dto = (VehicleItemRecord) it.next();
            items.add(new VehicleItem(dto));
        }
    }

    /**
     * Detached copy of one item record; syncedAt is a primitive long, so every item carries a
     * value.
     */
    public static final class VehicleItem {
        public final String uid;
        public final String name;
        public final String vin;
        public final String protocol;
        public final Integer year;
        public final String chassisId;
        public final String mileage;
        public final String pictureUrl;
        public final long syncedAt;

        public VehicleItem(VehicleItemRecord dto) {
            uid = dto.getUid();
            name = dto.getName();
            vin = dto.getVin();
            protocol = dto.getProtocol();
            year = dto.getYear();
            chassisId = dto.getChassisId();
            mileage = dto.getMileage();
            pictureUrl = dto.getPictureUrl();
            syncedAt = dto.getSyncedAt();
        }
    }
}
