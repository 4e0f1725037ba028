/*
 * Runs one of many small, unrelated tasks as a Runnable, choosing the branch by the integer kind
 * and casting payload to the type that branch expects. Whoever builds an instance must pair each
 * kind with a matching payload; a mismatch fails with a ClassCastException only when run is
 * called. The branches include rescheduling garbage collection, a one-off SQL migration, stream
 * and timer callbacks, rethrowing errors, small UI updates and deleting invalid stored settings.
 * Kind 0 queues a fresh kind-0 instance to repeat itself, and any kind outside 0 to 21 falls to
 * the periodic-job branch.
 */
package app.dispatch2

import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import com.velveria.carista.Analytics
import com.velveria.carista.App
import com.velveria.carista.ChangeSettingViewModel
import com.velveria.carista.Enable2faActivity
import com.velveria.carista.PricingViewModel
import com.velveria.carista.R
import com.velveria.carista.service.Session
import com.velveria.carista.ui.AvatarView
import app.databinding.UpsellAdapterBinding
import app.storage.model.NotificationRecord
import app.persistence.RealmPersistence
import app.dispatch2.h_2
import app.dispatch2.p_2
import app.dispatch2.r0_2
import app.dispatch2.s0_2
import app.dispatch2.s_2
import tasks.PeriodicJob
import tasks.SerialExecutor
import app.dto.VehicleListSnapshot
import java.util.HashSet
import java.util.Locale

