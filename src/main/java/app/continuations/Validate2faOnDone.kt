/*
 * Submits the entered two-factor code and sends the result down one of three paths. On success,
 * the session is checked and then an outcome is shown on the main dispatcher. An API error shows a
 * dialog that can only be dismissed. Any other failure offers a retry modal that submits the code
 * again. Each path clears loading on Main before it shows anything, and each nested class wraps
 * one step while holding the view model it acts on.
 */
package app.continuations

import app.api.response.ErrorResponse
import app.modal.ModalDialog
import twofactor.ValidationStatus as ValidationResult
import com.velveria.carista.AnalyticsParams
import com.velveria.carista.R
import com.velveria.carista.Validate2faViewModel
import com.velveria.carista.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import auth.ApiResult
import auth.onError
import auth.onFailure
import auth.onSuccess

/**
 * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed where a coroutine block
 * is expected; the scope argument is ignored.
 */
internal class Validate2faOnDone(private val model: Validate2faViewModel) : suspend (CoroutineScope) -> Unit {

    /** The form the binding launches: Validate2faOnDone(viewModel, null); the completion is not used. */
    constructor(model: Validate2faViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(model)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Each chained branch below passes its result to the matching handler class: ApiSuccess to
        // Collect, ApiError to FailureCheck, and Failure to Retry.
        val result = model.authRepository.validate2faCode(model.code)

        result.onSuccess { success ->

            Collect(model).invoke(success)
        }.onError { error ->

            FailureCheck(model).invoke(error)
        }.onFailure { failure ->
            Retry(model).invoke(failure)
        }
    }

    private class Collect(private val model: Validate2faViewModel) {

        suspend operator fun invoke(result: ApiResult.ApiSuccess<ValidationResult, ErrorResponse>) {
            // Its result is discarded, and it runs before the switch to Main, so the outcome shows
            // only after the check returns, whatever the validation status.
            model.authRepository.checkSession()

            withContext(Dispatchers.Main) {
                ShowResult(model, result).invoke()
            }
        }

        private class ShowResult(
            private val model: Validate2faViewModel,
            private val success: ApiResult.ApiSuccess<ValidationResult, ErrorResponse>
        ) {

            operator fun invoke() {
                model.setLoading(false)

                // Each status logs its own analytics event, and only INVALID reports through
                // showInvalidCodeError instead of building a modal.
                when (success.value) {
                    ValidationResult.VALID -> {
                        model.analytics.logEvent("validate_2fa_success", AnalyticsParams())
                        val modal = ModalDialog.OpenBuilder().apply {
                            addAnimation(R.raw.modal_success)
                            addTitle(R.string.validate_2fa_success)
                            addSubtitle(R.string.validate_2fa_success_explanation)
                            // When pressed, the primary button passes the clicked dialog to
                            // Validate2faResultHandler.
                            addPrimaryButton(R.string.ok_action) { Validate2faResultHandler(model).invoke(it) }
                        }.build()
                        Log.d(TAG, "2FA validated successful modal shown")
                        // Both modals in this when are delivered through errorModalEvents, not
                        // showDialog, even the success one.
                        model.errorModalEvents.setEvent(modal)
                    }
                    ValidationResult.INVALID -> {
                        model.analytics.logEvent("validate_2fa_failure", AnalyticsParams())
                        model.showInvalidCodeError()
                    }
                    ValidationResult.THROTTLED -> {
                        model.analytics.logEvent("validate_2fa_five_failures", AnalyticsParams())
                        val modal = ModalDialog.TwoFactorFailedModalBuilder().apply {
                            // Inserts the OK element at position 4 of the prebuilt throttle modal,
                            // and its action goes to Validate2faLambda.
                            addElement(4, ModalDialog.ModalElement.PrimaryButtonElement(R.string.ok_action) { Validate2faLambda(model).invoke(it) })
                        }.build()
                        Log.d(TAG, "2FA validation cool down modal shown")
                        model.errorModalEvents.setEvent(modal)
                    }
                }
            }
        }

        companion object {

            private const val TAG = "Validate2faViewModel"
        }
    }

    class FailureCheck(
        private val model: Validate2faViewModel
    ) {

        /**
         * The error payload is never read, so every API error leads to the same dialog.
         */
        suspend operator fun invoke(error: ApiResult.ApiError<*, *>) {
            withContext(Dispatchers.Main) {
                Dismiss(model).invoke()
            }
        }

        private class Dismiss(private val model: Validate2faViewModel) {

            operator fun invoke() {
                model.setLoading(false)
                // DialogDismissAction is a stateless singleton, so one instance serves every such
                // dialog, and its only effect is dismissing it.
                model.showDialog(DialogDismissAction)
            }

            object DialogDismissAction : (ModalDialog) -> Unit {

                override operator fun invoke(dialog: ModalDialog) {
                    dialog.dismiss()
                }
            }
        }
    }

    class Retry(
        private val model: Validate2faViewModel
    ) {

        /**
         * A network or other non API failure offers a retry, which submits the code again.
         */
        suspend operator fun invoke(failure: ApiResult.Failure<*, *>) {
            withContext(Dispatchers.Main) {
                Reset(model).invoke()
            }
        }

        private class Reset(
            private val model: Validate2faViewModel
        ) {

            operator fun invoke() {
                model.setLoading(false)
                // The modal is dismissed before model.submit() runs, so the next attempt starts
                // with this modal already closed.
                model.showRetryModal { it.dismiss(); model.submit() }
            }
        }
    }
}
