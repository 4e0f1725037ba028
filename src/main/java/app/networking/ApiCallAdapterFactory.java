package app.networking;

import auth.ApiResult;

import id.i_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.net.coroutines.b_2;
import app.net.coroutines.c0_2;
import app.net.coroutines.c_2;
import app.net.coroutines.y_2;

public final class ApiCallAdapterFactory extends c_2.a_2 {
    public final i_2 gson;

    public ApiCallAdapterFactory(i_2 gson) {
        this.gson = gson;
    }

    @Override
    public final c_2<?, ?> a(
            Type returnType,
            Annotation[] annotations,
            y_2 retrofit
    ) {

        // Returning null declines the method, so other factories can handle it. Only
        // b_2<ApiResult<...>> return types are adapted.
        if (c0_2.e(returnType) != b_2.class) {
            return null;
        }
        // This assumes the return type is parameterized; a raw b_2 fails the cast.
        Type responseType = c0_2.d(0, (ParameterizedType) returnType);
        if (c0_2.e(responseType) != ApiResult.class) {
            return null;
        }
        ParameterizedType parameterizedResponseType = (ParameterizedType) responseType;
        // For ApiResult<Body, Error>, argument 0 is the body type and argument 1 is the error
        // type.
        Type bodyType = c0_2.d(0, parameterizedResponseType);
        Type errorType = c0_2.d(1, parameterizedResponseType);
        return new ApiCallAdapter(gson, bodyType, errorType);
    }
}
