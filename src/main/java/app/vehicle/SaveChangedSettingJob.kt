/*
 * Stores one changed-setting event through the repository, suspending on the caller's context and
 * returning no result.
 */
package app.vehicle

import com.velveria.carista.library.util.storage.ChangedSettingEvent

class SaveChangedSettingJob(
    private val repository: VehicleInfoRepository,
    private val event: ChangedSettingEvent) {

    public suspend fun run() {
        repository.saveChangedSetting(event)
    }
}
