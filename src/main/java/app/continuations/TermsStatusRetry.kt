/*
 * Invoking it reruns ConnectViewModel.loadTermsStatus for the held model.
 */
package app.continuations

import com.velveria.carista.ConnectViewModel

internal class TermsStatusRetry(
    private val model: ConnectViewModel
) {

    suspend operator fun invoke() {
        ConnectViewModel.loadTermsStatus(model)
    }
}
