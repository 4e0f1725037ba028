/*
 * Error body that adds the failed_uuids list; getFailedUuids returns the deserialized list, or
 * null when the key is absent.
 */
package app.api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class FailedUuidsResponse extends ErrorResponse {

  @SerializedName(value = "failed_uuids") private List<String> failedUuids;

  /** The failed UUIDs. */
  public final List<String> getFailedUuids() {
    return this.failedUuids;
  }

}
