package com.velveria.carista

import app.continuations.ShowOperationsLambda
import app.modal.ModalDialog
import vehicle.Event

internal suspend fun OtpVerificationViewModel.OtpResendCoroutine() {
    // Loading stays on for the whole resend, whichever configuration applies.
    setLoading(true)

    when (configuration) {
        is OtpVerificationActivity.Configuration.Setup -> resendSetupOtp()
        is OtpVerificationActivity.Configuration.Recovery -> resendRecoveryOtp()
    }

    setLoading(false)

    val builder = ModalDialog.Builder()
    builder.addAnimation(R.raw.modal_success)
    builder.addTitle(R.string.modal_otp_sent_again_title)
    builder.addSubtitle(R.string.modal_otp_sent_again_explanation)
    builder.addPrimaryButton(R.string.ok_action, ShowOperationsLambda)
    val modal = builder.build()

    // The success dialog goes through the error modal channel and is wrapped in an Event.
    errorModalEvents.value = Event(modal)
}
