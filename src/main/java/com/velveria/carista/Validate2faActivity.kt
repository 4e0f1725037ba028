/*
 * Hosts the two-factor code screen. Once the base activity has set up the view model, it inflates
 * the data-bound layout and copies every change in the code boxes into the view model's passcode.
 * It shows each message resource that the view model posts as a long toast.
 */
package com.velveria.carista

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.continuations.HiltInjectedActivity2
import app.databinding.Validate2faBindingBase
import app.vehicle.Consumer
import com.velveria.carista.ui.OTPTextInput

/**
 * The two-factor code entry; see [Validate2faViewModel].
 */
class Validate2faActivity : HiltInjectedActivity2<Validate2faViewModel>() {

    /**
     * Assigned only in onCreate, after the finishing check, so reading it after that early return
     * throws.
     */
    lateinit var binding: Validate2faBindingBase

    override fun getViewModelClass() = Validate2faViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<Validate2faBindingBase> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.validate_2fa_activity, parent, false)
        }
        binding.setViewModel(viewModel)
        // The digits typed into the code boxes are the passcode that the done button submits.
        binding.codeInput.inputListener = object : OTPTextInput.OTPInputListener {
            override fun onInput(otp: String) {
                viewModel.passcode = otp
            }
        }
        viewModel.messageEvent.observe(this, Consumer<Int> {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })
    }
}
