/*
 * Hosts the log-upload form. createIntent packs an Arguments value as a Serializable extra, and
 * the view model reads it back in initFromIntent. The screen inflates the layout, wires the submit
 * button to the view model and paints the validation state of the contact and description fields.
 * Arguments is sealed, so Default, Params and Auto are its only kinds.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.continuations.HiltBaseActivity2
import app.databinding.UploadLogBinding
import com.velveria.carista.ui.CaristaEditText
import java.io.Serializable

/**
 * Sends the app's log to support; see [UploadLogViewModel].
 */
class UploadLogActivity : HiltBaseActivity2<UploadLogViewModel>() {

    /** Why the log is sent, passed in the [EXTRA_ARGUMENTS] extra. */
    sealed class Arguments : Serializable {
        /**
         * These getters return null by default, so Default needs no fields; Params and Auto
         * override all three.
         */
        open val protocol: String? get() = null
        open val chassisId: String? get() = null
        open val vin: String? get() = null

        /** Opened by the user, e.g. from the More tab. */
        class Default : Arguments()

        /** About the given vehicle, e.g. from two-factor validation's "contact support". */
        class Params(
            override val protocol: String?,
            override val chassisId: String?,
            override val vin: String?
        ) : Arguments()

        /** About a problem the app met (its code), e.g. an error dialog's "report problem". */
        class Auto(
            val problemCode: Int,
            override val protocol: String?,
            override val chassisId: String?,
            override val vin: String?
        ) : Arguments()
    }

    lateinit var binding: UploadLogBinding

    override fun getViewModelClass() = UploadLogViewModel::class.java

    override fun shouldShowHomeUp() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning early leaves binding uninitialised and registers no observers on a screen that
        // is going away.
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<UploadLogBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.upload_log_activity, parent, false)
        }
        binding.setViewModel(viewModel)
        // Each click calls submit, which hands off to the first-commit handler.
        binding.submitButton.setOnClickListener { viewModel.submit() }
        // A refused field shows why under it.
        viewModel.emailValidation.observe(this) { CaristaEditText.applyTextState(binding.contactInput, it) }
        // Each field follows its own LiveData, so the e-mail and the description show their states
        // independently.
        viewModel.descriptionValidation.observe(this) { CaristaEditText.applyTextState(binding.descriptionInput, it) }
    }

    companion object {
        const val EXTRA_ARGUMENTS = "arguments"

        /**
         * JvmStatic lets Java callers write UploadLogActivity.createIntent(...). The intent is
         * built from the application context, so no activity is needed to create it.
         */
        @JvmStatic
        fun createIntent(arguments: Arguments): Intent =
            Intent(App.appContext, UploadLogActivity::class.java).putExtra(EXTRA_ARGUMENTS, arguments)
    }
}
