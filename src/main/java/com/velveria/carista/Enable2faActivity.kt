/*
 * Binds the two-factor screen to its view model. statusText puts the key on screen and stores it
 * for copying, and errorText shows each error as a long toast. The buttons copy the key, open the
 * help page through the view model's intent creator, or start validation. The validation screen is
 * started through the view model's activityResults event rather than directly.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.continuations.Enable2faClickListener
import app.continuations.InjectedBaseActivity
import app.databinding.SecurityKeyBinding
import app.vehicle.Consumer
import app.vehicle.postEvent

/**
 * Two-factor set-up: shows the secret key that the server issued for the user's authenticator
 * app (with a copy button), then checks a code made from it on the validation screen (request
 * 1000). The screen finishes with the "enabled" extra.
 */
class Enable2faActivity : InjectedBaseActivity<Enable2faViewModel>() {

    lateinit var binding: SecurityKeyBinding

    /** The key on screen, for the copy button. */
    private var key: String? = null

    override fun getViewModelClass() = Enable2faViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<SecurityKeyBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.enable_2fa_activity, parent, false)
        }
        binding.setVariable(BR.viewModel, viewModel)

        viewModel.statusText.observe(this, Consumer<String> {
            // key and the on-screen text are set together, so copy always takes the key that is
            // shown.
            key = it
            binding.securityKeyText.text = it
        })
        viewModel.errorText.observe(this, Consumer<String> {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })
        val copyKey = Enable2faClickListener(this, 1)
        // Before the first key arrives, key is null and a tap does nothing.
        binding.copyButton.setOnClickListener { key?.let { copyKey.accept(it) } }
        binding.helpButton.setOnClickListener {
            startActivity(viewModel.intentCreator.webViewIntent(getString(R.string.url_how_to_set_2fa_in_android)))
        }
        binding.continueButton.setOnClickListener {
            // The validation screen checks a code made from the key; its answer comes back as
            // request 1000 (see Enable2faViewModel.onActivityResult).
            val intent = Intent(this, Validate2faActivity::class.java)
            viewModel.activityResults.postEvent(ControllerViewModel.StartActivityEvent(1000, intent))
        }
    }
}
