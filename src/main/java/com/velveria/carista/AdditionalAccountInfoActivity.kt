package com.velveria.carista

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.continuations.BaseHiltActivity
import app.databinding.AdditionalAccountInfoBinding
import app.vehicle.Consumer

/**
 * Asks a signed-in user for the contact details the account lacks: phone number, address and,
 * when the stored ones are not valid, first and last name. The screen finishes with the
 * "updated" extra.
 */
class AdditionalAccountInfoActivity : BaseHiltActivity<AdditionalAccountInfoViewModel>() {

    lateinit var binding: AdditionalAccountInfoBinding

    override fun getViewModelClass() = AdditionalAccountInfoViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<AdditionalAccountInfoBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.additional_account_info_activity, parent, false)
        }
        binding.setViewModel(viewModel)
        viewModel.dismissEvent.observe(this, Consumer<Unit> { viewModel.finishWithResult(false) })
    }

    override fun onBackPressed() {
        // Leaving without saving reports that nothing changed.
        viewModel.finishWithResult(false)
    }
}
