/*
 * Adds per-field messages for email and password to the shared error body, filled by Gson from the
 * email_error and password_error keys.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public final class CredentialsErrorResponse extends ErrorResponse {

  @SerializedName(value = "email_error")    private String emailError;
  @SerializedName(value = "password_error") private String passwordError;

  public final String getEmailError() {
    return this.emailError;
  }

  public final String getPasswordError() {
    return this.passwordError;
  }

}
