package com.velveria.carista

import android.content.Intent
import app.modal.ModalDialog
import app.vehicle.ConsumableValue

internal suspend fun AccountViewModel.logoutCoroutine(modal: ModalDialog) {
    // Signs out before logging and navigating away.
    authRepository.signOut()
    analyticsHolder.analytics.logEvent("logout", null)

    modal.dismiss()

    navigationEvents.postValue(ConsumableValue(ControllerViewModel.NavigationEvent(
        Intent(intentCreator.context, AuthorizeActivity::class.java).apply {
            // CLEAR_TASK requires NEW_TASK. Together they drop the current back stack.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }, false)))
}
