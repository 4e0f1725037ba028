/*
 * Switches to the main thread, clears the loading state, and then sends the OTP screen an OtpEvent
 * built with 23.
 */
package app.continuations

import com.velveria.carista.OtpVerificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResendEmailCodeJob(private val viewModel: OtpVerificationViewModel) {
    suspend fun execute() {
        withContext(Dispatchers.Main) {
            viewModel.setLoading(false)
            viewModel.sendEvent(OtpEvent(23))
        }
    }
}
