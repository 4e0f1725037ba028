/*
 * Wraps the single picture_url string read by Gson. equals allows a null URL through
 * Objects.equals, but hashCode dereferences it, so hashing needs it non-null. With only one field
 * the result is just the string's own hash.
 */
package app.api.response;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class UploadVehiclePictureResponse {

  @SerializedName(value = "picture_url") private String pictureUrl;

  public final String getPictureUrl() {
    return this.pictureUrl;
  }

  @Override public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof UploadVehiclePictureResponse)) return false;

    final UploadVehiclePictureResponse s = (UploadVehiclePictureResponse)o;
    if(!Objects.equals(this.pictureUrl, s.pictureUrl)) return false;

    return true;
  }

  @Override public int hashCode() {
    final int p = 31;
    int r = 0;
    r = r * p + this.pictureUrl.hashCode();
    return r;
  }

  @Override public final String toString() {
    return "UploadVehiclePictureResponse(pictureUrl=" + this.pictureUrl + ")";
  }

}
