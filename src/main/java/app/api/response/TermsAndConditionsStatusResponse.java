/*
 * Holds the terms-and-conditions state: whether the user accepted, and the number and URL of the
 * newest version. The fields are final, so a different status needs a new instance, which
 * copyWithAccepted builds from the old one's version and URL.
 */
package app.api.response;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class TermsAndConditionsStatusResponse {

  @SerializedName(value = "accepted")       private final AcceptanceStatus accepted;
  @SerializedName(value = "latest_version") private final long             latestVersion;
  @SerializedName(value = "latest_url")     private final String           latestUrl;

  public TermsAndConditionsStatusResponse(AcceptanceStatus accepted,
                                          long             latestVersion,
                                          String           latestUrl) {
    this.accepted = accepted;
    this.latestVersion =  latestVersion;
    this.latestUrl = latestUrl;
  }

  /** Returns a copy of the given response with another acceptance status. */
  public static TermsAndConditionsStatusResponse copyWithAccepted(TermsAndConditionsStatusResponse response,
                                                                  AcceptanceStatus                 accepted) {
    // Only the version and URL are carried over and the passed status replaces the old one;
    // response itself must be non-null.
    final long   latestVersion = response.latestVersion;
    final String latestUrl     = response.latestUrl;

    return new TermsAndConditionsStatusResponse(accepted, latestVersion, latestUrl);
  }

  /**
   * The wire values are 0, 1 and 2; toString gives the constant name, not the wire value.
   */
  public enum AcceptanceStatus {
    @SerializedName(value = "0") NEVER_ACCEPTED,
    @SerializedName(value = "1") NOT_LATEST,
    @SerializedName(value = "2") UP_TO_DATE;

    @Override public String toString() {
      return switch (this) {
        case NEVER_ACCEPTED -> "NEVER_ACCEPTED";
        case NOT_LATEST     -> "NOT_LATEST";
        case UP_TO_DATE     -> "UP_TO_DATE";
      };
    }
  }

  public AcceptanceStatus getAccepted() {
    return this.accepted;
  }

  public String getLatestUrl() {
    return this.latestUrl;
  }

  public long getLatestVersion() {
    return this.latestVersion;
  }

  @Override public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof TermsAndConditionsStatusResponse)) return false;

    final TermsAndConditionsStatusResponse s = (TermsAndConditionsStatusResponse)o;
    // Enum constants are singletons, so == is enough for accepted; latestVersion is a primitive.
    if(!(this.accepted ==s.accepted))               return false;
    if(!(this.latestVersion ==s.latestVersion))     return false;
    if(!Objects.equals(this.latestUrl, s.latestUrl)) return false;

    return true;
  }

  @Override public int hashCode() {
    final int p = 31;
    int r = 0;
    // accepted and latestUrl are dereferenced and must be non-null. The version is folded the way
    // Long.hashCode does it, so version 3 contributes 3 ^ 0 = 3.
    r = r * p + this.accepted.hashCode();
    r = r * p + (int)(this.latestVersion ^ (this.latestVersion >>> 32));
    r = r * p + this.latestUrl.hashCode();
    return r;
  }

  @Override public final String toString() {
    final AcceptanceStatus accepted = this.accepted;
    final long   latestVersion = this.latestVersion;
    final String latestUrl     = this.latestUrl;

    return "TermsAndConditionsStatusResponse(accepted=" + accepted + ", latestVersion=" + latestVersion + ", latestUrl=" + latestUrl + ")";
  }

}
