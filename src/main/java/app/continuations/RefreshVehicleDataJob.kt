/*
 * Fills the vehicle details screen from one vehicle record and a connection flag. execute stores
 * the record on the view model, then sets the title, the subtitle and the car info cell state, and
 * only then emits the event and clears busy. It writes LiveData values directly, so it has to run
 * on the main thread.
 */
package app.continuations

import android.graphics.Bitmap
import app.dto.VehicleDto
import app.util.MessageFormatter
import com.velveria.carista.R
import com.velveria.carista.VehicleDetailsViewModel
import com.velveria.carista.ui.DetailedCarInfoCell
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RefreshVehicleDataJob(
    private val viewModel: VehicleDetailsViewModel,
    private val vehicle: VehicleDto,
    private val connected: Boolean,
) {
    suspend fun execute() {
        viewModel.currentVehicleDto = vehicle
        viewModel.titleText.value = vehicle.userDefinedName ?: ""
        // Date takes milliseconds, so the stored value is scaled by 1000; for example,
        // 1,700,000,000 becomes 1,700,000,000,000.
        val lastConnected = vehicle.lastConnectedAt * 1000
        var format = SimpleDateFormat("dd MMM yy", Locale.getDefault())
        var dateString: String? = format.format(Date(lastConnected))
        // A connected vehicle gets a fixed string; otherwise the subtitle combines the formatted
        // date with the last-connected text.
        viewModel.subtitleText.value = if (connected) {
            viewModel.resourceManager.getString(R.string.currently_connected)
        } else {
            MessageFormatter.format(
                viewModel.resourceManager.getString(R.string.last_connected_on),
                " ",
                dateString,
            )
        }
        viewModel.carInfoCell.value = DetailedCarInfoCell.State(
            vehicle.userDefinedName ?: viewModel.titleText.value!!,
            vehicle.vin,
            viewModel.signalStrength.value,
            if (connected || vehicle.vin != null) null else dateString,
            viewModel.vehicleInfoRepository.loadVehiclePicture(vehicle.uid),
            connected,
            null,
        )
        // This is emitted after every field above is set, so observers read the complete state.
        viewModel.eventLiveData.value = Unit
        viewModel.setBusy(false)
    }
}
