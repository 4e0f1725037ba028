/*
 * Holds the vehicle record returned after vehicle info is saved: a numeric id and last-connected
 * time, plus name, protocol, chassis id, VIN, library id and picture URL. Gson fills the fields
 * from snake_case keys, with id and name landing in vehicleId and vehicleName. It repeats
 * VehiclesInfoResponse field for field, yet the two never compare equal, because equals accepts
 * only this class.
 */
package app.api.response;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class SaveVehicleInfoResponse {

  /**
   * Primitive, so a missing id key leaves it 0 rather than null.
   */
  @SerializedName(value = "id")                private long   vehicleId;
  @SerializedName(value = "name")              private String vehicleName;
  @SerializedName(value = "protocol")          private String protocol;
  @SerializedName(value = "chassis_id")        private String chassisId;
  /**
   * Also primitive: it reads as 0 when the key is absent.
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
    if(!(o instanceof SaveVehicleInfoResponse)) return false;

    final SaveVehicleInfoResponse s = (SaveVehicleInfoResponse)o;
    // The two long fields compare with ==; the strings go through Objects.equals, so matching
    // nulls are equal.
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
    // Folds the 64-bit id into 32 bits by XORing its high half into its low half, as Long.hashCode
    // does; for id 4294967296 (2^32) the halves are 1 and 0, giving 1.
    r = r * p + (int)(this.vehicleId ^ (this.vehicleId >>> 32));
    r = r * p + this.vehicleName.hashCode();
    r = r * p + this.protocol.hashCode();
    r = r * p + this.chassisId.hashCode();
    r = r * p + (int)(this.lastConnectedAt ^ (this.lastConnectedAt >>> 32));
    // vin and pictureUrl are null-guarded and contribute 0; vehicleName, protocol, chassisId and
    // libraryId are dereferenced and must be non-null.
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
    return "SaveVehicleInfoResponse(id=" + vehicleId + ", name=" + vehicleName + ", protocol=" + protocol + ", chassisId=" + chassisId + ", lastConnectedAt=" + lastConnectedAt + ", vin=" + vin + ", libraryId=" + libraryId + ", pictureUrl=" + pictureUrl + ")";
  }

}
