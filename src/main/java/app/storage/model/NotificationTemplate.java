/*
 * Realm-stored record holding email, first and last name, avatar URL, external uuid, access and
 * refresh tokens with an optional expiry, a retry count and a KeyValue of contact details. Two
 * inverse collections gather the DeviceRecords whose owner and the UserRecords whose user point at
 * this object. The constructor sets the starting values, and every other member is a plain getter
 * or setter with no checks.
 */
package app.storage.model;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;

import java.util.UUID;

import io.realm.internal.RealmObjectProxy;

/**
 * Stored user with a generated uid; deviceLinks and vehicles are final RealmResults fields
 * that this class only reads.
 */
public class NotificationTemplate extends RealmObject {

    /**
     * The constructor leaves this unset, so it stays null until setContactDetails is called.
     */
    public KeyValue contactDetails;
    public long createdAt;
    public String email;
    /**
     * accessToken and refreshToken are separate plain strings. Setting one leaves the other and
     * expiresAt untouched.
     */
    public String accessToken;
    /**
     * Boxed so it can be null. The constructor explicitly starts it at null, and s() returns it.
     */
    public Long expiresAt;
    public String refreshToken;
    public String firstName;
    /**
     * Filled from DeviceRecord.owner links, and getDeviceLinks returns it as a raw RealmResults.
     */
    @LinkingObjects("owner")
    public final RealmResults<DeviceRecord> deviceLinks;
    public long updatedAt;
    public String lastName;
    /**
     * Filled from UserRecord.user links and returned raw by getVehicles.
     */
    @LinkingObjects("user")
    public final RealmResults<UserRecord> vehicles;
    public String avatarUrl;
    public String externalUuid;
    /**
     * Starts at 0 from the constructor. O() reads it and setRetryCount replaces it; there is no
     * increment helper here.
     */
    public int retryCount;
    public String uid;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int O() {
        return this.retryCount;
    }

    public String getUuid() {
        return this.uid;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getEmail() {
        return this.email;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExternalUuid() {
        return this.externalUuid;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public RealmResults getDeviceLinks() {
        return this.deviceLinks;
    }

    public KeyValue getContactDetails() {
        return this.contactDetails;
    }

    public void setContactDetails(KeyValue keyValue) {
        this.contactDetails = keyValue;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long b() {
        return this.updatedAt;
    }

    public Long s() {
        return this.expiresAt;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setExternalUuid(String externalUuid) {
        this.externalUuid = externalUuid;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public long a() {
        return this.createdAt;
    }

    public Long d() {
        return null;
    }

    public RealmResults getVehicles() {
        return this.vehicles;
    }

    public NotificationTemplate() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both link collections are final and assigned null here; Realm fills them with the
        // objects that link to this user once it is stored.
        this.vehicles = null;
        this.deviceLinks = null;
        // Random uid and wall-clock createdAt, with updatedAt set equal to createdAt.
        setUid(UUID.randomUUID().toString());
        setCreatedAt(System.currentTimeMillis());
        setUpdatedAt(a());
        // These explicit values repeat the Java field defaults of 0 and null, so a new instance
        // starts with no retries and no expiry.
        setRetryCount(0);
        setExpiresAt(null);
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
