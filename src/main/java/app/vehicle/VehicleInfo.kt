package app.vehicle

import com.google.gson.annotations.SerializedName

/** Body of PUT api/vehicles: a vehicle as the server keeps it. */
data class VehicleInfo(
    @SerializedName("id") val serverId: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("protocol") val protocol: String?,
    @SerializedName("chassis_id") val chassisId: String?,
    @SerializedName("last_connected_at") val lastConnectedAt: Long,
    @SerializedName("vin") val vin: String?,
    @SerializedName("library_id") val libraryId: String?,
)

/** One changed setting as POST api/vehicles/settings takes it; the values are hex strings. */
data class ChangedSettingStandardDTO(
    @SerializedName("client_uid") val uid: String,
    @SerializedName("vehicle_id") val vehicleServerId: Long,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("setting_gist") val gist: String?,
    @SerializedName("app_version") val appVersion: Long,
    @SerializedName("ecu_tag") val ecuTag: String?,
    @SerializedName("state") val state: Int,
    @SerializedName("old_raw_value") val oldValue: String?,
    @SerializedName("new_raw_value") val newValue: String?,
    @SerializedName("updated_raw_value") val updatedValue: String?,
)
