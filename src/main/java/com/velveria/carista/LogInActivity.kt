/*
 * The log-in screen's activity. It binds the layout to LogInViewModel and turns each UiAction the
 * view model emits into showing or hiding the soft keyboard. The observer is registered in
 * onCreate, so actions only arrive after the binding exists.
 */
package com.velveria.carista

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.continuations.LogInBaseActivity
import app.continuations.UiAction
import app.databinding.LogInBinding
import app.vehicle.Consumer

/**
 * Log in with e-mail and password; links to the forgotten-password and register screens.
 */
class LogInActivity : LogInBaseActivity<LogInViewModel>() {

    lateinit var binding: LogInBinding

    override fun getViewModelClass() = LogInViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class may already be finishing; returning here skips the binding and the
        // observer, so onUiAction never runs without binding.
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<LogInBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.activity_log_in, parent, false)
        }
        binding.setViewModel(viewModel)
        viewModel.uiActions.observe(this, Consumer<UiAction> { onUiAction(it) })
    }

    private fun onUiAction(action: UiAction) {
        val keyboard = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused, the root view stands in, so there is always a view and a window
        // token for the keyboard calls.
        val focused = currentFocus ?: binding.root
        // Any action other than SHOW_KEYBOARD hides the keyboard.
        if (action == UiAction.SHOW_KEYBOARD) {
            keyboard.showSoftInput(focused, 0)
        } else {
            keyboard.hideSoftInputFromWindow(focused.windowToken, 0)
        }
    }
}
