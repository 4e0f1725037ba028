/*
 * Each class is itself a suspending function of CoroutineScope, so an instance can be passed
 * wherever a suspend lambda is expected. invoke suspends until the matching view model call
 * returns and does not use its scope argument. Because each instance holds the view model, a
 * running coroutine keeps the view model reachable until the request finishes.
 */
package com.velveria.carista

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The click handlers of the sign-in layouts start these on the view model's scope:
 * launch(scope, dispatcher, DEFAULT, SomeCoroutine(viewModel, null)). The second argument is the
 * completion of a coroutine lambda and is not used. Each one runs the request of its screen.
 */

/** Create-new-password screen: sends the new password. */
class SubmitPasswordCoroutine(
    private val viewModel: CreateNewPasswordViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.performResetPasswordRequest()
}

/** OTP screen: checks the entered code. */
class VerifyOtpTask(
    private val viewModel: OtpVerificationViewModel,
    private val otp: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The code is fixed when the task is built, so later typing does not change what this call
     * checks.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.verifyOtpCode(otp)
}

/** OTP screen: sends the code again. */
class SendOtpTask(
    private val viewModel: OtpVerificationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.OtpResendCoroutine()
}

/** Register screen: sends the registration form. */
class RegisterCoroutine(
    private val viewModel: RegisterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.makeRegisterRequest()
}
