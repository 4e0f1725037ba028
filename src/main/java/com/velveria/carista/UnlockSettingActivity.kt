/*
 * Shows one full-width button for each unlock step that is still missing, and rebuilds the buttons
 * whenever the view model publishes a new step list. A tap hands the step back to the view model,
 * which starts that step's flow and later rechecks the status.
 */
package com.velveria.carista

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import app.continuations.BaseViewModelFragment
import app.databinding.UnlockSettingBinding
import com.google.android.material.button.MaterialButton

/**
 * The steps that unlock protected settings; see [UnlockSettingViewModel].
 */
class UnlockSettingActivity : BaseViewModelFragment<UnlockSettingViewModel>() {

    lateinit var binding: UnlockSettingBinding

    override fun getViewModelClass() = UnlockSettingViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stop before inflating when the base class has already decided the screen is going away;
        // binding then stays uninitialised and no observer is registered.
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<UnlockSettingBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.unlock_setting_activity, parent, false)
        }
        binding.setViewModel(viewModel)
        // Observing with this lifecycle owner delivers the latest list once the screen is started
        // and stops updates after it is destroyed.
        viewModel.steps.observe(this) { showSteps(it) }
    }

    private fun showSteps(steps: List<UnlockSettingViewModel.Step>) {
        val container = binding.statesContainer
        // Old buttons are removed first, so a shorter list after a recheck leaves no stale steps
        // behind.
        container.removeAllViews()
        for (step in steps) {
            val button = MaterialButton(this)
            button.setText(labelOf(step))
            // Each listener captures its own loop step.
            button.setOnClickListener { viewModel.onStep(step) }
            container.addView(
                button,
                LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    /**
     * The when is exhaustive over the enum, so adding a Step value fails to compile until it gets
     * a label here.
     */
    private fun labelOf(step: UnlockSettingViewModel.Step): Int = when (step) {
        UnlockSettingViewModel.Step.CONTACT_DETAILS -> R.string.unlock_step_contact_details
        UnlockSettingViewModel.Step.TWO_FACTOR -> R.string.unlock_step_two_factor
        UnlockSettingViewModel.Step.PRO -> R.string.unlock_step_pro
        UnlockSettingViewModel.Step.HARDWARE -> R.string.unlock_step_hardware
    }
}
