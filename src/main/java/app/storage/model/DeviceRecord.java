package app.storage.model;

import io.realm.RealmObject;
import io.realm.d1_2;

import java.util.UUID;

import rm.j_2;

/**
 * Stored device row; owner points to a NotificationTemplate.
 */
public class DeviceRecord extends RealmObject implements d1_2 {

    public String name;
    public Long expiresAt;
    public long createdAt;
    public long updatedAt;
    public String deviceId;
    public NotificationTemplate owner;

    @Override
    public String c() {
        return this.deviceId;
    }

    @Override
    public String g() {
        return this.name;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public long b() {
        return this.updatedAt;
    }

    @Override
    public Long A() {
        return this.expiresAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public long a() {
        return this.createdAt;
    }

    /**
     * Always returns null, whatever the stored fields hold.
     */
    @Override
    public Long d() {
        return null;
    }

    @Override
    public NotificationTemplate e() {
        return this.owner;
    }

    public DeviceRecord() {
        if (this instanceof j_2) {
            ((j_2) this).u();
        }
        // Each construction draws a new random deviceId, so matching an existing device means
        // overwriting it with setDeviceId.
        setDeviceId(UUID.randomUUID().toString());
        setCreatedAt(System.currentTimeMillis());
        // updatedAt starts equal to createdAt.
        setUpdatedAt(a());
    }
}
