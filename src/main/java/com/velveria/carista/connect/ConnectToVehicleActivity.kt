/*
 * Supplies only the view model class; everything else happens in the base activity and
 * ConnectToVehicleViewModel.
 */
package com.velveria.carista.connect

import app.continuations.HiltComponentActivityBaseB

/**
 * Identifies the connected vehicle: by its VIN or library id the view model names it (1000),
 * confirms it (1001) or lets the user pick it (1002), then makes it the current vehicle. The
 * screen has no content of its own; the steps are the screens it starts, and it finishes with the
 * "connectedResult" extra.
 */
class ConnectToVehicleActivity : HiltComponentActivityBaseB<ConnectToVehicleViewModel>() {

    override fun getViewModelClass() = ConnectToVehicleViewModel::class.java
}
