/*
 * run opens a realm and queries it with four conditions joined by OR. For each match it copies the
 * fields, deletes the record in a transaction of its own, and only then reports the copies. The
 * log line and the changed_setting_deleted analytics event therefore describe records that are
 * already gone.
 */
package app.dispatch2

import com.velveria.carista.Analytics
import com.velveria.carista.App
import app.storage.model.NotificationRecord
import app.persistence.RealmPersistence

/**
 * Deletes the stored changed settings whose old or new value is null or empty, logging each one
 * and reporting it to analytics; App runs it once at start on RealmPersistence.executor. The same
 * job as DispatchRunnable's kind 17, which cannot enter the build with its other (SDK) kinds.
 */
class InvalidSettingsCleanup(
    val persistence: RealmPersistence,
) : Runnable {

    override fun run() {
        // use closes the realm even if a delete or log call throws.
        persistence.openRealm().use { realm ->
            // settings with a null or empty old or new value
            val query = realm.where(NotificationRecord::class.java)
            query.isNull("oldValue")
            // or() joins each pair of conditions; without it Realm combines them with AND, and a
            // record would have to match all four.
            query.or()
            query.isEmpty("oldValue")
            query.or()
            query.isNull("newValue")
            query.or()
            query.isEmpty("newValue")
            // No match gives an empty result, so nothing is deleted or reported and the realm is
            // simply closed.
            val invalidSettings = query.findAll()
            invalidSettings.forEach {
                // Fields are read before deleteFromRealm because a deleted Realm object
                // can no longer be accessed. Nulls become the text "null" for the log and
                // analytics.
                val oldValue = it.oldValue ?: "null"
                val newValue = it.newValue ?: "null"
                val settingGist = it.gist ?: "null"
                val ecuTag = it.ecuTag ?: "null"
                // the record's creation time, which its DTO carries as timestamp
                val timestamp = it.createdAt
                val state = it.state?.toString() ?: "null"

                // Each record gets its own transaction.
                realm.beginTransaction()
                it.deleteFromRealm()
                realm.commitTransaction()
                // Logging comes after commitTransaction, so a record is reported only once its
                // deletion is committed. A throw before that point leaves the loop and the use
                // block, and the remaining records stay stored.
                com.velveria.carista.util.Log.logWithTag(
                    "RealmPersistence",
                    String.format(
                        "Deleted invalid setting with oldValue: %s, newValue: %s, setting_gist: %s, ecu_tag: %s, timestamp: %s, state: %s",
                        oldValue,
                        newValue,
                        settingGist,
                        ecuTag,
                        timestamp,
                        state,
                    ),
                )
                // One event per deleted record; its bundle keys carry the same six values as the
                // log line.
                App.ANALYTICS.logEvent(
                    "changed_setting_deleted",
                    Analytics.EventParams().apply {
                        bundle.putString("old_value", oldValue)
                        bundle.putString("new_value", newValue)
                        bundle.putString("setting_gist", settingGist)
                        bundle.putString("ecu_tag", ecuTag)
                        bundle.putLong("timestamp", timestamp)
                        bundle.putString("state", state)
                    },
                )
            }
        }
    }
}
