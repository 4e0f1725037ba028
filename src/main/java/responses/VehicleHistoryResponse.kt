package responses

import com.google.gson.annotations.SerializedName

/** One page of a vehicle's setting history. total is the whole history's size, as text. */
data class VehicleHistoryResponse(
    @SerializedName("total") val total: String,
    @SerializedName("items") val items: List<ChangedSettingResponse>,
)

/**
 * One changed setting of the history, as the app uploaded it (see ChangedSettingStandardDTO): the
 * raw values are hex strings.
 */
data class ChangedSettingResponse(
    @SerializedName("setting_gist") val settingName: String,
    @SerializedName("old_raw_value") val oldValueBytes: String,
    @SerializedName("new_raw_value") val newValueBytes: String,
    @SerializedName("updated_raw_value") val extraBytes: String?,
    @SerializedName("ecu_tag") val category: String,
    @SerializedName("state") val state: Int,
    @SerializedName("app_version") val sourceId: Long,
    @SerializedName("timestamp") val timestamp: Long,
) {
    /** The state the change ended in. */
    fun canKind(): Int = state
}
