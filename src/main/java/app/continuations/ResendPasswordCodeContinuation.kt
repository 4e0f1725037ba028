/*
 * Clears loading on the main thread, then posts an event that calls onResendCodeCompleted on the
 * view model.
 */
package app.continuations

import com.velveria.carista.OtpVerificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OtpVerificationViewModel.resendPasswordCode(): Unit = withContext(Dispatchers.Main) {
    setLoading(false)
    postEvent { onResendCodeCompleted() }
}
