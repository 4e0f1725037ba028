/*
 * Realm-stored record with a name, an optional expiry, creation and update times, a device id and
 * an owning NotificationTemplate. Its constructor gives each new instance a random UUID device id
 * and the current wall-clock time.
 */
package app.storage.model;

import io.realm.RealmObject;

import java.util.UUID;

import io.realm.internal.RealmObjectProxy;

public class DeviceRecord extends RealmObject {

    public String name;
    public Long expiresAt;
    public long createdAt;
    public long updatedAt;
    public String deviceId;
    public NotificationTemplate owner;

    public String c() {
        return this.deviceId;
    }

    public String g() {
        return this.name;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long b() {
        return this.updatedAt;
    }

    public Long A() {
        return this.expiresAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long a() {
        return this.createdAt;
    }

    public Long d() {
        return null;
    }

    public NotificationTemplate e() {
        return this.owner;
    }

    public DeviceRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setDeviceId(UUID.randomUUID().toString());
        setCreatedAt(System.currentTimeMillis());
        // updatedAt copies createdAt through a(), so a fresh record reads as never updated.
        setUpdatedAt(a());
    }
}
