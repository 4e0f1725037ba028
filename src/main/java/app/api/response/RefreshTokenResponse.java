/*
 * Holds the token set returned when a refresh token is exchanged, mapped by Gson from snake_case
 * keys; unlike the login responses it carries no external UUID. Only the two tokens have getters.
 */
package app.api.response;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class RefreshTokenResponse {

  @SerializedName(value = "token_type")    private String tokenType;
  @SerializedName(value = "expires_in")    private String expiresIn;
  @SerializedName(value = "access_token")  private String accessToken;
  @SerializedName(value = "refresh_token") private String refreshToken;

  public final String getAccessToken() {
    return this.accessToken;
  }

  public final String getRefreshToken() {
    return this.refreshToken;
  }

  /**
   * Objects.equals per field, so matching nulls count as equal.
   */
  @Override public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof RefreshTokenResponse)) return false;

    final RefreshTokenResponse s = (RefreshTokenResponse)o;
    if(!Objects.equals(this.tokenType, s.tokenType))       return false;
    if(!Objects.equals(this.expiresIn, s.expiresIn))       return false;
    if(!Objects.equals(this.accessToken, s.accessToken))   return false;
    if(!Objects.equals(this.refreshToken, s.refreshToken)) return false;

    return true;
  }

  @Override public int hashCode() {
    final int p = 31;
    int r = 0;
    // All four fields are dereferenced, so hashCode needs each of them non-null. With field hashes
    // a, b, c, d the result is ((a*31+b)*31+c)*31+d in wrapping int arithmetic.
    r = r * p + this.tokenType.hashCode();
    r = r * p + this.expiresIn.hashCode();
    r = r * p + this.accessToken.hashCode();
    r = r * p + this.refreshToken.hashCode();
    return r;
  }

  @Override public final String toString() {
    final String tokenType    = this.tokenType;
    final String expiresIn    = this.expiresIn;
    final String accessToken  = this.accessToken;
    final String refreshToken = this.refreshToken;

    return "RefreshTokenResponse(tokenType=" + tokenType + ", expiresIn=" + expiresIn + ", accessToken=" + accessToken + ", refreshToken=" + refreshToken + ")";
  }

}
