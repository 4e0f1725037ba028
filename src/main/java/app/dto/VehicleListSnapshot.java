/*
 * Builds a flattened view from a UserRecord and a Realm query result, copying the record's fields
 * into final fields and wrapping each result row as a VehicleItem in iteration order.
 */
package app.dto;

import app.storage.model.NotificationRecord;
import app.storage.model.UserRecord;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;

public final class VehicleListSnapshot {
    public final String uid;
    public final String vin;
    public final String name;
    public final String make;
    public final String model;
    public final String color;
    public final long mileage;
    public final ArrayList items;

    public VehicleListSnapshot(UserRecord vehicle, RealmResults results) {
        uid = vehicle.uid;
        // A null vin is replaced by the text UNKNOWN_VIN, so this field is never null; the other
        // copied fields keep whatever the record holds.
        vin = vehicle.vin != null ? vehicle.vin : "UNKNOWN_VIN";
        name = vehicle.h();
        make = vehicle.protocol;
        model = vehicle.chassisId;
        color = vehicle.userDefinedName;
        mileage = vehicle.lastConnectedAt;
        // These values are read but not kept.
        if (vehicle.syncedAt != null) {
            vehicle.syncedAt.longValue();
        }
        vehicle.x();
        vehicle.C();
        vehicle.F();

        // The list is sized to results.size() up front, and an empty result gives an empty list.
        // Every row is cast to NotificationRecord, so a row of any other type throws
        // ClassCastException.
        items = new ArrayList<>(results.size());
        Iterator it = results.iterator();
        while (it.hasNext()) {
            NotificationRecord dto = (NotificationRecord) it.next();
            items.add(new VehicleItem(dto));
        }
    }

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

        /**
         * Copies nine fields from the row one to one; the row itself is not kept.
         */
        public VehicleItem(NotificationRecord dto) {
            uid = dto.uid;
            name = dto.appVersion;
            vin = dto.gist;
            protocol = dto.ecuTag;
            year = dto.state;
            chassisId = dto.oldValue;
            mileage = dto.newValue;
            pictureUrl = dto.updatedValue;
            syncedAt = dto.createdAt;
        }
    }
}
