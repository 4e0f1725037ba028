/*
 * Shows the one-time-password verification screen. It reads a Configuration from the intent, hands
 * it to the view model, and routes the view model's OTP errors to the input field. Configuration
 * carries the email and, in WithHint, an optional hint. It is Serializable so that it fits in an
 * intent extra.
 */
package com.velveria.carista

import android.os.Build
import android.os.Bundle
import android.view.View
import app.databinding.OtpVerificationBinding
import java.io.Serializable
import app.continuations.InjectableOtpVerificationActivity

class OtpVerificationActivity : InjectableOtpVerificationActivity<OtpVerificationViewModel>() {

    sealed class Configuration(val email: String) : Serializable {
        class Email(email: String) : Configuration(email)
        class WithHint(email: String, val hint: String?) : Configuration(email)
    }

    override fun getViewModelClass() = OtpVerificationViewModel::class.java

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        val binding: OtpVerificationBinding = OtpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomNavigation.visibility = View.GONE
        // A missing extra stops onCreate with an exception: the cast throws on older versions, and
        // the !! below throws on API 33 and later.
        val configuration: Configuration? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("configuration", Configuration::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("configuration") as Configuration
        }
        viewModel.configuration = configuration!!
        // The activity owns this observer, so each new error value reaches the input only while
        // the screen is active.
        viewModel.otpError.observe(this) {
            binding.otpInput.setError(it)
        }
        binding.setViewModel(viewModel)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
