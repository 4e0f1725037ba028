/*
 * A suspend function object: each time it is invoked, it ignores the scope it receives and runs
 * the view model's onContactSupport.
 */
package com.velveria.carista

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The 2FA screen's contact-support link: Validate2faBinding starts it on the view model's scope
 * as Validate2faLinkCoroutine(viewModel, null); the completion is not used.
 */
class Validate2faLinkCoroutine(
    private val viewModel: Validate2faViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onContactSupport()
}
