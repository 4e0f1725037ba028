package app.networking;

import app.api.response.ErrorResponse;

import auth.ApiResult;

import id.i_2;
import id.s_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.net.coroutines.b_2;
import app.net.coroutines.d_2;
import app.net.coroutines.x_2;

import okhttp3.Request;

/**
 * Wraps a call so the callback always receives a response carrying an ApiResult. HTTP errors and
 * transport failures become result variants instead of failure callbacks.
 */
public final class ApiCall<T, E extends ErrorResponse> implements b_2<ApiResult<T, E>> {
    public final i_2 gson;
    public final b_2<T> proxy;
    public final Type apiErrorType;

    public ApiCall(i_2 gson, b_2<T> proxy, Type apiErrorType) {
        this.gson = gson;
        this.proxy = proxy;
        this.apiErrorType = apiErrorType;
    }

    @Override
    public final void j(final d_2<ApiResult<T, E>> callback) {
        proxy.j(new d_2<T>() {
            @Override
            public void b(b_2<T> call, x_2<T> response) {
                int code = response.a();
                // When response.b() holds, the body response.b becomes an ApiSuccess with the
                // status code.
                if (response.b()) {
                    ApiResult<T, E> result = new ApiResult.ApiSuccess<>(code, response.b);
                    callback.b(ApiCall.this, x_2.d(result));
                } else {
                    try {
                        @SuppressWarnings("unchecked")
                        E errorResponse = (E) gson.d(response.c.string(), apiErrorType);
                        ApiResult<T, E> result = new ApiResult.ApiError<>(code, errorResponse);
                        callback.b(ApiCall.this, x_2.d(result));
                    } catch (s_2 e) {
                        ApiResult<T, E> result = new ApiResult.UnexpectedError<>(e);
                        callback.b(ApiCall.this, x_2.d(result));
                        ra.g.a().b(e);
                    } catch (IOException e) {
                        // An IOException while reading the error body escapes unchecked, and the
                        // callback gets no result in that case.
                        throw sneakyThrow(e);
                    }
                }
            }

            @Override
            public void a(b_2<T> call, Throwable t) {
                // Only unknown host, timeout and connect failures count as NetworkError. Any other
                // throwable becomes UnexpectedError.
                boolean isConnectivityIssue = t instanceof UnknownHostException
                        || t instanceof SocketTimeoutException
                        || t instanceof ConnectException;
                ApiResult<T, E> result = isConnectivityIssue ? new ApiResult.NetworkError<T, E>()
                        : new ApiResult.UnexpectedError<T, E>(t);
                callback.b(ApiCall.this, x_2.d(result));
            }
        });
    }

    @Override
    public final b_2<ApiResult<T, E>> clone() {
        // The proxy is cloned too, so the copy can be enqueued independently.
        return new ApiCall<>(gson, proxy.clone(), apiErrorType);
    }

    @Override
    public final x_2<ApiResult<T, E>> execute() {
        // execute always throws; results are delivered only through j.
        throw new ym.g(0);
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

    // Rethrows a checked exception from a callback that cannot declare it
    @SuppressWarnings("unchecked")
    private static <X extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws X {
        throw (X) thrown;
    }
}
