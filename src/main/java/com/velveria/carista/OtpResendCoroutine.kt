package com.velveria.carista

import app.continuations.ShowOperationsLambda
import app.modal.ModalDialog
import auth.ApiResult
import app.vehicle.postEvent

internal suspend fun OtpVerificationViewModel.OtpResendCoroutine() {
    // Loading stays on for the whole resend, whichever configuration applies.
    postBusy(true)

    val result = when (configuration) {
        is OtpVerificationActivity.Configuration.WithHint -> resendOtp()
        is OtpVerificationActivity.Configuration.Email -> resendOtpByEmail()
    }

    postBusy(false)

    // A resend that did not go through says so, not that the code was sent again.
    if (result !is ApiResult.ApiSuccess) {
        tryAgainLater()
        return
    }

    val builder = ModalDialog.OpenBuilder()
    builder.addAnimation(R.raw.modal_success)
    builder.addTitle(R.string.modal_otp_sent_again_title)
    builder.addSubtitle(R.string.modal_otp_sent_again_explanation)
    builder.addPrimaryButton(R.string.ok_action) { ShowOperationsLambda.INSTANCE.invoke(it) }
    val modal = builder.build()

    // The success dialog goes through the error modal channel.
    errorModalEvents.postEvent(modal)
}
