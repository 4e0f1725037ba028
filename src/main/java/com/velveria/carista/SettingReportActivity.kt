/*
 * Hosts the setting report form and builds the intent that opens it. createIntent stores the
 * title, scope ordinal, description and vehicle UUID under the EXTRA_ keys, which
 * SettingReportViewModel.initFromIntent reads back. onCreate binds the layout to the view model
 * and routes the send button and the description check result to it.
 */
package com.velveria.carista

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.map
import app.continuations.SettingReportBaseActivity
import app.continuations.SettingReportObserver
import app.databinding.SettingReportBinding
import app.vehicle.FieldState
import app.vehicle.SettingScope

/**
 * The setting report form; see [SettingReportViewModel].
 */
class SettingReportActivity : SettingReportBaseActivity<SettingReportViewModel>() {

    lateinit var binding: SettingReportBinding

    override fun getViewModelClass() = SettingReportViewModel::class.java

    override fun shouldShowHomeUp() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base may already have finished the screen during its own onCreate; returning here
        // keeps a closing activity from being bound.
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<SettingReportBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.setting_report_activity, parent, false)
        }
        binding.setViewModel(viewModel)
        binding.button.setOnClickListener { viewModel.submit() }
        // Only a Boolean reaches the observer: whether the current check result is a
        // ConnectionStateRequest.
        viewModel.descriptionState.map { it is FieldState.ConnectionState.ConnectionStateRequest }.observe(this, SettingReportObserver(this, 2))
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_SCOPE = "scope"
        const val EXTRA_DESCRIPTION = "description"
        const val EXTRA_VEHICLE_UUID = "vehicle_uuid"

        /**
         * The scope travels as its ordinal and is read back through SettingScope.values(), so the
         * order of SettingScope decides what arrives.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            title: String,
            scope: SettingScope,
            description: String,
            vehicleUuid: String
        ): Intent = Intent(context, SettingReportActivity::class.java)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_SCOPE, scope.ordinal)
            .putExtra(EXTRA_DESCRIPTION, description)
            .putExtra(EXTRA_VEHICLE_UUID, vehicleUuid)
    }
}
