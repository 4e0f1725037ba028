/*
 * Models a call's outcome as a sealed hierarchy, so callers can match on success, error or one of
 * three failure kinds. cast retypes outcomes that carry no body, and mapBody transforms only a
 * success body.
 */
package auth

import app.networking.TokenRefreshException

/**
 * The outcome of a backend call: a 2xx body, an error status with its parsed error body, or a
 * failure that never produced a usable response.
 */
sealed class ApiResult<out T, out E> {
    /** A 2xx response. data, value and meta name the same body and code. */
    data class ApiSuccess<T, E>(val code: Int, val body: T) : ApiResult<T, E>() {
        val data: T get() = body
        val value: T get() = body
        val meta: Int get() = code
    }

    /** A non-2xx response whose error body parsed as E (null when the body was empty). */
    data class ApiError<T, E>(val code: Int, val error: E?) : ApiResult<T, E>() {
        val value: E? get() = error
    }

    /** Any outcome without a response to read. */
    sealed class Failure<T, E> : ApiResult<T, E>()

    /** Unknown host, timeout or refused connection. */
    class NetworkError<T, E> : Failure<T, E>() {
        /**
         * NetworkError has no fields, so any two instances compare equal and share one hash, just
         * as a data class without fields would.
         */
        override fun equals(other: Any?) = other is NetworkError<*, *>
        override fun hashCode() = NetworkError::class.hashCode()
        override fun toString() = "NetworkError"
    }

    /** Anything else that went wrong while calling, e.g. an error body that is not JSON. */
    data class UnexpectedError<T, E>(val throwable: Throwable) : Failure<T, E>()

    /** A call that was not made, e.g. because there is no stored session. */
    data class ApiException<T, E>(val cause: Throwable) : Failure<T, E>()

    /** True when the session could not be refreshed, so the user has to log in again. */
    val isSessionError: Boolean
        get() = when (this) {
            is UnexpectedError -> throwable is TokenRefreshException
            is ApiException -> cause is TokenRefreshException
            else -> false
        }

    /**
     * The same outcome typed for another body (and error) type. Only for outcomes that carry no
     * body: a success throws IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R, F> cast(): ApiResult<R, F> {
        // Errors and failures pass through. The cast changes only their declared types, and an
        // ApiError's error value is not converted.
        check(this !is ApiSuccess) { "A success cannot be cast to another body type" }
        // Type arguments are erased at run time, so this cast always succeeds and returns the same
        // object.
        return this as ApiResult<R, F>
    }

    /** Like cast(), for results that are turned into the common error format. */
    fun <R, F> toApiErrorFormat(): ApiResult<R, F> = cast()

    /** The success body mapped through transform; any other outcome is kept as it is. */
    inline fun <R> mapBody(transform: (T) -> R): ApiResult<R, E> = when (this) {
        is ApiSuccess -> ApiSuccess(code, transform(body))
        else -> cast()
    }
}
