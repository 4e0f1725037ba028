package app.continuations

import android.graphics.Bitmap
import app.result.onError
import app.result.onFinally
import app.result.onSuccess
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
                setLoading(false)
                // If carInfoState holds null, it stays null and the picture is not kept.
                carInfoState.value = carInfoState.value?.copy(picture = picture)
            }
        }
        .onError {
            withContext(Dispatchers.Main) {
                setLoading(false)
                showModal { dismiss() }
            }
        }
        .onFinally {
            withContext(Dispatchers.Main) {
                setLoading(false)
                // Runs after the success or error branch, so onVehiclePictureSaved is posted in
                // both cases.
                postEvent { onVehiclePictureSaved() }
            }
        }
}
