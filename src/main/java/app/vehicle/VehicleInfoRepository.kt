/*
 * Keeps the signed-in user's vehicles and their changed-setting records in Realm in step with the
 * server through ApiService, and caches vehicle pictures as PNG files in local storage.
 * fetchVehicles pulls the server list into Realm and downloads a picture only when its URL path
 * changed or the local file is missing, while syncVehicleInfo pushes one vehicle and stores the
 * server's reply. Changed settings are committed locally by saveChangedSetting and then uploaded
 * by syncChangedSettings, which stamps accepted records and counts failures; uploadChangedSettings
 * resends pending records in chunks of ten. currentVehicleUid is the shared selection that
 * saveChangedSetting, uploadSettingGist and getVehicleInfo require to be set, so setCurrentVehicle
 * must run before them.
 */
package app.vehicle

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.api.response.ErrorResponse
import app.api.response.FailedUuidsResponse
import app.api.response.UploadVehiclePictureResponse
import app.api.response.VehiclesInfoResponse
import app.dto.ChangedSettingDto
import app.dto.VehicleDto
import app.dto.copy
import app.persistence.RealmPersistence
import app.persistence.VehicleIdentificator as VehicleIdentifier
import app.persistence.VehicleIdentificator.LibraryId
import app.persistence.VehicleIdentificator.Vin
import app.persistence.findUser
import app.persistence.findVehicle
import app.persistence.setLongByUid
import app.persistence.transaction
import app.persistence.unproxy
import app.storage.LocalStorage
import app.storage.model.NotificationRecord as ChangedSetting
import app.storage.model.UserRecord as Vehicle
import auth.ApiResult
import auth.ApiResult.ApiError
import auth.ApiResult.ApiSuccess
import auth.ApiResult.Failure as ApiFailure
import callbacks.ClickCallback
import com.velveria.carista.AnalyticsLogger
import com.velveria.carista.AnalyticsParams
import com.velveria.carista.library.util.storage.ChangedSettingEvent
import com.velveria.carista.networking.ApiService
import encoding.encodeToString
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.closeQuietly

/**
 * All GlobalScope.launch calls here run in the injected ioContext; okHttpClient is used only for
 * the raw picture download, and every other server call goes through apiService.
 */
