/*
 * DeferredTask packs four untyped slots and an integer selector into one Runnable, and run() casts
 * the slots back to concrete types according to taskType. The two secondary constructors build
 * types 0 and 3 and reorder their arguments so each value lands in the slot that run() reads it
 * from; the other types are built through the primary constructor. The branches predict an app
 * event from a button click, hand an event to a transport backend, await a Firestore query, upload
 * a setting report, relay a state update, or run an operation within a session. A value placed in
 * the wrong slot fails with ClassCastException only when run() executes.
 */
package app.background

import android.content.Context
import callback.ResultCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.c_2
import com.velveria.carista.App
import com.velveria.carista.SettingReportViewModel
import com.velveria.carista.SettingReporter
import com.velveria.carista.library.operation.Operation
import com.velveria.carista.service.CommunicationService
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import device.SystemInfo
import format.MessageFormatter
import org.json.JSONObject
import prediction.PredictionEngine
import provider.AppContextProvider
import query.QueryResult
import retrieval.FirestoreRetriever
import safety.SafeGuard
import scheduler.EventScheduler
import scheduler.SchedulerTask
import support.ThreadUtils
import transport.EventPayload
import transport.TransportContext
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable that performs one of several deferred jobs, selected by [taskType].
 */
class DeferredTask(
    val owner: Any,
    val argument: Any,
    val parameter: Any,
    val state: Any,
    val taskType: Int
) : Runnable {
    // app event prediction task
    constructor(
        jsonObject: JSONObject,
        btnText: String,
        autoCompleteSuggestionManager: SuggestionManager,
        path: String
    ) : this(jsonObject, btnText, path, autoCompleteSuggestionManager, 0)

    // setting report upload task
    constructor(
        settingReportViewModel: SettingReportViewModel,
        uploadAnswer: SettingReporter.UploadAnswer,
        str: String,
        str2: String
    ) : this(settingReportViewModel, str, str2, uploadAnswer, 3)

    /**
     * Only the branch selected by taskType executes; results leave through callbacks, writers,
     * posted values or listeners rather than a return value.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val jsonObject = owner as JSONObject
                val btnText = argument as String
                val autoCompleteSuggestionManager = state as SuggestionManager
                val path = parameter as String
                // Prediction is skipped entirely when SafeGuard reports SuggestionManager as
                // disabled.
                if (!SafeGuard.isDisabled(SuggestionManager::class.java)) {
                    try {
                        // The inner catch silently drops any Exception from feature extraction or
                        // prediction, so only non-Exception Throwables reach the outer handler.
                        try {
                            // The lowercased OS version feeds both the feature extraction and the
                            // text built from the button label and screen name.
                            val os_version = SystemInfo.getOsVersion(AppContextProvider.getContext())
                                .lowercase(Locale.getDefault())
                            val features = TextFeatures.extractFeatures(os_version, jsonObject)
                            val text = TextFeatures.buildText(
                                btnText,
                                autoCompleteSuggestionManager.screenName,
                                os_version
                            )
                            // With no features nothing is predicted, written or cached.
                            if (features != null) {
                                // Features and text are passed as parallel one-element arrays, and
                                // only the first element of the returned labels is used.
                                PredictionEngine.predict(
                                    PredictionEngine.PredictionType.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(
                                        features
                                    ),
                                    arrayOf(
                                        text
                                    )
                                )?.let { activityType ->
                                    ResultWriter.write(path, activityType[0])
                                    // A label of "other" is still written to path but is not
                                    // cached as a user click.
                                    if (activityType[0] != "other") {
                                        SuggestionManager.cacheUserClick(activityType[0], btnText, features)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // a failed prediction is ignored
                        }
                    } catch (e: Throwable) {
                        // Errors and other non-Exception Throwables are passed to SafeGuard along
                        // with the SuggestionManager class.
                        SafeGuard.handleThrowable(SuggestionManager::class.java, e)
                    }
                }
            }
            1 -> { val eventScheduler = owner as EventScheduler
                val transportContext = argument as TransportContext
                val jobCallback = parameter as ResultCallback
                val eventPayload = state as EventPayload
                try {
                    // The backend is looked up by the context's backend name, and a null result
                    // means no backend is registered under that name.
                    eventScheduler.backendRegistry.get(transportContext.getBackendName()).let { recoverTransportBackend ->
                        if (recoverTransportBackend != null) {
                            val processedEvent = recoverTransportBackend.process(eventPayload)
                            // The processed event is wrapped in a type-0 SchedulerTask and run
                            // through eventStore.runGuarded before the callback is completed with
                            // null to signal success.
                            eventScheduler.eventStore.runGuarded(
                                SchedulerTask(
                                    0,
                                    eventScheduler,
                                    transportContext,
                                    processedEvent
                                )
                            )
                            jobCallback.complete(null)
                        } else {
                            val nameStr = transportContext.getBackendName()
                            val nameError = String.format("Transport backend '%s' is not registered", nameStr)
                            EventScheduler.LOGGER.warning(nameError)
                            // An unregistered backend completes the callback with an
                            // IllegalArgumentException instead of throwing it.
                            jobCallback.complete(java.lang.IllegalArgumentException(nameError))
                        }
                    }
                } catch(e: Exception) {
                    EventScheduler.LOGGER.warning(
                        MessageFormatter.newBuilder("Error scheduling event ").append(e.message).toString()
                    )
                    // Any exception from lookup, processing or storage is logged and handed to the
                    // callback rather than propagated.
                    jobCallback.complete(e)
                }
            }
            2 -> {
                val firestoreRetriever = owner as FirestoreRetriever
                val taskSource = argument as TaskCompletionSource<QueryResult>
                val context = parameter as Context
                val firestoreObject = state as c_2
                try {
                    // Tasks.await blocks until the query task finishes and throws
                    // IllegalStateException on the main thread, so this type must run on a
                    // background thread.
                    val result = Tasks.await<QueryResult>(taskSource.task)
                    firestoreRetriever.handleResult(context, result, firestoreObject)
                } catch (e: InterruptedException) {
                    // Interruption or a failed task is rethrown unchecked, so run ends with an
                    // exception and handleResult is not called.
                    throw RuntimeException(e)
                } catch (e2: ExecutionException) {
                    throw RuntimeException(e2)
                }
            }
            3 -> {
                val settingReportViewModel = owner as SettingReportViewModel
                val uploadAnswer = state as SettingReporter.UploadAnswer
                val argument = argument as String
                val parameter = parameter as String

                var status: Int

                // Status is 1 on success, -9 when uploadSettingReport returns false, and -8 when
                // it throws.
                try {
                    status = 1
                    if(!SettingReporter.uploadSettingReport(App.appContext, settingReportViewModel._Vehicle, settingReportViewModel._Connection, uploadAnswer, argument, parameter)) {
                        status = -9
                    }
                } catch (e: Exception) {
                    Log.f("Exception while uploading setting report", e)
                    status = -8
                }
                // The status is posted on every path, including after an exception.
                settingReportViewModel.uploadStatus.post(status)
            }
            // Type 4 passes the listener, operation, untyped parameter and AtomicBoolean to the
            // static notifyStateUpdate.
            4 -> (owner as Operation.OnStateUpdateListener).run {
                Operation.OnStateUpdateListener.notifyStateUpdate(
                    this,
                    argument as Operation,
                    parameter,
                    state as AtomicBoolean
                )
            }
            // any other type runs an operation within a session
            else -> {
                val session = owner as Session
                val operation = argument as Operation
                val operationNotice = parameter as CommunicationService.OperationNotice
                val onStateUpdateListener = state as Operation.OnStateUpdateListener
                // The notice is delivered to the session's cs on the UI thread before the
                // operation starts; cs!! throws if the session has none.
                ThreadUtils.runOnUiThreadSync {
                    session.cs!!.notifyOnOperationNotice(operation, operationNotice)
                }
                // execute runs on whatever thread runs this Runnable, between the two UI-thread
                // steps.
                operation.execute()
                ThreadUtils.runOnUiThreadSync {
                    // The listener is removed only after execute returns normally; if execute
                    // throws, this step does not run.
                    operation.removeOnStateUpdateListener(onStateUpdateListener)
                }
            }
        }
    }
}
