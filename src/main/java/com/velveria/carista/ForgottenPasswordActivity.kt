/*
 * Hosts the forgotten password form. After the base onCreate it inflates the layout and binds the
 * view model, whose email field and submit call drive the code request.
 */
package com.velveria.carista

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.continuations.HiltActivityWithTypeBase
import app.databinding.ForgottenPasswordBinding

/**
 * Enter the account's e-mail to get a password code.
 */
class ForgottenPasswordActivity : HiltActivityWithTypeBase<ForgottenPasswordViewModel>() {

    lateinit var binding: ForgottenPasswordBinding

    override fun getViewModelClass() = ForgottenPasswordViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing, no layout is made and binding stays unassigned, so
        // nothing may read binding on that path.
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<ForgottenPasswordBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.forgotten_password_activity, parent, false)
        }
        binding.setViewModel(viewModel)
    }
}
