/*
 * Shows the vehicle-confirmation screen. It binds the layout to the view model and copies each
 * posted state's car name, last connection time and picture into the car info cell.
 */
package com.velveria.carista

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.continuations.ConfirmVehicleBaseActivity
import app.databinding.ConfirmVehicleBinding

/**
 * Asks whether the connected vehicle is the stored one that matched (name, last connection,
 * picture); the answer goes back as the "confirmed" extra.
 */
class ConfirmVehicleActivity : ConfirmVehicleBaseActivity<ConfirmVehicleViewModel>() {

    lateinit var binding: ConfirmVehicleBinding

    override fun getViewModelClass() = ConfirmVehicleViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base may already be finishing the screen; binding is then never set, so nothing
        // below may run.
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<ConfirmVehicleBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.confirm_vehicle_activity, parent, false)
        }
        binding.setViewModel(viewModel)
        viewModel.state.observe(this) { state ->
            binding.carInfoCell.setCarName(state.carName)
            binding.carInfoCell.setLastConnectedOn(state.lastConnected)
            binding.carInfoCell.setCarPicture(state.carPictureBitmap)
        }
    }
}
