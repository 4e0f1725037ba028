/*
 * Wraps a Retrofit Call so that results reach the callback as a successful Response carrying an
 * ApiResult rather than through onFailure. enqueue forwards to the proxy and sorts each outcome:
 * 2xx bodies become ApiSuccess, other status codes have their error body parsed with Gson into
 * apiErrorType and become ApiError, malformed error JSON becomes UnexpectedError, and transport
 * failures become NetworkError or UnexpectedError. The other Call methods delegate to the proxy,
 * and clone builds a new wrapper around a cloned proxy.
 */
package app.networking;

import app.api.response.ErrorResponse;

import auth.ApiResult;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiCall<T, E extends ErrorResponse> implements Call<ApiResult<T, E>> {
    public final Gson gson;
    public final Call<T> proxy;
    public final Type apiErrorType;

    public ApiCall(Gson gson, Call<T> proxy, Type apiErrorType) {
        this.gson = gson;
        this.proxy = proxy;
        this.apiErrorType = apiErrorType;
    }

    @Override
    public final void enqueue(final Callback<ApiResult<T, E>> callback) {
        proxy.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The status code is read once and used by both the success and the error result.
                int code = response.code();
                // When response.isSuccessful() holds, the body response.body() becomes an ApiSuccess with the
                // status code.
                if (response.isSuccessful()) {
                    ApiResult<T, E> result = new ApiResult.ApiSuccess<>(code, response.body());
                    // ApiCall.this is passed instead of call so the callback sees the wrapper it
                    // enqueued on, not the inner proxy.
                    callback.onResponse(ApiCall.this, Response.success(result));
                } else {
                    try {
                        @SuppressWarnings("unchecked")
                        E errorResponse = (E) gson.fromJson(response.errorBody().string(), apiErrorType);
                        ApiResult<T, E> result = new ApiResult.ApiError<>(code, errorResponse);
                        callback.onResponse(ApiCall.this, Response.success(result));
                    } catch (JsonParseException e) {
                        // An error body that is not valid JSON for apiErrorType is still
                        // delivered, as an UnexpectedError holding the parse exception.
                        ApiResult<T, E> result = new ApiResult.UnexpectedError<>(e);
                        callback.onResponse(ApiCall.this, Response.success(result));
                        // The record happens after the callback returns, so an exception thrown by
                        // the callback skips it.
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (IOException e) {
                        // Reading the error body can throw IOException, which onResponse cannot
                        // declare; it is rethrown unchanged and no ApiResult reaches the callback.
                        throw sneakyThrow(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // For example, an unknown host or a timeout gives NetworkError without the
                // throwable; any other throwable, including other IOExceptions, gives
                // UnexpectedError carrying it.
                boolean isConnectivityIssue = t instanceof UnknownHostException
                        || t instanceof SocketTimeoutException
                        || t instanceof ConnectException;
                ApiResult<T, E> result = isConnectivityIssue ? new ApiResult.NetworkError<T, E>()
                        : new ApiResult.UnexpectedError<T, E>(t);
                // Failures are wrapped in Response.success too, so this class never calls the
                // outer callback's onFailure.
                callback.onResponse(ApiCall.this, Response.success(result));
            }
        });
    }

    @Override
    public final Call<ApiResult<T, E>> clone() {
        // A Retrofit Call runs only once, so clone wraps a fresh proxy clone with the same Gson
        // and error type.
        return new ApiCall<>(gson, proxy.clone(), apiErrorType);
    }

    @Override
    public final Response<ApiResult<T, E>> execute() {
        // execute always throws; results are delivered only through enqueue.
        throw new kotlin.NotImplementedError("An operation is not implemented.");
    }

    @Override
    public final void cancel() {
        proxy.cancel();
    }

    @Override
    public final boolean isCanceled() {
        return proxy.isCanceled();
    }

    @Override
    public final Request request() {
        return proxy.request();
    }

    @Override
    public final boolean isExecuted() {
        return proxy.isExecuted();
    }

    @Override
    public final Timeout timeout() {
        return proxy.timeout();
    }

    // Rethrows a checked exception from a callback that cannot declare it
    @SuppressWarnings("unchecked")
    private static <X extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws X {
        // The cast to X is erased at runtime, so the original checked exception is thrown as is;
        // the RuntimeException return type only lets callers write throw.
        throw (X) thrown;
    }
}
