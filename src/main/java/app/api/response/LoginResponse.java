/*
 * Holds the token set returned by a login call, mapped by Gson from snake_case keys. Only the
 * access and refresh tokens have getters, but the other three fields still count in equals,
 * hashCode and toString.
 */
package app.api.response;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class LoginResponse {

  @SerializedName(value = "token_type")    private String tokenType;
  @SerializedName(value = "expires_in")    private String expiresIn;
  @SerializedName(value = "access_token")  private String accessToken;
  @SerializedName(value = "refresh_token") private String refreshToken;
  @SerializedName(value = "external_uuid") private String externalUuid;

  public final String getAccessToken() {
    return this.accessToken;
  }

  public final String getRefreshToken() {
    return this.refreshToken;
  }

  /**
   * Compares all five fields with Objects.equals and stops at the first mismatch, so two nulls in
   * the same field count as equal.
   */
  @Override public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof LoginResponse)) return false;

    final LoginResponse s = (LoginResponse)o;
    if(!Objects.equals(this.tokenType, s.tokenType)) return false;
    if(!Objects.equals(this.expiresIn, s.expiresIn)) return false;
    if(!Objects.equals(this.accessToken, s.accessToken)) return false;
    if(!Objects.equals(this.refreshToken, s.refreshToken)) return false;
    if(!Objects.equals(this.externalUuid, s.externalUuid)) return false;

    return true;
  }

  @Override public int hashCode() {
    final int p = 31;
    int r = 0;
    // Each field is dereferenced, so hashCode needs all five non-null, unlike equals. With field
    // hashes a, b, c, d, e the result is (((a*31+b)*31+c)*31+d)*31+e, wrapping on int overflow.
    r = r * p + this.tokenType.hashCode();
    r = r * p + this.expiresIn.hashCode();
    r = r * p + this.accessToken.hashCode();
    r = r * p + this.refreshToken.hashCode();
    r = r * p + this.externalUuid.hashCode();
    return r;
  }

  @Override public final String toString() {
    final String tokenType    = this.tokenType;
    final String expiresIn    = this.expiresIn;
    final String accessToken  = this.accessToken;
    final String refreshToken = this.refreshToken;
    final String externalUuid = this.externalUuid;

    // The labels follow the Java field names, except externalUuid, which is printed as
    // externalUUID; null fields print as the word null.
    return "LoginResponse(tokenType=" + tokenType + ", expiresIn=" + expiresIn + ", accessToken=" + accessToken + ", refreshToken=" + refreshToken + ", externalUUID=" + externalUuid + ")";
  }

}
