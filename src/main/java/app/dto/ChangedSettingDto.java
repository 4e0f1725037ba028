/*
 * Carries one changed setting record as an immutable value: identifiers, a sync time, the old, new
 * and updated values, a feedback flag, a timestamp and a failure count. Only uid and appVersion
 * are checked non-null, and every other reference field may be null. Equality, hash and string
 * form all cover the same twelve fields in declaration order, so a field added to one of them must
 * be added to all three to keep equal objects hashing alike.
 */
package app.dto;

import kotlin.jvm.internal.Intrinsics;

public final class ChangedSettingDto {
    public final String uid;
    public final Long syncedAt;
    public final String appVersion;
    public final String gist;
    public final String ecuTag;
    public final int state;
    public final String oldValue;
    public final String newValue;
    public final String updatedValue;
    public final boolean isFeedbackProvided;
    public final long timestamp;
    public final int syncFailures;

    public ChangedSettingDto(String uid, Long syncedAt, String appVersion,
            String gist, String ecuTag, int state, String oldValue,
            String newValue, String updatedValue, boolean isFeedbackProvided,
            long timestamp, int syncFailures) {
        // Only these two are checked; a null for any other reference argument is stored as is.
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        this.uid = uid;
        this.syncedAt = syncedAt;
        this.appVersion = appVersion;
        this.gist = gist;
        this.ecuTag = ecuTag;
        this.state = state;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.updatedValue = updatedValue;
        this.isFeedbackProvided = isFeedbackProvided;
        this.timestamp = timestamp;
        this.syncFailures = syncFailures;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangedSettingDto)) {
            return false;
        }
        ChangedSettingDto otherDto = (ChangedSettingDto) other;
        // Intrinsics.areEqual is null-safe, so two null values of a nullable field compare equal;
        // primitive fields use ==.
        return Intrinsics.areEqual(this.uid, otherDto.uid)
                && Intrinsics.areEqual(this.syncedAt, otherDto.syncedAt)
                && Intrinsics.areEqual(this.appVersion, otherDto.appVersion)
                && Intrinsics.areEqual(this.gist, otherDto.gist)
                && Intrinsics.areEqual(this.ecuTag, otherDto.ecuTag)
                && this.state == otherDto.state
                && Intrinsics.areEqual(this.oldValue, otherDto.oldValue)
                && Intrinsics.areEqual(this.newValue, otherDto.newValue)
                && Intrinsics.areEqual(this.updatedValue, otherDto.updatedValue)
                && this.isFeedbackProvided == otherDto.isFeedbackProvided
                && this.timestamp == otherDto.timestamp
                && this.syncFailures == otherDto.syncFailures;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.uid.hashCode() * 31;
        Long l = this.syncedAt;
        // Each nullable field adds 0 when null before the running total is multiplied by 31; uid
        // and appVersion are hashed directly because the constructor forbids null for them.
        int hashCode2 = (((hashCode + (l == null ? 0 : l.hashCode())) * 31) + this.appVersion.hashCode()) * 31;
        String str = this.gist;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.ecuTag;
        int hashCode4 = (((hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31) + this.state) * 31;
        String str3 = this.oldValue;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.newValue;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.updatedValue;
        int hashCode7 = (hashCode6 + (str5 != null ? str5.hashCode() : 0)) * 31;
        // Boolean contributes 1 or 0.
        int i = this.isFeedbackProvided ? 1 : 0;
        long timestamp = this.timestamp;
        // The long is folded into an int the same way Long.hashCode does: timestamp
        // 0x0000000100000002 XOR its upper half 0x1 gives 0x0000000100000003, which truncates to
        // 3.
        return ((((hashCode7 + i) * 31)
                + (int) (timestamp ^ timestamp >>> 32)) * 31)
                + this.syncFailures;
    }

    @Override
    public final String toString() {
        // Nullable fields print as the text null here rather than failing.
        return "ChangedSettingDto(uid=" + this.uid + ", syncedAt=" + this.syncedAt
                + ", appVersion=" + this.appVersion + ", gist=" + this.gist
                + ", ecuTag=" + this.ecuTag + ", state=" + this.state
                + ", oldValue=" + this.oldValue + ", newValue=" + this.newValue
                + ", updatedValue=" + this.updatedValue + ", isFeedbackProvided="
                + this.isFeedbackProvided + ", timestamp=" + this.timestamp
                + ", syncFailures=" + this.syncFailures + ")";
    }
}
