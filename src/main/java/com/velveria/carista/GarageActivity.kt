/*
 * Shows the garage: the current car cell, a list of other cars and an intro with a call to action,
 * all bound to GarageViewModel. Observers rebuild the views whenever carInfo or carList changes.
 * Each cell gets a CarInfoCellClickListener, with mode 1 for the current car and DEFAULT_MODE for
 * the others. Every onResume restarts the view model's vehicleJob, so the current car is refreshed
 * whenever the screen returns.
 */
package com.velveria.carista

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import app.continuations.BaseConfigurableActivity
import app.continuations.CarInfoCellClickListener
import app.vehicle.Consumer
import app.databinding.GarageBinding
import kotlinx.coroutines.launch
import util.dpToPx
import app.vehicle.NetworkStatusManager

class GarageActivity : BaseConfigurableActivity<GarageViewModel>() {

    override fun getViewModelClass() = GarageViewModel::class.java

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: GarageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding<GarageBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.garage_activity, parent, false)
        }
        binding.setViewModel(viewModel)

        viewModel.carInfo.observe(this) {
            // Null values are skipped, so the cell keeps its last state.
            if (it == null) {
                return@observe
            }
            binding.carInfoCell.setState(it)
            binding.carInfoCell.setOnClickListener(CarInfoCellClickListener(this, it, 1))
        }

        viewModel.carList.observe(this) { showNonConnectedCars(it) }
        binding.introView.callToAction {
            val onSupportedVehiclesNavigation =
                SupportedVehiclesNavigation(viewModel)
            // Supported-vehicle navigation runs only while the network is CONNECTED; otherwise a
            // dialog opens, and its consumer dismisses it.
            if (viewModel.networkStatusManager.status == NetworkStatusManager.Status.CONNECTED) {
                onSupportedVehiclesNavigation()
            } else {
                viewModel.showDialog(Consumer { it.dismiss() })
            }
        }
    }

    private fun showNonConnectedCars(cars: List<CarInfoCell.CarState>) {
        // All cells are rebuilt on each emission, so an empty list leaves the layout empty.
        binding.carListLayout.removeAllViews()

        for (car in cars) {
            val cell = CarInfoCell(this)
            // The cell is added before its layout params are read, because addView gives it
            // LinearLayout.LayoutParams for the cast below.
            binding.carListLayout.addView(cell)
            cell.setState(car)
            val layout = cell.layoutParams as LinearLayout.LayoutParams
            layout.bottomMargin = dpToPx(18.0)
            cell.layoutParams = layout
            cell.setOnClickListener(CarInfoCellClickListener(this, car, DEFAULT_MODE))
        }
    }

    override fun onResume() {
        super.onResume()

        // Cancelling first keeps a single update coroutine running across repeated resumes.
        viewModel.vehicleJob?.cancel()
        viewModel.vehicleJob =
            viewModel.viewModelScope.launch(viewModel.ioContext) { viewModel.UpdateCurrentCarCoroutine() }
    }
}
