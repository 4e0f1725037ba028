/*
 * Hosts the vehicle naming screen, which serves both adding a vehicle and renaming one. The
 * activity only inflates the data-bound layout, hides the bottom navigation and binds
 * NameVehicleViewModel. Configuration is Serializable so that it can travel as an intent extra,
 * which the view model reads to pick the mode.
 */
package com.velveria.carista

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import app.databinding.NameVehicleBinding
import java.io.Serializable
import app.continuations.HiltComponentActivityBaseC

class NameVehicleActivity : HiltComponentActivityBaseC<NameVehicleViewModel>() {

    sealed class Configuration(val suggestedName: String) : Serializable {

        class NameConfiguration(suggestedName: String) : Configuration(suggestedName) {
            override fun toString(): String = "Name"
        }

        class AddConfiguration(suggestedName: String) : Configuration(suggestedName) {
            override fun toString(): String = "Add"
        }

        /**
         * Equality needs the same concrete class and the same suggestedName, so
         * NameConfiguration("Golf") equals another NameConfiguration("Golf") but not
         * AddConfiguration("Golf"). Both still hash alike, which the equals/hashCode contract
         * allows.
         */
        final override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Configuration

            if (suggestedName != other.suggestedName) return false

            return true
        }

        final override fun hashCode(): Int {
            return suggestedName.hashCode()
        }
    }

    lateinit var binding: NameVehicleBinding

    override fun getViewModelClass() = NameVehicleViewModel::class.java

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding = inflateBinding<NameVehicleBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.name_vehicle_activity, parent, false)
        }
        bottomNavigation.visibility = View.GONE
        binding.setViewModel(viewModel)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
