/*
 * Base error body holding the error_key value; toString returns that raw value, which stays null
 * when the key is absent.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

  @SerializedName(value = "error_key")
  private String error;

  public final String getError() {
    return error;
  }

  @Override public final String toString() {
    return this.error;
  }
}
