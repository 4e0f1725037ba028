package app.continuations

import app.api.response.ErrorResponse
import app.modal.ModalDialog
import bk.ValidationResult
import com.velveria.carista.AnalyticsParams
import com.velveria.carista.R
import com.velveria.carista.Validate2faViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zj.ApiResult
import zj.onApiError
import zj.onFailure
import zj.onSuccess

internal class Validate2faOnDone(private val model: Validate2faViewModel) {

    suspend operator fun invoke() {
        // Exactly one of the three branches runs, depending on whether the call succeeded, got an
        // API error or failed.
        val result = model.authRepository.validate2fa(model.code)

        result.onSuccess { success ->

            Collect(model).invoke(success)
        }.onApiError { error ->

            FailureCheck(model).invoke(error)
        }.onFailure { failure ->
            Retry(model).invoke(failure)
        }
    }

    private class Collect(private val model: Validate2faViewModel) {

        suspend operator fun invoke(result: ApiResult.ApiSuccess<ValidationResult, ErrorResponse>) {
            // The session is checked before any result is shown, so the success modal appears only
            // after the check returns.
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
                // Loading is cleared first in every branch, including failures.
                model.setLoading(false)

                // The when has no else branch, so adding a ValidationResult value means handling
                // it here.
                when (success.value) {
                    ValidationResult.SUCCESS -> {
                        model.analytics.logEvent("validate_2fa_success", AnalyticsParams())
                        val modal = ModalDialog.OpenBuilder().apply {
                            addAnimation(R.raw.modal_success)
                            addTitle(R.string.validate_2fa_success)
                            addSubtitle(R.string.validate_2fa_success_explanation)
                            addPrimaryButton(R.string.ok_action, Validate2faResultHandler(model))
                        }.build()
                        model.logger.d(TAG, "2FA validated successful modal shown")
                        model.modalState.value = modal
                    }
                    ValidationResult.FAILURE -> {
                        model.analytics.logEvent("validate_2fa_failure", AnalyticsParams())
                        model.showFailure()
                    }
                    // After five failures a cooldown modal is shown instead of the plain failure
                    // message.
                    ValidationResult.FIVE_FAILURES -> {
                        model.analytics.logEvent("validate_2fa_five_failures", AnalyticsParams())
                        val modal = ModalDialog.TwoFactorFailedModalBuilder().apply {
                            // The OK button is placed at element position 4 in the prebuilt two
                            // factor failure modal.
                            addElement(4, ModalDialog.ModalElement.PrimaryButtonElement(R.string.ok_action, Validate2faCooldownHandler(model)))
                        }.build()
                        model.logger.d(TAG, "2FA validation cool down modal shown")
                        model.modalState.value = modal
                    }
                }
            }
        }

        companion object {

            /**
             * The tag names the view model so these logs match its other log lines.
             */
            private const val TAG = "Validate2faViewModel"
        }
    }

    class FailureCheck(
        private val model: Validate2faViewModel
    ) {

        /**
         * The error contents are not inspected; every API error shows a dialog that only dismisses
         * itself.
         */
        suspend operator fun invoke(error: ApiResult.ApiError<*, *>) {
            withContext(Dispatchers.Main) {
                Dismiss(model).invoke()
            }
        }

        private class Dismiss(private val model: Validate2faViewModel) {

            operator fun invoke() {
                model.setLoading(false)
                model.showDialog(DialogDismissAction)
            }

            /**
             * A single stateless object serves as the dismiss action, since it holds no model
             * reference.
             */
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
         * A network or other non API failure leaves the outcome to the callback, which decides
         * whether to offer refresh or retry.
         */
        suspend operator fun invoke(failure: ApiResult.ApiFailure) {
            withContext(Dispatchers.Main) {
                Reset(model).invoke()
            }
        }

        private class Reset(
            private val model: Validate2faViewModel
        ) {

            operator fun invoke() {
                model.setLoading(false)
                model.postCallback { it.needsToShowDialogRefreshOrRetry() }
            }
        }
    }
}
