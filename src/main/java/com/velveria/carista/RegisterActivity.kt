/*
 * Shows the registration form bound to RegisterViewModel and moves the server's credential errors
 * onto the e-mail field's state.
 */
package com.velveria.carista

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.continuations.HiltBaseActivity
import app.databinding.RegisterBindingBase
import app.vehicle.FieldState

/**
 * New account with first and last name, e-mail and password (twice).
 */
class RegisterActivity : HiltBaseActivity<RegisterViewModel>() {

    lateinit var binding: RegisterBindingBase

    override fun getViewModelClass() = RegisterViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before binding when the base reports finishing, leaving binding uninitialised.
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<RegisterBindingBase> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.register_activity, parent, false)
        }
        binding.setViewModel(viewModel)
        // The server names what is wrong with the e-mail or the password; the messages are shown
        // on the e-mail field, the first of the two.
        viewModel.credentialsErrors.observe(this) { errors ->
            if (!errors.isNullOrEmpty()) {
                // Reached only for a non-null, non-empty array, so an empty answer leaves
                // emailState as validate set it; otherwise the messages replace it one per line,
                // e.g. two messages show as two lines.
                viewModel.emailState.value =
                    FieldState.ConnectionState.ValidationError(errors.joinToString("\n"))
            }
        }
    }
}
