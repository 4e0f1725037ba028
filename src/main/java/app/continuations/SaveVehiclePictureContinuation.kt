package app.continuations

import android.graphics.Bitmap
import auth.onError
import auth.onFinally
import auth.onSuccess
import com.velveria.carista.VehicleDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads the picture for currentVehicleDto, then updates state on the main thread; on failure a
 * modal is shown instead.
 */
internal suspend fun VehicleDetailsViewModel.saveVehiclePicture(picture: Bitmap) {
    // Each result handler switches to the main thread before touching UI state.
    vehicleInfoRepository.uploadVehiclePicture(currentVehicleDto, picture)
        .onSuccess {
            withContext(Dispatchers.Main) {
                setBusy(false)
                // If carInfoCell holds null, it stays null and the picture is not kept.
                carInfoCell.value = carInfoCell.value?.copy(carImage = picture)
            }
        }
        .onError {
            withContext(Dispatchers.Main) {
                setBusy(false)
                showModal { it.dismiss() }
            }
        }
        .onFinally {
            withContext(Dispatchers.Main) {
                setBusy(false)
                // Runs after the success or error branch, so onVehiclePictureSaved runs in both
                // cases.
                onVehiclePictureSaved()
            }
        }
}
