/*
 * Kotlin shortcuts over the Java persistence helper: user and vehicle lookups, a transaction
 * wrapper, detached record copies and a sync-time update. Each one delegates to an existing call.
 */
package app.persistence

import app.dto.ChangedSettingDto
import app.dto.VehicleDto
import app.storage.model.NotificationRecord
import app.storage.model.NotificationTemplate
import app.storage.model.UserRecord
import io.realm.Realm

/** The signed-in user (the one holding tokens); throws NullPointerException when nobody is. */
fun Realm.findUser(): NotificationTemplate = RealmPersistence.findUser(this)

/** The signed-in user's vehicle with this uid, or null (typed as Java gives it). */
fun Realm.findVehicle(uid: String) = RealmPersistence.findVehicle(this, uid)

/** Runs block in a write transaction: committed when it returns, cancelled when it throws. */
inline fun <T> Realm.transaction(block: () -> T): T {
    beginTransaction()
    try {
        // The block's result is returned only after the commit succeeds.
        val result = block()
        commitTransaction()
        return result
    } catch (e: Throwable) {
        // The check skips cancelling when the transaction has already ended, for example because
        // the block committed or cancelled it. The original throwable is rethrown in every case.
        if (isInTransaction) cancelTransaction()
        throw e
    }
}

/** A detached copy of the stored vehicle. */
fun UserRecord.unproxy(): VehicleDto = toDto()

/** A detached copy of the stored changed setting. */
fun NotificationRecord.unproxy(): ChangedSettingDto = toDto()

/** Marks the changed setting with this uid as synced at value. */
fun RealmPersistence.setLongByUid(value: Long, uid: String) = updateRecordValue(value, uid)
