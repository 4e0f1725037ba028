package app.api.response;

import jd.b_2;

/**
 * Adds per-field messages for the email and the password to the general error key.
 */
public final class CredentialsErrorResponse extends ErrorResponse {

  /**
   * Either may be null when only the other field failed.
   */
  @b_2(value = "email_error")    private String emailError;
  @b_2(value = "password_error") private String passwordError;

  public final String getEmailError() {
    return this.emailError;
  }

  public final String getPasswordError() {
    return this.passwordError;
  }

}
