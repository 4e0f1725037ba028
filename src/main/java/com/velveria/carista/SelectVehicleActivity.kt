/*
 * Shows the vehicle picker: it binds its layout to the view model, hides the bottom navigation and
 * rebuilds the row list each time the view model's vehicle rows change. The sealed selection
 * result names either a stored vehicle by uid or a newly named vehicle, and is serializable so the
 * view model can put it into an intent extra.
 */
package com.velveria.carista

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import app.continuations.HiltActivityBase
import app.databinding.SelectVehicleBinding
import app.databinding.SelectVehicleItemBindingBase as SelectVehicleRowBinding
import java.io.Serializable

class SelectVehicleActivity : app.continuations.HiltActivityBase2<SelectVehicleViewModel>() {
    /**
     * Each variant compares by its single field, so two ExistingVehicle values with the same uid
     * are equal even as distinct objects; hashCode uses that same field to stay consistent with
     * equals.
     */
    sealed class SelectionResult : Serializable {
        class ExistingVehicle(val vehicleUid: String) : SelectionResult() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as ExistingVehicle

                if (vehicleUid != other.vehicleUid) return false

                return true
            }

            override fun hashCode(): Int = vehicleUid.hashCode()
        }

        class NewVehicle(val vehicleName: String) : SelectionResult() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as NewVehicle

                if (vehicleName != other.vehicleName) return false

                return true
            }

            override fun hashCode(): Int = vehicleName.hashCode()
        }
    }

    override fun getViewModelClass() = SelectVehicleViewModel::class.java

    /**
     * Inflated once, on first access in onCreate, with no parent; setContentView then attaches the
     * root.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<SelectVehicleBinding>(layoutInflater, R.layout.select_vehicle_activity, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bottomNavigation.visibility = View.GONE

        binding.setViewModel(viewModel)

        viewModel.vehicleRows.observe(this, ::showCarList)
    }

    private fun showCarList(vehicleRows: List<SelectVehicleViewModel.VehicleRowInfo>) {
        // Each change delivers the whole list, so old rows are cleared first or they would pile
        // up; passing true attaches every new row to the container, so no addView is needed.
        binding.listContainer.removeAllViews()
        for (vehicleRowInfo in vehicleRows) {
            DataBindingUtil.inflate<SelectVehicleRowBinding>(
                layoutInflater, R.layout.select_vehicle_row,
                binding.listContainer,
                true
            ).apply {
                // Every row shares the screen's view model and gets its own row data as listener.
                setViewModel(this@SelectVehicleActivity.viewModel)
                setListener(vehicleRowInfo)
            }
        }
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
