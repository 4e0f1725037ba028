/*
 * Holds a vehicle's details as an immutable value: uid is required; the server id, names,
 * protocol, chassis id, sync time, vin, library id and picture url may be null; and
 * lastConnectedAt is a plain long. The static copy builds a new instance from an existing one,
 * with a bit mask choosing per field whether to keep the old value or take the argument or null.
 * Equality, hash and string form all cover the ten fields in constructor order.
 */
package app.dto;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleDto {
    public final String uid;
    public final Long serverId;
    public final String userDefinedName;
    public final String protocol;
    public final String chassisId;
    public final long lastConnectedAt;
    public final Long syncedAt;
    public final String vin;
    public final String libraryId;
    public final String pictureUrl;

    public VehicleDto(String uid, Long serverId, String userDefinedName,
            String protocol, String chassisId, long lastConnectedAt,
            Long syncedAt, String vin, String libraryId,
            String pictureUrl) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.uid = uid;
        this.serverId = serverId;
        this.userDefinedName = userDefinedName;
        this.protocol = protocol;
        this.chassisId = chassisId;
        this.lastConnectedAt = lastConnectedAt;
        this.syncedAt = syncedAt;
        this.vin = vin;
        this.libraryId = libraryId;
        this.pictureUrl = pictureUrl;
    }

    // A set bit in mask takes the value from vehicle; otherwise the argument (or null) is used.
    public static VehicleDto copy(VehicleDto vehicle, String userDefinedName,
            long lastConnectedAt, String pictureUrl, int mask) {
        // The mask bits follow constructor order, 0x1 for uid up to 0x200 for pictureUrl. Only
        // userDefinedName, lastConnectedAt and pictureUrl have arguments; every other field
        // becomes null when its bit is clear, and uid must keep bit 0x1 set or the check below
        // throws. Mask 0x3DB, all bits but 0x4 and 0x20, keeps everything except the name and last
        // connection time, which come from the arguments.
        String uid = (mask & 1) != 0 ? vehicle.uid : null;
        Long serverId = (mask & 2) != 0 ? vehicle.serverId : null;
        String newUserDefinedName = (mask & 4) != 0 ? vehicle.userDefinedName : userDefinedName;
        String protocol = (mask & 8) != 0 ? vehicle.protocol : null;
        String chassisId = (mask & 0x10) != 0 ? vehicle.chassisId : null;
        // A clear bit 0x20 takes the argument directly, so this primitive field has no null
        // fallback.
        long newLastConnectedAt = (mask & 0x20) != 0 ? vehicle.lastConnectedAt : lastConnectedAt;
        Long syncedAt = (mask & 0x40) != 0 ? vehicle.syncedAt : null;
        String vin = (mask & 0x80) != 0 ? vehicle.vin : null;
        String libraryId = (mask & 0x100) != 0 ? vehicle.libraryId : null;
        String newPictureUrl = (mask & 0x200) != 0 ? vehicle.pictureUrl : pictureUrl;
        // Throws for a null vehicle even when no field was read from it.
        vehicle.getClass();
        Intrinsics.checkNotNullParameter(uid, "uid");
        return new VehicleDto(uid, serverId, newUserDefinedName, protocol,
                chassisId, newLastConnectedAt, syncedAt, vin,
                libraryId, newPictureUrl);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VehicleDto)) {
            return false;
        }
        VehicleDto otherDto = (VehicleDto) other;
        return Intrinsics.areEqual(this.uid, otherDto.uid)
                && Intrinsics.areEqual(this.serverId, otherDto.serverId)
                && Intrinsics.areEqual(this.userDefinedName, otherDto.userDefinedName)
                && Intrinsics.areEqual(this.protocol, otherDto.protocol)
                && Intrinsics.areEqual(this.chassisId, otherDto.chassisId)
                && this.lastConnectedAt == otherDto.lastConnectedAt
                && Intrinsics.areEqual(this.syncedAt, otherDto.syncedAt)
                && Intrinsics.areEqual(this.vin, otherDto.vin)
                && Intrinsics.areEqual(this.libraryId, otherDto.libraryId)
                && Intrinsics.areEqual(this.pictureUrl, otherDto.pictureUrl);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.uid.hashCode() * 31;
        Long l = this.serverId;
        int hashCode2 = ((hashCode + (l == null ? 0 : l.hashCode())) * 31);
        String str = this.userDefinedName;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.protocol;
        int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.chassisId;
        long lastConnectedAt = this.lastConnectedAt;
        Long l2 = this.syncedAt;
        // chassisId, the long lastConnectedAt folded into an int by XOR of its two halves, and the
        // nullable syncedAt are mixed in one step, each added after the total is multiplied by 31.
        int hashCode5 = ((((hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31)
                + (int) (lastConnectedAt ^ lastConnectedAt >>> 32)) * 31
                + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str4 = this.vin;
        int hashCode7 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.libraryId;
        int hashCode8 = (hashCode7 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.pictureUrl;
        // A null pictureUrl adds 0 as the last term, with no final multiply.
        return hashCode8 + (str6 != null ? str6.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "VehicleDto(uid=" + this.uid + ", serverId=" + this.serverId
                + ", userDefinedName=" + this.userDefinedName
                + ", protocol=" + this.protocol
                + ", chassisId=" + this.chassisId
                + ", lastConnectedAt=" + this.lastConnectedAt
                + ", syncedAt=" + this.syncedAt
                + ", vin=" + this.vin
                + ", libraryId=" + this.libraryId
                + ", pictureUrl=" + this.pictureUrl + ")";
    }
}
