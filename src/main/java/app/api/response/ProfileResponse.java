/*
 * Holds a user profile read by Gson: avatar URL, first and last name, external UUID and a nested
 * ContactDetailsDto. Every field has a getter. equals, hashCode and toString all cover the same
 * five fields, so the nested DTO's own equality, hash and string form feed into this object's.
 */
package app.api.response;

import java.util.Objects;

import app.dto.ContactDetailsDto;

import com.google.gson.annotations.SerializedName;

public final class ProfileResponse {

  @SerializedName(value = "avatar_url")      private String        avatarUrl;
  @SerializedName(value = "first_name")      private String        firstName;
  @SerializedName(value = "last_name")       private String        lastName;
  @SerializedName(value = "external_uuid")   private String        externalUuid;
  /**
   * ContactDetailsDto must define equals and hashCode for the comparisons below to go by value.
   */
  @SerializedName(value = "contact_details") private ContactDetailsDto contactDetails;

  public final String getAvatarUrl() {
    return this.avatarUrl;
  }

  public final ContactDetailsDto getContactDetails() {
    return this.contactDetails;
  }

  public final String getExternalUuid() {
    return this.externalUuid;
  }

  public final String getFirstName() {
    return this.firstName;
  }

  public final String getLastName() {
    return this.lastName;
  }

  /**
   * Goes field by field through Objects.equals, which calls ContactDetailsDto.equals for the
   * nested value whenever both sides are non-null.
   */
  @Override public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof ProfileResponse)) return false;

    final ProfileResponse s = (ProfileResponse)o;
    if(!Objects.equals(this.avatarUrl, s.avatarUrl))           return false;
    if(!Objects.equals(this.firstName, s.firstName))           return false;
    if(!Objects.equals(this.lastName, s.lastName))             return false;
    if(!Objects.equals(this.externalUuid, s.externalUuid))     return false;
    if(!Objects.equals(this.contactDetails, s.contactDetails)) return false;

    return true;
  }

  @Override public int hashCode() {
    final int p = 31;
    int r = 0;
    // avatarUrl and contactDetails may be null and then contribute 0; firstName, lastName and
    // externalUuid are dereferenced and must be non-null. Example: with avatarUrl null, r is still
    // 0 after this step, so the next step leaves just firstName's hash.
    r = r * p + (this.avatarUrl == null ? 0 : this.avatarUrl.hashCode());
    r = r * p + this.firstName.hashCode();
    r = r * p + this.lastName.hashCode();
    r = r * p + this.externalUuid.hashCode();
    r = r * p + (this.contactDetails == null ? 0 : this.contactDetails.hashCode());
    return r;
  }

  @Override public final String toString() {
    final String         avatarUrl      = this.avatarUrl;
    final String         firstName      = this.firstName;
    final String         lastName       = this.lastName;
    final String         externalUuid   = this.externalUuid;
    final ContactDetailsDto contactDetails = this.contactDetails;

    // contactDetails is concatenated through its own toString, or as null.
    return "ProfileResponse(avatarUrl=" + avatarUrl + ", firstName=" + firstName + ", lastName=" + lastName + ", externalUuid=" + externalUuid + ", contactDetails=" + contactDetails + ")";
  }

}
