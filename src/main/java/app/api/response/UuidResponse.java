/*
 * Wraps one uuid string read by Gson. Equality goes through Objects.equals. hashCode is 0*31 plus
 * the string's hash, which is simply that hash, and needs the uuid non-null.
 */
package app.api.response;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class UuidResponse {

  @SerializedName(value = "uuid") private String uuid;

  public final String getUuid() {
    return this.uuid;
  }

  @Override public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof UuidResponse)) return false;

    final UuidResponse s = (UuidResponse)o;
    if(!Objects.equals(this.uuid, s.uuid)) return false;

    return true;
  }

  @Override public int hashCode() {
    final int p = 31;
    int r = 0;
    r = r * p + this.uuid.hashCode();
    return r;
  }

  @Override public final String toString() {
    return "UuidResponse(uuid=" + this.uuid + ")";
  }

}
