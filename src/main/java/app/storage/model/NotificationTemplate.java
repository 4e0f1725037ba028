package app.storage.model;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.f1_2;

import java.util.UUID;

import rm.j_2;

/**
 * Stored template with a generated id; deviceLinks and userLinks are final RealmResults fields
 * that this class only reads.
 */
public class NotificationTemplate extends RealmObject implements f1_2 {

    public KeyValue meta;
    public long createdAt;
    public String summary;
    public String group;
    public Long expiresAt;
    public String channel;
    public String subtitle;
    public final RealmResults<DeviceRecord> deviceLinks;
    public long updatedAt;
    public String icon;
    public final RealmResults<UserRecord> userLinks;
    public String body;
    public String label;
    public int retryCount;
    public String id;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public int O() {
        return this.retryCount;
    }

    @Override
    public String c() {
        return this.id;
    }

    @Override
    public String R() {
        return this.group;
    }

    @Override
    public String y() {
        return this.icon;
    }

    @Override
    public String z() {
        return this.summary;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String J() {
        return this.label;
    }

    @Override
    public String Q() {
        return this.channel;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String I() {
        return this.body;
    }

    @Override
    public String o() {
        return this.subtitle;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public RealmResults getDeviceLinks() {
        return this.deviceLinks;
    }

    @Override
    public KeyValue D() {
        return this.meta;
    }

    public void setMeta(KeyValue keyValue) {
        this.meta = keyValue;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public long b() {
        return this.updatedAt;
    }

    @Override
    public Long s() {
        return this.expiresAt;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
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

    public RealmResults getUserLinks() {
        return this.userLinks;
    }

    public NotificationTemplate() {
        if (this instanceof j_2) {
            ((j_2) this).u();
        }
        // Both link collections are final and assigned null here, and nothing in this class
        // assigns them again; the getters return whatever the field holds.
        this.userLinks = null;
        this.deviceLinks = null;
        // Random id and wall-clock createdAt, with updatedAt set equal to createdAt.
        setId(UUID.randomUUID().toString());
        setCreatedAt(System.currentTimeMillis());
        setUpdatedAt(a());
        // retryCount starts at zero and expiresAt starts null, even if the field defaults had been
        // changed.
        setRetryCount(0);
        setExpiresAt(null);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
