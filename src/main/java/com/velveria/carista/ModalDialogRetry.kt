package com.velveria.carista

import app.modal.ModalDialog

/**
 * The retry button of a "try again" modal: the modal closes so the user can start the action
 * again from the screen.
 */
internal fun ModalDialog.enableRetry() = dismiss()
