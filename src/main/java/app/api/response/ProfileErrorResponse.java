package app.api.response;

import jd.b_2;

/**
 * Validation errors for a profile update; each field has its own message, and a field that passed
 * stays null.
 */
public final class ProfileErrorResponse extends ErrorResponse {

  @b_2(value = "error_avatar")          private String errorAvatar;
  /**
   * The country error is kept apart from the general contact details error.
   */
  @b_2(value = "error_contact_details_country") private String errorContactDetailsCountry;
  @b_2(value = "error_contact_details") private String errorContactDetails;
  @b_2(value = "error_first_name")      private String errorFirstName;
  @b_2(value = "error_last_name")       private String errorLastName;

  public final String getErrorAvatar() {
    return this.errorAvatar;
  }

  public final String getErrorContactDetailsCountry() {
    return this.errorContactDetailsCountry;
  }

  public final String getErrorContactDetails() {
    return this.errorContactDetails;
  }

  public final String getErrorFirstName() {
    return this.errorFirstName;
  }

  public final String getErrorLastName() {
    return this.errorLastName;
  }

}
