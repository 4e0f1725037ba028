/*
 * Shows the purchase-failed screen: the base injects a PurchaseFailedViewModel whose state the
 * bound layout displays, and the button calls tryAgain on it.
 */
package com.velveria.carista

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.continuations.HiltInjectedFragment
import app.databinding.PurchaseFailedBinding

/**
 * Shown when a purchase failed; see [PurchaseFailedViewModel].
 */
class PurchaseFailedActivity : HiltInjectedFragment<PurchaseFailedViewModel>() {

    lateinit var binding: PurchaseFailedBinding

    override fun getViewModelClass() = PurchaseFailedViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning early leaves binding uninitialised, so nothing may read it on that path.
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<PurchaseFailedBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.purchase_failed_activity, parent, false)
        }
        binding.setViewModel(viewModel)
        binding.button.setOnClickListener { viewModel.tryAgain() }
    }
}
