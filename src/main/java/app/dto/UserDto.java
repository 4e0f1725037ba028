/*
 * Holds a user's profile as an immutable value: uuid and email are required, while the names,
 * avatar, external id and contact details may be null. The static copy builds a new instance from
 * an existing one plus replacement values, choosing field by field through a bit mask. Equality,
 * hash and string form each cover all seven fields.
 */
package app.dto;

import kotlin.jvm.internal.Intrinsics;

public final class UserDto {
    public final String uuid;
    public final String email;
    public final String firstName;
    public final String lastName;
    public final String avatarUrl;
    public final String externalUuid;
    public final ContactDetailsDto contactDetails;

    public UserDto(String uuid, String email, String firstName,
            String lastName, String avatarUrl,
            String externalUuid, ContactDetailsDto contactDetails) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(email, "email");
        this.uuid = uuid;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatarUrl = avatarUrl;
        this.externalUuid = externalUuid;
        this.contactDetails = contactDetails;
    }

    // A set bit in mask takes the value from user; otherwise the argument (or null) is used.
    public static UserDto copy(UserDto user, String firstName, String lastName, String avatarUrl,
            String externalUuid, ContactDetailsDto contactDetails, int mask) {
        // Bits 0x1 and 0x2 have no argument to fall back on, so if either is clear the field
        // becomes null and the check below throws; callers must always set both. With mask 0x03
        // the uuid and email come from user and the other five from the arguments; with 0x7F
        // everything is copied from user.
        String uuid = (mask & 1) != 0 ? user.uuid : null;
        String email = (mask & 2) != 0 ? user.email : null;
        String newFirstName = (mask & 4) != 0 ? user.firstName : firstName;
        String newLastName = (mask & 8) != 0 ? user.lastName : lastName;
        String newAvatarUrl = (mask & 0x10) != 0 ? user.avatarUrl : avatarUrl;
        String newExternalUuid = (mask & 0x20) != 0 ? user.externalUuid : externalUuid;
        ContactDetailsDto newContactDetails = (mask & 0x40) != 0 ? user.contactDetails : contactDetails;
        // Throws NullPointerException for a null user before the checks below, even when no mask
        // bit caused a field to be read from it.
        user.getClass();
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(email, "email");
        return new UserDto(uuid, email, newFirstName, newLastName, newAvatarUrl,
                newExternalUuid, newContactDetails);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserDto)) {
            return false;
        }
        UserDto otherDto = (UserDto) other;
        return Intrinsics.areEqual(this.uuid, otherDto.uuid)
                && Intrinsics.areEqual(this.email, otherDto.email)
                && Intrinsics.areEqual(this.firstName, otherDto.firstName)
                && Intrinsics.areEqual(this.lastName, otherDto.lastName)
                && Intrinsics.areEqual(this.avatarUrl, otherDto.avatarUrl)
                && Intrinsics.areEqual(this.externalUuid, otherDto.externalUuid)
                && Intrinsics.areEqual(this.contactDetails, otherDto.contactDetails);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.uuid.hashCode() * 31;
        String str = this.email;
        // Each nullable reference adds 0 when null; the contact details add their own hash, which
        // covers all five of their fields.
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.firstName;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.lastName;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.avatarUrl;
        int hashCode5 = (hashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.externalUuid;
        int hashCode6 = (hashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        ContactDetailsDto contactDetailsDto = this.contactDetails;
        return hashCode6 + (contactDetailsDto != null ? contactDetailsDto.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The labels printed here, UserDTO and externalUUID, differ in case from the class and
        // field names, so text that parses this output must match these labels.
        return "UserDTO(uuid=" + this.uuid + ", email=" + this.email
                + ", firstName=" + this.firstName
                + ", lastName=" + this.lastName
                + ", avatarUrl=" + this.avatarUrl
                + ", externalUUID=" + this.externalUuid
                + ", contactDetails=" + this.contactDetails + ")";
    }
}
