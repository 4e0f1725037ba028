/*
 * Shows the successful-purchase layout bound to its view model. Inflation is skipped when the base
 * reports the activity as finishing or dead. In that case binding stays uninitialised and must not
 * be read.
 */
package com.velveria.carista

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.continuations.InjectableActivity
import app.databinding.SuccessfulPurchaseBinding

/**
 * Shown when a purchase went through; see [SuccessfulPurchaseViewModel].
 */
class SuccessfulPurchaseActivity : InjectableActivity<SuccessfulPurchaseViewModel>() {

    lateinit var binding: SuccessfulPurchaseBinding

    override fun getViewModelClass() = SuccessfulPurchaseViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<SuccessfulPurchaseBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.successful_purchase_activity, parent, false)
        }
        binding.setViewModel(viewModel)
    }
}
