/*
 * Shows the create-new-password screen, binding its layout to CreateNewPasswordViewModel and
 * hiding the toolbar. The screen variant comes in as a serialized Configuration under the
 * "configuration" extra and is handed to the view model, so that extra must be present.
 */
package com.velveria.carista

import androidx.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.view.View
import app.continuations.HiltComponentActivityBase
import app.databinding.CreateNewPasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint
class CreateNewPasswordActivity : HiltComponentActivityBase<CreateNewPasswordViewModel>() {

    lateinit var binding: CreateNewPasswordBinding

    /**
     * Variant of the screen, passed in with the "configuration" extra.
     */
    sealed class Configuration : Serializable {
        object Standard : Configuration()

        object Alternate : Configuration()
    }

    override fun getViewModelClass(): Class<CreateNewPasswordViewModel> {
        return CreateNewPasswordViewModel::class.java
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The inflated binding must be set up before the view model can be attached to it.
        binding = bindContentView { DataBindingUtil.inflate(it, R.layout.activity_create_new_password, null, false) } as CreateNewPasswordBinding
        toolbar.visibility = View.GONE
        binding.setViewModel(viewModel)

        val serializableExtra: Configuration?
        if (Build.VERSION.SDK_INT >= 33) {
            serializableExtra = intent.getSerializableExtra("configuration", Configuration::class.java)
        } else {
            serializableExtra = intent.getSerializableExtra("configuration") as Configuration
        }

        viewModel.configuration = serializableExtra!!
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
