package com.velveria.carista

import android.content.Intent
import app.modal.ModalDialog
import app.vehicle.postEvent

internal suspend fun AccountViewModel.logoutCoroutine(modal: ModalDialog) {
    // Signs out before logging and navigating away.
    authRepository.logout()
    analytics.logEvent("logout", AnalyticsParams())

    modal.dismiss()

    navigationEvents.postEvent(ControllerViewModel.NavigationEvent(
        Intent(intentCreator.context, AuthorizeActivity::class.java).apply {
            // CLEAR_TASK requires NEW_TASK. Together they drop the current back stack.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }, false))
}
