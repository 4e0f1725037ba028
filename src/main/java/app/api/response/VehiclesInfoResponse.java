/*
 * Holds one vehicle entry read by Gson: a numeric id and last-connected time, plus name, protocol,
 * chassis id, VIN, library id and picture URL. Its fields and JSON keys match
 * SaveVehicleInfoResponse exactly, yet it is a separate type, and equals accepts only this class,
 * so instances of the two never compare equal.
 */
package app.api.response;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class VehiclesInfoResponse {

  /**
   * Primitive, so an absent id key leaves 0 rather than null.
   */
  @SerializedName(value = "id")                private long   vehicleId;
  @SerializedName(value = "name")              private String vehicleName;
  @SerializedName(value = "protocol")          private String protocol;
  @SerializedName(value = "chassis_id")        private String chassisId;
  /**
   * Primitive as well, so an absent key leaves 0.
   */
  @SerializedName(value = "last_connected_at") private long   lastConnectedAt;
  @SerializedName(value = "vin")               private String vin;
  @SerializedName(value = "library_id")        private String libraryId;
  @SerializedName(value = "picture_url")       private String pictureUrl;

  public final String getChassisId() {
    return this.chassisId;
  }

  public final long getVehicleId() {
    return this.vehicleId;
  }

  public final long getLastConnectedAt() {
    return this.lastConnectedAt;
  }

  public final String getLibraryId() {
    return this.libraryId;
  }

  public final String getVehicleName() {
    return this.vehicleName;
  }

  @Override public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof VehiclesInfoResponse)) return false;

    final VehiclesInfoResponse s = (VehiclesInfoResponse)o;
    // Longs compare with ==, strings with Objects.equals, so two null VINs or picture URLs count
    // as equal.
    if(!(this.vehicleId ==s.vehicleId))       return false;
    if(!Objects.equals(this.vehicleName, s.vehicleName))   return false;
    if(!Objects.equals(this.protocol, s.protocol))         return false;
    if(!Objects.equals(this.chassisId, s.chassisId))       return false;
    if(!(this.lastConnectedAt==s.lastConnectedAt)) return false;
    if(!Objects.equals(this.vin, s.vin))                   return false;
    if(!Objects.equals(this.libraryId, s.libraryId))       return false;
    if(!Objects.equals(this.pictureUrl, s.pictureUrl))     return false;

    return true;
  }

  public final String getPictureUrl() {
    return this.pictureUrl;
  }

  public final String getProtocol() {
    return this.protocol;
  }

  public final String getVin() {
    return this.vin;
  }

  @Override public int hashCode() {
    final int p = 31;
    int r = 0;
    // Folds the 64-bit value by XORing the high 32 bits into the low 32, the same as
    // Long.hashCode; for id 7 the high half is 0 and 7 is kept.
    r = r * p + (int)(this.vehicleId ^ (this.vehicleId >>> 32));
    r = r * p + this.vehicleName.hashCode();
    r = r * p + this.protocol.hashCode();
    r = r * p + this.chassisId.hashCode();
    r = r * p + (int)(this.lastConnectedAt ^ (this.lastConnectedAt >>> 32));
    // Only vin and pictureUrl are null-guarded and contribute 0 when null; vehicleName, protocol,
    // chassisId and libraryId must be non-null.
    r = r * p + (this.vin == null ? 0 : this.vin.hashCode());
    r = r * p + this.libraryId.hashCode();
    r = r * p + (this.pictureUrl == null ? 0 : this.pictureUrl.hashCode());
    return r;
  }

  @Override public final String toString() {
    final long   vehicleId         = this.vehicleId;
    final String vehicleName       = this.vehicleName;
    final String protocol          = this.protocol;
    final String chassisId         = this.chassisId;
    final long   lastConnectedAt   = this.lastConnectedAt;
    final String vin               = this.vin;
    final String libraryId         = this.libraryId;
    final String pictureUrl        = this.pictureUrl;

    // Labels use the JSON keys id and name for vehicleId and vehicleName.
    return "VehiclesInfoResponse(id=" + vehicleId + ", name=" + vehicleName + ", protocol=" + protocol + ", chassisId=" + chassisId + ", lastConnectedAt=" + lastConnectedAt + ", vin=" + vin + ", libraryId=" + libraryId + ", pictureUrl=" + pictureUrl + ")";
  }

}