class VehicleInfoRepository(
        val realm: RealmPersistence,
        private val ioContext: CoroutineContext,
        val appSharedPreferences: AppSharedPreferences,
        val apiService: ApiService,
        private val localStorage: LocalStorage,
        private val analytics: AnalyticsLogger,
        private val okHttpClient: OkHttpClient) {
    /**
     * Public and writable from outside; setCurrentVehicle emits into it, clearCurrentVehicle
     * resets it, and several methods assert it is non-null with !!, throwing when nothing is
     * selected.
     */
    val currentVehicleUid = MutableStateFlow<String?>(null)
    /**
     * Private copy of the selected vehicle; refreshVehicle replaces it only when the refreshed uid
     * equals the uid it already holds.
     */
    private val currentVehicle = MutableStateFlow<VehicleDto?>(null)

    @Volatile
    var vehiclesFetched = false

    /**
     * Stores the vehicle with lastConnectedAt zeroed and syncedAt set to now in epoch seconds
     * (123_456 ms / 1000 = 123), then publishes its uid; callers should keep the returned copy,
     * since it carries the stamped values.
     */
    suspend fun setCurrentVehicle(vehicle: VehicleDto): VehicleDto {
        val stamped = vehicle.copy(lastConnectedAt = 0L, syncedAt = System.currentTimeMillis() / 1000L)
        realm.updateVehicle(stamped)
        // Emitting after the Realm write means a collector that reads the vehicle for the new uid
        // sees the stamped record.
        currentVehicleUid.emit(stamped.uid)
        return stamped
    }

    fun getCurrentVehicleUid() = currentVehicleUid.value

    /**
     * Clearing both flows also makes any refresh still in flight fail refreshVehicle's uid check,
     * so it cannot restore a stale vehicle.
     */
    fun clearCurrentVehicle() {
        currentVehicleUid.value = null
        currentVehicle.value = null
    }

    fun getVehicle(vehicleUid: String): VehicleDto? {
        return realm.getVehicle(vehicleUid)
    }

    /** The signed-in user's stored vehicles that the server knows (those with a serverId). */
    fun getVehicles(): List<VehicleDto> = realm.getVehicles()

    /**
     * Returns every vehicle of the signed-in user that has a serverId and matches the given VIN or
     * library id; an identifier of any other subtype throws IllegalArgumentException.
     */
    fun getServerIds(vehicleIdentifier: VehicleIdentifier): ArrayList<VehicleDto> {
        return realm.openRealm().use { realm ->
            val realmQuery = realm.findUser()
                    .vehicles
                    .where()
            // and() joins the non-null condition to the equalTo added by the when below, so a
            // vehicle must satisfy both.
            realmQuery.isNotNull("serverId").and()
            when (vehicleIdentifier) {
                is Vin -> realmQuery.equalTo("vin", vehicleIdentifier.value)
                is LibraryId -> realmQuery.equalTo("libraryId", vehicleIdentifier.value)
                else -> throw IllegalArgumentException("Unknown vehicle identificator: $vehicleIdentifier")
            }
            // Results are unproxied inside use, so the returned list stays readable after the
            // realm is closed.
            ArrayList(realmQuery.findAll().map { realmVehicle -> realmVehicle.unproxy() })
        }
    }

    /**
     * Upserts each server vehicle into Realm, keyed by serverId, creating a record tied to the
     * user when none matches. A non-success result is returned through toApiErrorFormat, leaving
     * Realm and vehiclesFetched untouched. Local vehicles that are missing from the server list
     * are left as they are.
     */
    suspend fun fetchVehicles(): ApiResult<List<VehicleDto>, ErrorResponse> {
        val result = apiService.getVehicles()
        if (result !is ApiSuccess) return result.toApiErrorFormat()
        val fetchedVehicles = ArrayList<VehicleDto>()
        for (fetchedVehicle: VehiclesInfoResponse in result.value) {
            // Read before the upsert, because the upsert overwrites pictureUrl with the server's
            // value, and the old URL is what tells whether the picture changed.
            val existingVehicle = realm.openRealm().use { realm ->
                realm.findUser().vehicles.where()
                        .equalTo("serverId", fetchedVehicle.vehicleId)
                        .findFirst()?.unproxy()
            }
            var realmVehicle = realm.openRealm().use { realm ->
                val user = realm.findUser()
                var persistentRealmVehicle = user.vehicles.where()
                        .equalTo("serverId", fetchedVehicle.vehicleId)
                        .findFirst()
                realm.beginTransaction()
                if (persistentRealmVehicle == null) {
                    persistentRealmVehicle = Vehicle()
                    persistentRealmVehicle.user = user
                }
                persistentRealmVehicle.serverId = fetchedVehicle.vehicleId
                persistentRealmVehicle.userDefinedName = fetchedVehicle.vehicleName
                persistentRealmVehicle.protocol = fetchedVehicle.protocol
                persistentRealmVehicle.chassisId = fetchedVehicle.chassisId
                persistentRealmVehicle.lastConnectedAt = fetchedVehicle.lastConnectedAt
                persistentRealmVehicle.vin = fetchedVehicle.vin
                persistentRealmVehicle.libraryId = fetchedVehicle.libraryId
                persistentRealmVehicle.pictureUrl = fetchedVehicle.pictureUrl
                // Stored in seconds, like syncedAt in setCurrentVehicle and syncVehicleInfo.
                persistentRealmVehicle.syncedAt = System.currentTimeMillis() / 1000L
                // copyToRealmOrUpdate inserts the new record or replaces the existing one, and the
                // managed result is unproxied before the realm closes.
                val managedVehicle = realm.copyToRealmOrUpdate(persistentRealmVehicle)
                realm.commitTransaction()
                managedVehicle.unproxy()
            }
            // Example: stored "a/car.png?t=1" and server "a/car.png?t=2" share the path
            // "a/car.png", so with a readable local file the helper returns null and realmVehicle,
            // already holding the server URL, is kept.
            val vehicleWithPreviousPicture = realmVehicle.copy(pictureUrl = existingVehicle?.pictureUrl)
            realmVehicle = downloadedVehiclePictureDto(vehicleWithPreviousPicture, fetchedVehicle.pictureUrl)
                ?: realmVehicle
            fetchedVehicles.add(realmVehicle)
        }
        vehiclesFetched = true
        return ApiSuccess(result.meta, fetchedVehicles)
    }

    /**
     * @return Updated [VehicleDto] if a download was attempted, null if it was skipped.
     */
    private suspend fun downloadedVehiclePictureDto(vehicleDto: VehicleDto, url: String?): VehicleDto? {
        // A vehicle without a server picture URL skips the download and keeps the upserted record.
        if (url == null) {
            return null
        }
        val vehicleUid = vehicleDto.uid

        // The file is decoded only to prove it exists and is readable, and it is recycled right
        // after the check on both paths.
        var oldBitmap = loadVehiclePicture(vehicleDto.uid)
        // Not a typo, indeed we need to compare path, not whole urls.
        val urlFileName = url.split("?")[0]

        // A skip needs both a matching path and a readable local file, so a missing file forces a
        // new download even when the URL is unchanged.
        if (urlFileName == vehicleDto.pictureUrl?.split("?")?.get(0) && oldBitmap != null) {
            oldBitmap.recycle()
            return null
        }
        oldBitmap?.recycle()

        val request: Request = Request.Builder()
                .url(url)
                .get()
                .build()

        val call: Call = okHttpClient.newCall(request)
        // execute() runs synchronously on the calling thread; a network error propagates as an
        // exception out of fetchVehicles and sessionStart.
        val response: Response = call.execute()
        val inputStream = response.body?.byteStream()
        // A body that does not decode as an image yields null and takes the analytics branch,
        // which logs the HTTP code.
        val bitmap = BitmapFactory.decodeStream(inputStream)
        inputStream?.closeQuietly()

        if (bitmap == null) {
            analytics.logException(IllegalStateException("Failed to download vehicle picture due bitmap being null with response code ${response.code}."))
        } else {
            localStorage.saveVehiclePicture(vehicleUid, bitmap)
            bitmap.recycle()
        }

        // The new URL is stored even when decoding failed, so the next fetch sees a matching path
        // with no file and downloads again.
        val updatedVehicle = vehicleDto.copy(pictureUrl = url)
        realm.updateVehicle(updatedVehicle)
        return updatedVehicle
    }

    /**
     * Returns at once and does its work on ioContext; an unknown uid ends the job silently. On a
     * session error the optional handler replaces the stack with LoginDestination, animating
     * backwards.
     */
    fun refreshVehicle(vehicleUid: String, navigationHandler: NavigationHandler?) {
        GlobalScope.launch(ioContext) {
            val vehicle = getVehicle(vehicleUid) ?: return@launch

            val result = syncVehicleInfo(vehicle)
            if (result is ApiSuccess) {
                // Stops a slow refresh of a vehicle the user has since left from overwriting
                // currentVehicle.
                if (vehicle.uid != currentVehicle.value?.uid) {
                    return@launch
                }
                currentVehicle.value = result.value
            } else if (result.isSessionError) {
                navigationHandler?.replaceStack(LoginDestination(), AnimationDirection.BACK, false)
            }
        }
    }

    /**
     * Sends the stored fields to the server and rebuilds the local record from the reply, keeping
     * only the local uid, so the server's values, pictureUrl included, replace the local ones. On
     * failure the error goes back through toApiErrorFormat and Realm is left untouched.
     */
    suspend fun syncVehicleInfo(vehicle: VehicleDto): ApiResult<VehicleDto, Any> {
        val vehicleInfo = VehicleInfo(
                vehicle.serverId,
                vehicle.userDefinedName,
                vehicle.protocol,
                vehicle.chassisId,
                lastConnectedAt = vehicle.lastConnectedAt,
                vin = vehicle.vin,
                libraryId = vehicle.libraryId)
        val result = apiService.updateVehicle(vehicleInfo)
        if (result is ApiSuccess) {
            val updated = VehicleDto(
                    vehicle.uid,
                    result.value.vehicleId,
                    result.value.vehicleName,
                    result.value.protocol,
                    result.value.chassisId,
                    result.value.lastConnectedAt,
                    System.currentTimeMillis() / 1000L,
                    result.value.vin,
                    result.value.libraryId,
                    result.value.pictureUrl
            )
            realm.updateVehicle(updated)
            return ApiSuccess(result.meta, updated)
        }
        return result.toApiErrorFormat()
    }

    /**
     * Reads "<pictures dir>/<uid>.png", so uid "abc" maps to ".../abc.png", and a null uid maps to
     * "null.png". Returns null when the path is absent, is a directory or fails to decode; the
     * caller owns the bitmap and recycles it, as downloadedVehiclePictureDto does.
     */
    fun loadVehiclePicture(vehicleUid: String?): Bitmap? {
        val path = File(localStorage.getPicturesDirectory().path + File.separator + vehicleUid + ".png")
        return if (path.exists() && path.isFile) {
            val inputStream = FileInputStream(path)
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.closeQuietly()
            bitmap
        } else null
    }

    /**
     * Check whether this setting matches for other vehicles.
     */
    fun hasSettingForOtherVehicle(gist: String, currentVehicleUid: String?): Boolean {
        // True when any stored vehicle other than currentVehicleUid has a userDefinedName
        // containing gist as a substring; a null name counts as no match. Example: gist "Lights"
        // and another vehicle named "Lights 2" gives true.
        val hasSettingForOtherVehicle = realm.getVehicles()
                .any { existingVehicle ->
                    currentVehicleUid != existingVehicle.uid && existingVehicle.userDefinedName?.contains(gist) ?: false
                }
        return hasSettingForOtherVehicle
    }

    /**
     * commit() writes synchronously, which this code does off the main thread inside the ioContext
     * coroutine.
     */
    @SuppressLint("ApplySharedPref")
    fun uploadSettingGist(gist: String, storage: SettingScope, finished: ClickCallback<Boolean?>?) {
        // Read before launching, so an unset selection throws on the caller's thread instead of
        // inside the coroutine.
        val vehicleUid = currentVehicleUid.value!!
        GlobalScope.launch(ioContext) {
            // SETTING marks every record of that gist on the vehicle as having feedback and always
            // reports true; LIVE_DATA clears the preference flag and reports commit()'s success.
            // The callback runs on the ioContext thread.
            val success = when (storage) {
                SettingScope.SETTING -> {
                    realm.openRealm().use { realm ->
                        realm.transaction {
                            realm.findVehicle(vehicleUid).changedSettings.where()
                                    .equalTo("gist", gist).findAll()
                                    .forEach { it.isFeedbackProvided = true }
                        }
                    }
                    true
                }
                SettingScope.LIVE_DATA -> {
                    appSharedPreferences.preferences.edit().putBoolean(gist, false).commit()
                }
            }
            finished?.onClick(success)
        }
    }

    /**
     * Checks whether feedback on this setting is still pending.
     */
    fun isFeedbackPending(vehicleUid: String, gist: String, storage: SettingScope): Boolean {
        // SETTING is pending when at least one record has this gist and none has feedback: two
        // records with one marked give false, and no records also give false. LIVE_DATA reads the
        // preference, which defaults to false, and nothing in this class writes true.
        return when (storage) {
            SettingScope.SETTING -> {
                realm.openRealm().use { realm ->
                    val vehicleSettings = realm.findVehicle(vehicleUid)
                            .changedSettings.where().equalTo("gist", gist).findAll()
                    vehicleSettings.size > 0 &&
                            vehicleSettings.where().equalTo("isFeedbackProvided", true).count() == 0L
                }
            }
            SettingScope.LIVE_DATA -> {
                appSharedPreferences.preferences.getBoolean(gist, false)
            }
        }
    }

    /**
     * Throws when no vehicle is selected or it is not stored. The record is committed before the
     * upload is attempted, so it survives a failed call.
     */
    suspend fun saveChangedSetting(changedSettingEvent: ChangedSettingEvent): ApiResult<Unit, FailedUuidsResponse> {
        val currentVehicle = true.let {
            val uid = currentVehicleUid.value!!
            getVehicle(uid)!!
        }

        val changedSettingDto = realm.openRealm().use saving@{ realm ->
            val persistentVehicle = realm.findVehicle(currentVehicle.uid)
                    ?: throw IllegalStateException("Can't save ChangedSetting for vehicle that doesn't belong to current user!")

            val persistentChangedSetting = ChangedSetting().apply {
                gist = changedSettingEvent.settingGist
                // Each value is encoded to a string, and a null value stays null.
                oldValue = changedSettingEvent.oldValue?.encodeToString()
                newValue = changedSettingEvent.newValue?.encodeToString()
                updatedValue = changedSettingEvent.updatedValue?.encodeToString()
                ecuTag = changedSettingEvent.ecuTag
                vehicle = persistentVehicle
                state = changedSettingEvent.state
                // Kept as a string here, but syncChangedSettings parses it back with toLong, so it
                // must stay numeric.
                appVersion = changedSettingEvent.appVersion.toString()
                // createdAt is the event's time (the timestamp of the change), so the record keeps
                // its original time across later updates.
                createdAt = changedSettingEvent.timestamp
            }

            // The transaction returns an unproxied copy, so the DTO stays usable after the realm
            // closes.
            return@saving realm.transaction {
                val managed = realm.copyToRealmOrUpdate(persistentChangedSetting)
                return@transaction managed.unproxy()
            }
        }
        // Reads the selection again, so currentVehicleUid must still be set when the save
        // finishes.
        val vehicle = getVehicle(currentVehicleUid.value!!)!!
        return syncChangedSettings(listOf(changedSettingDto), vehicle)
    }

    /**
     * A vehicle without a serverId throws at !! before any request is sent. On success every uid
     * is stamped; on ApiError only uids missing from failedUuids are stamped, and the listed ones
     * get syncFailures incremented. Any other result changes nothing locally.
     */
    suspend fun syncChangedSettings(changedSettings: List<ChangedSettingDto>, vehicleDto: VehicleDto): ApiResult<Unit, FailedUuidsResponse> {
        val dtos = changedSettings.map {
            ChangedSettingStandardDTO(
                    it.uid,
                    vehicleDto.serverId!!,
                    it.timestamp,
                    it.gist,
                    it.appVersion.toLong(),
                    it.ecuTag,
                    it.state,
                    it.oldValue,
                    it.newValue,
                    it.updatedValue)
        }

        val result = apiService.uploadChangedSettings(dtos)
        // Milliseconds, unlike the vehicle syncedAt values, which are stored in seconds.
        val syncedTime = System.currentTimeMillis()
        if (result is ApiSuccess) {
            for (changedSettingUid in changedSettings.map { it.uid }) {
                realm.setLongByUid(syncedTime, changedSettingUid)
            }
        } else if (result is ApiError) {
            val changedSettingsUids = changedSettings.map { it.uid }
            val failedUids = result.value?.failedUuids
            // With a null failure list no setting in the batch counts as uploaded, so all are
            // resent later.
            val successfulUids = changedSettingsUids.filter { failedUids != null && !failedUids.contains(it) }
            for (successfulUid in successfulUids) {
                realm.setLongByUid(syncedTime, successfulUid)
            }

            // Failed ChangedSettings are marked as such but won't be updated.
            val failedUidsList = failedUids.orEmpty()
            val failures = realm.openRealm().use { realm ->
                realm.transaction {
                    failedUidsList.map { uid ->
                        val changedSetting = realm.where(ChangedSetting::class.java)
                                .equalTo("uid", uid)
                                .findFirst()!!
                        val syncFailures = changedSetting.syncFailures + 1
                        changedSetting.syncFailures = syncFailures
                        return@map changedSetting.unproxy()
                    }
                }
            }
            for (changedSetting in failures) {
                // Counts 1 to 3 stay silent; from the fourth failure on, each further failure logs
                // an event.
                if (changedSetting.syncFailures > 3) {
                    val settingGist = changedSetting.gist.toString()
                    analytics.logEvent("failed_to_upload_changed_setting",
                            AnalyticsParams().apply {
                                add(AnalyticsParams.AnalyticsParam("setting_gist", settingGist))
                            })
                }
            }
        }
        return result
    }

    /**
     * Fits the picture inside 1350×624 while keeping its aspect ratio, and small pictures are
     * enlarged too. Example: 4000×3000 (ratio 1.33 < 2.16) keeps height 624 and gets width 832;
     * 3000×1000 (ratio 3) keeps width 1350 and gets height 450.
     */
    suspend fun uploadVehiclePicture(vehicleDto: VehicleDto, bitmap: Bitmap): ApiResult<UploadVehiclePictureResponse, Any> {
        val bitmapRatio = bitmap.width.toFloat() / bitmap.height
        var desiredWidth = 1350f
        var desiredHeight = 624f
        val screenRatio = desiredWidth / desiredHeight
        if (bitmapRatio > screenRatio) {
            desiredHeight = desiredWidth / bitmapRatio
        } else {
            desiredWidth = desiredHeight * bitmapRatio
        }
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth.toInt(), desiredHeight.toInt(), true)

        val idPart = MultipartBody.Part.createFormData("id", vehicleDto.serverId.toString())
        val bitmapBody = run {
            val pictureOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 90 has no effect on the output.
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 90, pictureOutputStream)

            val pictureRequestBody = pictureOutputStream.toByteArray()
                    .toRequestBody("image/png".toMediaType())
            MultipartBody.Part.createFormData("picture", "picture", pictureRequestBody)
        }

        val responseResult = apiService.uploadVehiclePicture(idPart, bitmapBody)
        if (responseResult !is ApiSuccess) {
            // The scaled bitmap is recycled on both branches, after its last use.
            scaledBitmap.recycle()
            return responseResult.toApiErrorFormat()
        } else {
            // Saving the file and storing the server's returned URL together lets the next
            // fetchVehicles find a matching path with a readable file and skip the download.
            localStorage.saveVehiclePicture(vehicleDto.uid, scaledBitmap)
            val updatedPictureUrl = responseResult.value.pictureUrl
            realm.openRealm().use { realm ->
                realm.transaction {
                    realm.findVehicle(vehicleDto.uid)!!.pictureUrl = updatedPictureUrl
                }
            }
            scaledBitmap.recycle()
            return responseResult
        }
    }

    /**
     * Sends all pending for sync setting changes to the server.
     * Groups them by vehicle and sends them in chunks of 10.
     *
     * @return whether sync was successful.
     */
    suspend fun uploadChangedSettings(): Boolean {
        // Gathers, in one realm session, only records with a null syncedAt, grouped per vehicle,
        // and leaves out vehicles with none. Uploads happen after the realm closes. For example,
        // 23 pending records on one vehicle go out as chunks of 10, 10 and 3.
        val vehicleChangedSettings = realm.openRealm().use { realm ->
            val vehicles: List<Vehicle> = realm.findUser().vehicles.where().findAll()
            val vehicleChangedSettings = HashMap<VehicleDto, List<ChangedSettingDto>>()
            for (realmVehicle in vehicles) {
                val hasUpdates = realmVehicle.changedSettings
                        .where()
                        .isNull("syncedAt")
                        .findAll()
                if (hasUpdates.isEmpty()) {
                    continue
                }
                val changedSettings = hasUpdates.map { it.unproxy() }
                vehicleChangedSettings[realmVehicle.unproxy()] = changedSettings
            }
            return@use vehicleChangedSettings
        }
        for ((vehicle, vehicleUpdates) in vehicleChangedSettings) {
            for (chunk in vehicleUpdates.chunked(10)) {
                val updateValue = syncChangedSettings(chunk, vehicle)
                // The first ApiFailure ends the whole run with false, leaving later chunks and
                // vehicles for the next call; any other result lets the loop go on.
                if (updateValue is ApiFailure) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Fetches the list of vehicles and uploads pending setting changes.
     */
    suspend fun sessionStart() {
        // Both results are ignored. Vehicles are fetched first, and an exception thrown from
        // fetchVehicles, such as a failed picture download, stops the run before any upload.
        fetchVehicles()
        uploadChangedSettings()
    }

    /** The uid of the current vehicle, for screens that report on it; throws when none is set. */
    fun getVehicleInfo(): String = currentVehicleUid.value!!

    /**
     * Marks the newest change of this setting on the vehicle as having feedback, in the background
     * (the work is MarkFeedbackProvidedAction, which finishes without suspending).
     */
    fun markFeedbackProvided(vehicleUid: String, settingGist: String) {
        // Returns at once and runs the action on ioContext; the caller gets no completion signal.
        GlobalScope.launch(ioContext) {
            MarkFeedbackProvidedAction(this@VehicleInfoRepository, vehicleUid, settingGist, null).invokeSuspend(Unit)
        }
    }
}
