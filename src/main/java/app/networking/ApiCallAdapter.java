package app.networking;

import app.api.response.ErrorResponse;

import auth.ApiResult;

import id.i_2;

import java.lang.reflect.Type;

import app.net.coroutines.b_2;
import app.net.coroutines.c_2;
import app.net.coroutines.p_2;

/**
 * a() reports successType as the body type. b wraps each call in ApiCall, which decodes error
 * bodies as errorType.
 */
public final class ApiCallAdapter implements c_2<Type, b_2<ApiResult<Type, ErrorResponse>>> {
    public final i_2 gson;
    public final Type successType;
    public final Type errorType;

    public ApiCallAdapter(i_2 gson, Type successType, Type errorType) {
        this.gson = gson;
        this.successType = successType;
        this.errorType = errorType;
    }

    @Override
    public final Type a() {
        return successType;
    }

    @Override
    public final b_2<ApiResult<Type, ErrorResponse>> b(p_2 call) {
        return new ApiCall<Type, ErrorResponse>(gson, call, errorType);
    }
}
