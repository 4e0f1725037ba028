/*
 * Holds a status snapshot made of an activated flag, a restricted-country flag, the two-factor
 * state and the contact-details state. Gson reads the last two into TwoFactorAuthStatus and
 * ContactDetailsState from their lowercase wire strings. Each field has a getter, and equals,
 * hashCode and toString all cover the same four fields.
 */
package app.api.response;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class SfdStatusResponse {

  @SerializedName(value = "activated")              private boolean               activated;
  /**
   * The key 2fa_status starts with a digit and so cannot be a Java name; the annotation maps it
   * onto this field.
   */
  @SerializedName(value = "2fa_status")             private TwoFactorAuthStatus   twoFactorAuthStatus;
  @SerializedName(value = "contact_details_ready")  private ContactDetailsState   contactDetailsReady;
  /**
   * Primitive booleans default to false when their key is absent.
   */
  @SerializedName(value = "is_restricted_country")  private boolean               isRestrictedCountry;

  public final boolean isActivated() {
    return this.activated;
  }

  public final ContactDetailsState getContactDetailsReady() {
    return this.contactDetailsReady;
  }

  public final TwoFactorAuthStatus getTwoFactorAuthStatus() {
    return this.twoFactorAuthStatus;
  }

  public final boolean isRestrictedCountry() {
    return this.isRestrictedCountry;
  }

  @Override public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof SfdStatusResponse)) return false;

    final SfdStatusResponse s = (SfdStatusResponse)o;
    if(!(this.activated ==s.activated)) return false;
    if(!Objects.equals(this.twoFactorAuthStatus, s.twoFactorAuthStatus)) return false;
    if(!Objects.equals(this.contactDetailsReady, s.contactDetailsReady)) return false;
    if(!(this.isRestrictedCountry ==s.isRestrictedCountry)) return false;

    return true;
  }

  @Override public int hashCode() {
    final int p = 31;
    int r = 0;
    // Booleans add 1 or 0. Both enums are dereferenced, so they must be non-null, and
    // Enum.hashCode is identity-based, so the result can differ between JVM runs and fits only
    // in-memory use. Example: with activated true the first step gives 1, and with restricted
    // false the last step multiplies by 31 and adds 0.
    r = r * p + (this.activated ? 1 : 0);
    r = r * p + this.twoFactorAuthStatus.hashCode();
    r = r * p + this.contactDetailsReady.hashCode();
    r = r * p + (this.isRestrictedCountry ? 1 : 0);
    return r;
  }

  @Override public final String toString() {
    final boolean             activated           = this.activated;
    final TwoFactorAuthStatus twoFactorAuthStatus = this.twoFactorAuthStatus;
    final ContactDetailsState contactDetailsReady = this.contactDetailsReady;
    final boolean             isRestrictedCountry = this.isRestrictedCountry;

    return "SfdStatusResponse(activated=" + activated + ", twoFactorAuthStatus=" + twoFactorAuthStatus + ", contactDetailsReady=" + contactDetailsReady + ", isRestrictedCountry=" + isRestrictedCountry + ")";
  }

}
