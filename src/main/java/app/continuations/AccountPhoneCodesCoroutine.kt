/*
 * Takes a successful result holding a list of phone codes; on the main dispatcher it clears the
 * busy flag, then hands that list to phoneCodesLive.k.
 */
package app.continuations

import app.api.response.ErrorResponse
import com.velveria.carista.AccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import results.ApiResult

suspend fun accountPhoneCodesCoroutine(
    viewModel: AccountViewModel,
    item: ApiResult.ApiSuccess<List<String>, ErrorResponse>,
) {
    withContext(Dispatchers.Main) {
        viewModel.setBusy(false)
        viewModel.phoneCodesLive.k(item.value)
    }
}
