/*
 * Extension members that map the terms-of-use steps onto ConnectViewModel's existing ones. The IO
 * context serves as the dispatcher, the busy flag as loading and initialize as a refetch.
 * legalTermsRequested events mark success or failure, and showDialog shows the modals. The suspend
 * helpers need a coroutine, and the Companion forms take the model as an argument.
 */
package app.continuations

import app.modal.ModalDialog
import app.vehicle.Consumer
import app.vehicle.postEvent
import com.velveria.carista.ConnectViewModel
import kotlin.coroutines.CoroutineContext

// The terms-of-use members that ConnectViewModel's continuations call, built on the view model's
// present members.

/** The context the terms work runs on: the view model's IO context. */
internal val ConnectViewModel.dispatcher: CoroutineContext
    get() = ioContext

/** Loading shows as the busy flag; call it on the main thread. */
internal fun ConnectViewModel.setLoading(loading: Boolean) = setBusy(loading)

/** A fetched status shows the legal terms dialog when the terms still need accepting. */
internal fun ConnectViewModel.onTermsStatusFetched() = showLegalTermsDialog()

/** Fetches the terms status again; initialize shows the dialog and reports the request. */
internal suspend fun ConnectViewModel.refreshTermsStatus() = initialize()

/**
 * Same as reload: it suspends until the model's refreshTermsStatus, and so initialize, returns.
 */
internal suspend fun ConnectViewModel.Companion.loadTermsStatus(model: ConnectViewModel) = model.refreshTermsStatus()

/** Reloads the terms status, e.g. after the server refused an outdated version. */
internal suspend fun ConnectViewModel.Companion.reload(model: ConnectViewModel) = model.refreshTermsStatus()

/** The accepted version is now the latest one: the terms request is settled. */
internal fun ConnectViewModel.refreshVersion() = legalTermsRequested.postEvent(true)

/** The acceptance could not be sent: the terms request ends without acceptance. */
internal fun ConnectViewModel.onTermsFailed() = legalTermsRequested.postEvent(false)

/** Shows the error modal; its OK button runs the given callback with the modal. */
internal fun ConnectViewModel.showModal(onOk: (ModalDialog) -> Unit) = showDialog(Consumer { onOk(it) })

/** Shows the error modal whose OK button hands the modal to the given consumer. */
@Suppress("UNCHECKED_CAST")
internal fun ConnectViewModel.navigate(consumer: Consumer<*>) = showDialog(consumer as Consumer<ModalDialog>)
