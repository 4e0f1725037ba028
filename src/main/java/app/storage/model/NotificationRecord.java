package app.storage.model;

import app.dto.ChangedSettingDto;

import io.realm.RealmObject;
import io.realm.z0_2;

import java.util.UUID;

import rm.j_2;

/**
 * Stored notification row; every new instance gets a fresh random id and its creation time at
 * construction.
 */
public class NotificationRecord extends RealmObject implements z0_2 {

    public long createdAt;
    public String notificationId;
    public boolean read;
    public Long expiresAt;
    public int retryCount;
    public DeviceRecord device;
    public UserRecord user;
    public long updatedAt;
    public String title;
    public Integer priority;
    public String channel;
    public String group;
    public String category;
    public String body;
    public String imageUrl;

    /**
     * Always returns null, whatever the stored fields hold.
     */
    @Override
    public Long d() {
        return null;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    @Override
    public String g() {
        return this.title;
    }

    @Override
    public int i() {
        return this.retryCount;
    }

    @Override
    public DeviceRecord G() {
        return this.device;
    }

    public void setDevice(DeviceRecord device) {
        this.device = device;
    }

    @Override
    public String K() {
        return this.channel;
    }

    @Override
    public String k() {
        return this.imageUrl;
    }

    @Override
    public Integer P() {
        return this.priority;
    }

    @Override
    public String n() {
        return this.body;
    }

    @Override
    public boolean q() {
        return this.read;
    }

    @Override
    public String M() {
        return this.group;
    }

    @Override
    public String v() {
        return this.category;
    }

    @Override
    public UserRecord N() {
        return this.user;
    }

    public NotificationRecord() {
        if (this instanceof j_2) {
            ((j_2) this).u();
        }
        // A random UUID string gives each record a distinct id without a shared counter.
        setNotificationId(UUID.randomUUID().toString());
        setCreatedAt(System.currentTimeMillis());
        // updatedAt copies createdAt, so a freshly built record reports both times equal.
        setUpdatedAt(a());
    }

    @Override
    public Long f() {
        return this.expiresAt;
    }

    public final ChangedSettingDto toDto() {
        // Argument order must match the ChangedSettingDto constructor; most arguments are Strings,
        // so reordering them would swap values without a compile error.
        return new ChangedSettingDto(c(), f(), g(), n(), k(), P(), v(), K(), M(), q(), a(), i());
    }

    @Override
    public long a() {
        return this.createdAt;
    }

    @Override
    public String c() {
        return this.notificationId;
    }

    @Override
    public long b() {
        return this.updatedAt;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Only sets read to true; nothing here clears it or touches updatedAt.
     */
    public void markRead() {
        this.read = true;
    }
}
