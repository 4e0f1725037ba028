/*
 * Records a count of failed two-factor attempts together with an optional timestamp, as an
 * immutable value with equality and hash over both fields.
 */
package app.dto;

import kotlin.jvm.internal.Intrinsics;

public final class Failed2faAttempts {
    public final int attempts;
    public final Long timestamp;

    /**
     * The parameters run timestamp first and attempts second, the reverse of the field order, so
     * positional calls must follow this order.
     */
    public Failed2faAttempts(Long timestamp, int attempts) {
        this.attempts = attempts;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Failed2faAttempts)) {
            return false;
        }
        Failed2faAttempts otherAttempts = (Failed2faAttempts) other;
        return this.attempts == otherAttempts.attempts
                && Intrinsics.areEqual(this.timestamp, otherAttempts.timestamp);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.attempts * 31;
        Long l = this.timestamp;
        // A null timestamp adds 0, so attempts 2 with a null timestamp hashes to 62.
        return hashCode + (l == null ? 0 : l.hashCode());
    }

    @Override
    public final String toString() {
        return "Failed2faAttempts(attempts=" + this.attempts + ", timestamp=" + this.timestamp + ")";
    }
}
