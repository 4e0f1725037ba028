/*
 * Realm-stored record with a vin, chassis id, protocol, library id, user-defined name, picture
 * URL, server id, connection and sync times, and a link to a NotificationTemplate. toDto sends uid
 * plus nine values to a VehicleDto. applyDto checks the uid and takes those nine values back,
 * while createdAt, updatedAt and the user link stay local.
 */
package app.storage.model;

import app.dto.VehicleDto;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;

import java.util.Objects;
import java.util.UUID;

import io.realm.internal.RealmObjectProxy;

public class UserRecord extends RealmObject {

    public long lastConnectedAt;
    public Long syncedAt;
    public long createdAt;
    public NotificationTemplate user;
    public String chassisId;
    public long updatedAt;
    public String libraryId;
    public String protocol;
    public String userDefinedName;
    public String pictureUrl;
    @LinkingObjects("vehicle")
    public final RealmResults<NotificationRecord> changedSettings;
    public String vin;
    public String uid;
    /**
     * Boxed, so it can be null; applyDto overwrites it with whatever dto.serverId holds.
     */
    public Long serverId;

    public String C() {
        return this.chassisId;
    }

    public String h() {
        return null;
    }

    public RealmResults getSettingHistory() {
        return this.changedSettings;
    }

    public void setChassisId(String chassisId) {
        this.chassisId = chassisId;
    }

    public Long l() {
        return this.serverId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLastConnectedAt(long lastConnectedAt) {
        this.lastConnectedAt = lastConnectedAt;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setSyncedAt(Long syncedAt) {
        this.syncedAt = syncedAt;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long b() {
        return this.updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String F() {
        return this.libraryId;
    }

    public String w() {
        return this.userDefinedName;
    }

    public String x() {
        return this.protocol;
    }

    public long a() {
        return this.createdAt;
    }

    public Long f() {
        return this.syncedAt;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String j() {
        return this.pictureUrl;
    }

    public long m() {
        return this.lastConnectedAt;
    }

    public NotificationTemplate e() {
        return this.user;
    }

    public String c() {
        return this.uid;
    }

    public final void applyDto(VehicleDto dto) {
        // Objects.equals treats two nulls as equal, so a record and a dto that both lack a uid
        // still pass. For example, a record with uid "a" and a dto with uid "b" throws before any
        // field is written, which leaves the record unchanged.
        if (!Objects.equals(c(), dto.uid)) {
            throw new IllegalArgumentException("Provided dto with different uid");
        }
        // uid and updatedAt are left unchanged.
        this.setServerId(dto.serverId);
        this.setUserDefinedName(dto.userDefinedName);
        this.setProtocol(dto.protocol);
        this.setChassisId(dto.chassisId);
        this.setLastConnectedAt(dto.lastConnectedAt);
        this.setSyncedAt(dto.syncedAt);
        this.setVin(dto.vin);
        this.setLibraryId(dto.libraryId);
        this.setPictureUrl(dto.pictureUrl);
    }

    public void setUserDefinedName(String userDefinedName) {
        this.userDefinedName = userDefinedName;
    }

    public String H() {
        return this.vin;
    }

    public Long d() {
        return null;
    }

    public final VehicleDto toDto() {
        // Arguments are positional: uid, serverId, userDefinedName, protocol, chassisId,
        // lastConnectedAt, syncedAt, vin, libraryId, pictureUrl. Several are Strings, so swapping
        // two of them would still compile.
        return new VehicleDto(c(), l(), w(), x(), C(), m(), f(), H(), F(), j());
    }

    public UserRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // The final inverse field is assigned null here, and Realm supplies its content for stored
        // objects. Each new record then gets a random uid and an updatedAt equal to createdAt.
        this.changedSettings = null;
        setUid(UUID.randomUUID().toString());
        setCreatedAt(System.currentTimeMillis());
        setUpdatedAt(a());
    }
}
