/*
 * Holds the token set plus the user's email and first and last name returned by an OAuth login,
 * mapped by Gson from snake_case keys. Getters cover the email, the names and the two tokens;
 * tokenType, expiresIn and externalUuid are reachable only through equals, hashCode and toString.
 */
package app.api.response;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class LoginWithOAuthResponse {

  @SerializedName(value = "email")         private String email;
  @SerializedName(value = "token_type")    private String tokenType;
  @SerializedName(value = "expires_in")    private String expiresIn;
  @SerializedName(value = "access_token")  private String accessToken;
  @SerializedName(value = "refresh_token") private String refreshToken;
  @SerializedName(value = "first_name")    private String firstName;
  @SerializedName(value = "last_name")     private String lastName;
  @SerializedName(value = "external_uuid") private String externalUuid;

  public final String getAccessToken() {
    return this.accessToken;
  }

  public final String getEmail() {
    return this.email;
  }

  public final String getFirstName() {
    return this.firstName;
  }

  public final String getLastName() {
    return this.lastName;
  }

  public final String getRefreshToken() {
    return this.refreshToken;
  }

  /**
   * Goes field by field with Objects.equals and stops at the first mismatch; nulls in the same
   * field compare equal.
   */
  @Override public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof LoginWithOAuthResponse)) return false;

    final LoginWithOAuthResponse s = (LoginWithOAuthResponse)o;
    if(!Objects.equals(this.email, s.email))               return false;
    if(!Objects.equals(this.tokenType, s.tokenType))       return false;
    if(!Objects.equals(this.expiresIn, s.expiresIn))       return false;
    if(!Objects.equals(this.accessToken, s.accessToken))   return false;
    if(!Objects.equals(this.refreshToken, s.refreshToken)) return false;
    if(!Objects.equals(this.firstName, s.firstName))       return false;
    if(!Objects.equals(this.lastName, s.lastName))         return false;
    if(!Objects.equals(this.externalUuid, s.externalUuid)) return false;

    return true;
  }

  @Override public int hashCode() {
    final int p = 31;
    int r = 0;
    // All eight fields are dereferenced, so hashCode needs every one non-null, including firstName
    // and lastName, which equals allows to be null. The 31-based fold weights earlier fields by
    // higher powers: email ends up multiplied by 31 seven times, externalUuid not at all.
    r = r * p + this.email.hashCode();
    r = r * p + this.tokenType.hashCode();
    r = r * p + this.expiresIn.hashCode();
    r = r * p + this.accessToken.hashCode();
    r = r * p + this.refreshToken.hashCode();
    r = r * p + this.firstName.hashCode();
    r = r * p + this.lastName.hashCode();
    r = r * p + this.externalUuid.hashCode();
    return r;
  }

  @Override public final String toString() {
    final String email        = this.email;
    final String tokenType    = this.tokenType;
    final String expiresIn    = this.expiresIn;
    final String accessToken  = this.accessToken;
    final String refreshToken = this.refreshToken;
    final String firstName    = this.firstName;
    final String lastName     = this.lastName;
    final String externalUuid = this.externalUuid;

    // Prints each field under its Java name, except externalUuid, which is labelled externalUUID;
    // nulls print as the word null.
    return "LoginWithOAuthResponse(email=" + email + ", tokenType=" + tokenType + ", expiresIn=" + expiresIn + ", accessToken=" + accessToken + ", refreshToken=" + refreshToken + ", firstName=" + firstName + ", lastName=" + lastName + ", externalUUID=" + externalUuid + ")";
  }

}
