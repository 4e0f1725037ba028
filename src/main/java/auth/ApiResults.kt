/*
 * Chaining helpers for ApiResult. Each handler runs a suspend block when the result is its kind
 * and hands back the same object, and the extension functions forward to this object so calls
 * chain on any result.
 */
package auth

/**
 * Handlers for the outcomes of an ApiResult. Each runs its block only for its kind of outcome and
 * returns the result unchanged, so they chain: call().onSuccess { }.onError { }.onFailure { }.
 */
object ApiResults {
    suspend fun <T, E> onSuccess(result: ApiResult<T, E>, block: suspend (ApiResult.ApiSuccess<T, E>) -> Unit): ApiResult<T, E> {
        // The smart cast gives block the ApiSuccess with its code and body; whatever the block
        // returns is discarded.
        if (result is ApiResult.ApiSuccess) block(result)
        return result
    }

    suspend fun <T, E> onError(result: ApiResult<T, E>, block: suspend (ApiResult.ApiError<T, E>) -> Unit): ApiResult<T, E> {
        if (result is ApiResult.ApiError) block(result)
        return result
    }

    suspend fun <T, E> onFailure(result: ApiResult<T, E>, block: suspend (ApiResult.Failure<T, E>) -> Unit): ApiResult<T, E> {
        // Failure covers NetworkError, UnexpectedError and ApiException, so this block also runs
        // for the outcomes that onNetworkError catches.
        if (result is ApiResult.Failure) block(result)
        return result
    }

    /** An error or failure typed for the body type the caller returns. */
    fun <T, E> convertError(result: ApiResult<T, E>): ApiResult<Nothing, E> = result.cast()

    /** The success body replaced by what transform makes of it. */
    suspend fun <T, E, R> mapSuccess(result: ApiResult<T, E>, transform: suspend (T) -> R): ApiResult<R, E> =
        when (result) {
            is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(result.code, transform(result.body))
            else -> result.cast()
        }
}

/**
 * The extensions forward to ApiResults, so Kotlin chains and direct callers of the object share
 * the same logic.
 */
suspend fun <T, E> ApiResult<T, E>.onSuccess(block: suspend (ApiResult.ApiSuccess<T, E>) -> Unit): ApiResult<T, E> =
    ApiResults.onSuccess(this, block)

suspend fun <T, E> ApiResult<T, E>.onError(block: suspend (ApiResult.ApiError<T, E>) -> Unit): ApiResult<T, E> =
    ApiResults.onError(this, block)

suspend fun <T, E> ApiResult<T, E>.onFailure(block: suspend (ApiResult.Failure<T, E>) -> Unit): ApiResult<T, E> =
    ApiResults.onFailure(this, block)

/** Runs block only when the server could not be reached. */
suspend fun <T, E> ApiResult<T, E>.onNetworkError(block: suspend (ApiResult.NetworkError<T, E>) -> Unit): ApiResult<T, E> {
    // For a NetworkError, a chain that includes both this handler and onFailure runs both blocks.
    if (this is ApiResult.NetworkError) block(this)
    return this
}

/** Same as onNetworkError. */
suspend fun <T, E> ApiResult<T, E>.onNoInternet(block: suspend (ApiResult.NetworkError<T, E>) -> Unit): ApiResult<T, E> =
    onNetworkError(block)

/** Runs block for every outcome, after the handlers before it in the chain. */
suspend fun <T, E> ApiResult<T, E>.onComplete(block: suspend (ApiResult<T, E>) -> Unit): ApiResult<T, E> {
    // The block is a suspend call that is awaited, so a later handler in the chain starts only
    // after it returns.
    block(this)
    return this
}

/** Same as onComplete. */
suspend fun <T, E> ApiResult<T, E>.onFinish(block: suspend (ApiResult<T, E>) -> Unit): ApiResult<T, E> = onComplete(block)

/** Same as onComplete. */
suspend fun <T, E> ApiResult<T, E>.onFinally(block: suspend (ApiResult<T, E>) -> Unit): ApiResult<T, E> = onComplete(block)
