/*
 * Error body that adds one message per profile field: avatar, contact details, contact details
 * country, first name and last name. Gson reads each from its own error_ key and leaves it null
 * when the server omits that key, so a caller checks each getter separately.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public final class ProfileErrorResponse extends ErrorResponse {

  @SerializedName(value = "error_avatar")          private String errorAvatar;
  @SerializedName(value = "error_contact_details_country") private String errorContactDetailsCountry;
  @SerializedName(value = "error_contact_details") private String errorContactDetails;
  @SerializedName(value = "error_first_name")      private String errorFirstName;
  @SerializedName(value = "error_last_name")       private String errorLastName;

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
