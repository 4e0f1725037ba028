package app.storage.model;

import app.dto.VehicleDto;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.h1_2;

import java.util.Objects;
import java.util.UUID;

import rm.j_2;

/**
 * Stored record keyed by uid; applyDto and toDto move its fields to and from VehicleDto.
 */
public class UserRecord extends RealmObject implements h1_2 {

    public long lastSeen;
    public Long priority;
    public long createdAt;
    public NotificationTemplate device;
    public String phone;
    public long updatedAt;
    public String token;
    public String email;
    public String name;
    public String secret;
    public final RealmResults<NotificationRecord> notifications;
    public String kind;
    public String uid;
    public Long count;

    @Override
    public String C() {
        return this.phone;
    }

    /**
     * Always returns null, whatever the stored fields hold.
     */
    @Override
    public String h() {
        return null;
    }

    public RealmResults getNotifications() {
        return this.notifications;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public Long l() {
        return this.count;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public long b() {
        return this.updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String F() {
        return this.token;
    }

    @Override
    public String w() {
        return this.name;
    }

    @Override
    public String x() {
        return this.email;
    }

    @Override
    public long a() {
        return this.createdAt;
    }

    @Override
    public Long f() {
        return this.priority;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    @Override
    public String j() {
        return this.secret;
    }

    @Override
    public long m() {
        return this.lastSeen;
    }

    @Override
    public NotificationTemplate e() {
        return this.device;
    }

    @Override
    public String c() {
        return this.uid;
    }

    public final void applyDto(VehicleDto dto) {
        // Rejects a dto for another uid before any field changes, so the record is never partly
        // updated; Objects.equals lets two null uids match.
        if (!Objects.equals(c(), dto.uid)) {
            throw new IllegalArgumentException("Provided dto with different uid");
        }
        // Field names differ across the mapping: serverId goes to count, protocol to email,
        // chassisId to phone, syncedAt to priority, vin to kind, libraryId to token and pictureUrl
        // to secret. uid and updatedAt are left unchanged.
        this.setCount(dto.serverId);
        this.setName(dto.userDefinedName);
        this.setEmail(dto.protocol);
        this.setPhone(dto.chassisId);
        this.setLastSeen(dto.lastConnectedAt);
        this.setPriority(dto.syncedAt);
        this.setKind(dto.vin);
        this.setToken(dto.libraryId);
        this.setSecret(dto.pictureUrl);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String H() {
        return this.kind;
    }

    @Override
    public Long d() {
        return null;
    }

    public final VehicleDto toDto() {
        // Reads the same fields applyDto writes, with uid first; argument order must match the
        // VehicleDto constructor, since same-typed arguments would swap without a compile error.
        return new VehicleDto(c(), l(), w(), x(), C(), m(), f(), H(), F(), j());
    }

    public UserRecord() {
        if (this instanceof j_2) {
            ((j_2) this).u();
        }

        // uid is random for each construction, so applyDto rejects every dto until setUid gives
        // the matching uid.
        this.notifications = null;
        setUid(UUID.randomUUID().toString());
        setCreatedAt(System.currentTimeMillis());
        // updatedAt starts equal to createdAt.
        setUpdatedAt(a());
    }
}
