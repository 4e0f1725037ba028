/*
 * On a successful terms-status call, the response value is ignored, and on the main dispatcher the
 * loading flag is cleared before the model is told the status was fetched.
 */
package app.continuations

import com.velveria.carista.ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import auth.ApiResult

class FetchTermsStatus(private val model: ConnectViewModel) {
    suspend operator fun invoke(success: ApiResult.ApiSuccess<*, *>) {
        // Suspends until the nested update has run on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            FetchTermsStatusUpdate(model).invoke()
        }
    }

    class FetchTermsStatusUpdate(private val model: ConnectViewModel) {
        operator fun invoke() {
            model.setLoading(false)
            model.onTermsStatusFetched()
        }
    }
}
