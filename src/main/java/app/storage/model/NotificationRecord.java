/*
 * Realm-stored record of a setting change with old, new and updated values, gist, ecu tag, state,
 * app version, sync time, failure count, a feedback flag, and links to a DeviceRecord and a
 * UserRecord. toDto copies twelve of these into a ChangedSettingDto through the short accessors.
 * updatedAt, device and vehicle are not part of it.
 */
package app.storage.model;

import app.dto.ChangedSettingDto;

import io.realm.RealmObject;

import java.util.UUID;

import io.realm.internal.RealmObjectProxy;

/**
 * Stored changed setting; every new instance gets a fresh random uid and its creation time at
 * construction.
 */
public class NotificationRecord extends RealmObject {

    public long createdAt;
    public String uid;
    public boolean isFeedbackProvided;
    public Long syncedAt;
    public int syncFailures;
    public DeviceRecord device;
    public UserRecord vehicle;
    public long updatedAt;
    public String appVersion;
    /**
     * Boxed, so state may be null, and toDto passes it on as it is.
     */
    public Integer state;
    public String newValue;
    public String updatedValue;
    public String oldValue;
    public String gist;
    public String ecuTag;

    public Long d() {
        return null;
    }

    public void setSyncedAt(Long syncedAt) {
        this.syncedAt = syncedAt;
    }

    public String g() {
        return this.appVersion;
    }

    public int i() {
        return this.syncFailures;
    }

    public DeviceRecord G() {
        return this.device;
    }

    public void setDevice(DeviceRecord device) {
        this.device = device;
    }

    public String K() {
        return this.newValue;
    }

    public String k() {
        return this.ecuTag;
    }

    public Integer P() {
        return this.state;
    }

    public String n() {
        return this.gist;
    }

    public boolean q() {
        return this.isFeedbackProvided;
    }

    public String M() {
        return this.updatedValue;
    }

    public String v() {
        return this.oldValue;
    }

    public UserRecord N() {
        return this.vehicle;
    }

    public NotificationRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setUid(UUID.randomUUID().toString());
        setCreatedAt(System.currentTimeMillis());
        // updatedAt starts equal to createdAt, which is read back through a().
        setUpdatedAt(a());
    }

    public Long f() {
        return this.syncedAt;
    }

    public final ChangedSettingDto toDto() {
        // Arguments are positional: uid, syncedAt, appVersion, gist, ecuTag, state, oldValue,
        // newValue, updatedValue, isFeedbackProvided, createdAt, syncFailures. Several are
        // Strings, so swapping two of them would still compile.
        return new ChangedSettingDto(c(), f(), g(), n(), k(), P(), v(), K(), M(), q(), a(), i());
    }

    public long a() {
        return this.createdAt;
    }

    public String c() {
        return this.uid;
    }

    public long b() {
        return this.updatedAt;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setSyncFailures(int syncFailures) {
        this.syncFailures = syncFailures;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Only sets isFeedbackProvided to true; nothing here clears it or touches updatedAt.
     */
    public void markRead() {
        this.isFeedbackProvided = true;
    }
}
