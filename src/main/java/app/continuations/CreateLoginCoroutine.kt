/*
 * Only delegates to handleLoginError on the given view model, in the caller's context.
 */
package app.continuations

import com.velveria.carista.CreateNewPasswordViewModel

suspend fun createLoginCoroutine(viewModel: CreateNewPasswordViewModel) {
    viewModel.handleLoginError()
}