class DispatchRunnable(
    val payload: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Each run hands the same scheduler payload to a new kind-0 instance, so every
            // collection queues the next one.
            0 -> {
                val scheduler = payload as p_2.a_2
                val localStore = scheduler.b
                val collector = scheduler.`this$0`
                localStore.a.G("Collect garbage", s1.a_2(8, localStore, collector))
                scheduler.c = true

                // reschedule the next collection with the regular delay
                scheduler.a.a(vb.a_2.c_2.GARBAGE_COLLECTION, p_2.d, DispatchRunnable(scheduler, 0))
            }
            1 -> {
                val migration = payload as s0_2

                // The one-element array gives the s_2 callback a slot it can write to; if nothing
                // sets it, the flag stays false and the migration is skipped.
                val migrationExists = arrayOf(false)
                migration.a.W("SELECT migration_name FROM data_migrations").d(s_2(migrationExists, 3))

                if (!migrationExists[0]) {
                    return
                }

                // A HashSet keeps each uid once, even if the callback reports the same value
                // twice.
                val uids = HashSet<String>()
                migration.a.W("SELECT DISTINCT uid FROM mutation_queues").d(s_2(uids, 4))

                val indexManager = migration.a.k
                // The marker row is deleted only after this loop finishes, so an exception inside
                // the loop leaves the row in place for a later run.
                for (uidString in uids) {
                    val user = nb.e_2(uidString)
                    val queue = migration.a.j(user, migration.a.i(user))
                    // Keys from all of the user's batches are merged into one set, so a key
                    // touched by several batches is passed on once.
                    val changedKeys = (queue as r0_2).i().flatMapTo(HashSet()) { batch -> batch.b() }
                    h_2(indexManager, queue, migration.a.h(user), migration.a.i(user)).g(indexManager.c(changedKeys))
                }

                // clear the migration
                migration.a.V(
                    "DELETE FROM data_migrations WHERE migration_name = ?",
                    arrayOfNulls<Any?>(1).apply {
                        set(
                            0,
                            "BUILD_OVERLAYS",
                        )
                    },
                )
            }
            2 -> {
                val callback = payload as ub.b_2.c_2
                mn.z_2.l(
                    1,
                    callback.`this$0`.javaClass.simpleName,
                    "(%x) Stream is open",
                    System.identityHashCode(callback.`this$0`),
                )
                // The stream is marked Open before m.a() runs; the null check keeps an existing a
                // value rather than replacing it on a repeated callback.
                val stream = callback.`this$0`
                stream.i = ub.z_2.Open
                stream.m.a()

                if (stream.a == null) {
                    stream.a = stream.f.a(stream.h, ub.b_2.q, ub.a_2(stream, 1))
                }
            }
            3 -> {
                val tracker = payload as ub.u_2
                // c is cleared first; the check then requires the state to still be UNKNOWN, since
                // its message expects any other transition to have cancelled this timer.
                tracker.c = null
                mn.z_2.v(
                    tracker.a == ob.x_2.UNKNOWN,
                    "Timer should be canceled if we transitioned to a different state.",
                )
                val description = String.format(
                    Locale.ENGLISH,
                    "Backend didn't respond within %d seconds\n",
                    10,
                )
                tracker.a(description)
                tracker.b(ob.x_2.OFFLINE)
            }
            4 -> {
                val error = payload as Throwable
                // An out-of-memory error is rethrown as a new OutOfMemoryError, keeping the error
                // type and the original as cause; any other throwable is wrapped in a
                // RuntimeException.
                if (error is OutOfMemoryError) {
                    val newError = OutOfMemoryError(
                        "Firestore (24.11.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.",
                    )
                    newError.initCause(error)
                    throw newError
                }

                throw RuntimeException("Internal error in Cloud Firestore (24.11.0).", error)
            }
            5 -> {
                val delayedTask = payload as vb.a_2.a_3
                delayedTask.`this$0`.d()
                // d() on the owner is called whether or not b is set; the task itself runs only
                // when b is non-null.
                if (delayedTask.b != null) {
                    delayedTask.b()
                    delayedTask.a.run()
                }
            }
            6 -> {
                // The exception is thrown on whichever thread runs this runnable, not the thread
                // that created it.
                throw payload as RuntimeException
            }
            7 -> {
                val state = payload as ic.q_2
                val prev = state.b
                // b becomes false only when b and c are both true; b=true, c=true gives false,
                // b=true, c=false stays true, and b=false stays false.
                state.b = when {
                    state.b && state.c -> false
                    else -> prev
                }
            }
            8 -> {
                (payload as oc.c_2).a(false)
            }
            9 -> {
                val pref = payload as uc.y_2
                // Each id is followed by the separator c, so ids x and y with c set to a comma are
                // stored as "x,y,"; commit writes synchronously, unlike apply.
                synchronized(pref.d) {
                    val regIds = StringBuilder()
                    for (id in pref.d) regIds.append(id).append(pref.c)
                    pref.a.edit().putString(pref.b, regIds.toString()).commit()
                }
            }
            10 -> {
                val intentHandler = payload as uc.h0_2.a_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + intentHandler.a.action +
                        " finishing.",
                )
                // trySetResult does nothing if the task already has a result, so this cannot fail
                // when processing finished first.
                intentHandler.b.trySetResult(null)
            }
            11 -> {
                se.a_2.a(payload as pe.b_2)
            }
            12 -> {
                of.b_2.a(payload as of.b_2)
            }
            13 -> {
                (payload as ChangeSettingViewModel).reload(false)
            }
            14 -> {
                val enable2faActivity = payload as Enable2faActivity
                enable2faActivity.binding.copyCodeButton.isEnabled = true
                enable2faActivity.binding.copyCodeButton.setText(R.string.copy_code_action)
            }
            15 -> {
                val pricingViewModel = payload as PricingViewModel
                com.velveria.carista.util.Log.d("Restoring purchases finished")
                // The flag is cleared before refreshState so the refreshed state is computed with
                // the restore marked as finished.
                pricingViewModel.restoringPurchases = false
                pricingViewModel.refreshState()
            }
            16 -> {
                val binding = payload as UpsellAdapterBinding
                // The gap becomes the message's top margin: a 600 px container and 450 px content
                // give 150; content taller than the container gives a negative margin.
                val space = binding.container.height - binding.content.height
                (binding.tvMessage.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.topMargin = space
                    binding.tvMessage.layoutParams = it
                }
            }
            17 -> {
                val persistence = payload as RealmPersistence
                // use closes the realm when the block ends, including when an exception is thrown.
                persistence.openRealm().use { realm ->
                    // settings with a null or empty old or new value
                    val query = realm.a0(NotificationRecord::class.java)
                    query.j("oldValue")
                    query.or()
                    query.g("oldValue")
                    query.or()
                    query.j("newValue")
                    query.or()
                    query.g("newValue")
                    val invalidSettings = query.e()
                    invalidSettings.forEach {
                        // Fields are copied before the record is deleted, since a deleted Realm
                        // object can no longer be read; missing values become the text "null".
                        val oldValue = it.oldValue ?: "null"
                        val newValue = it.newValue ?: "null"
                        val settingGist = it.settingGist ?: "null"
                        val ecuTag = it.ecuTag ?: "null"
                        val timestamp = it.timestamp
                        val state = it.state?.toString() ?: "null"

                        // A separate transaction is opened for each record and closed by realm.g()
                        // before that record is logged.
                        realm.beginTransaction()
                        it.deleteFromRealm()
                        realm.g()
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
            18 -> {
                val vehicleItem = payload as VehicleListSnapshot.VehicleItem
                // The exception is passed on rather than thrown, so run returns normally.
                ra.g.a().b(IllegalStateException("Could not find unreported setting with UID: ${vehicleItem.uid}"))
            }
            19 -> {
                payload as Session.PendingTask
                payload.owner.pendingTask = null
            }
            20 -> {
                payload as () -> Unit
                AvatarView.invokeAnimationEnd(payload)
            }
            21 -> {
                payload as SerialExecutor
                // The scheduled item is cancelled only if its task is neither cancelled nor done;
                // current is cleared in both cases.
                payload.scheduled?.let {
                    if (!it.task.cancelled && !it.task.done) {
                        it.cancel()
                    }
                }
                payload.current = null
            }
            else -> {
                // Any kind not matched above, negative values included, needs a
                // PeriodicJob.Trigger payload and an owner whose executor is a SerialExecutor.
                payload as PeriodicJob.Trigger
                val job = payload.owner
                (job.executor as SerialExecutor).execute(job.Step())
            }
        }
    }
}
