package app.networking;

import auth.ApiResult;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    public final Gson gson;

    public ApiCallAdapterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final CallAdapter<?, ?> get(
            Type returnType,
            Annotation[] annotations,
            Retrofit retrofit
    ) {

        // Returning null declines the method, so other factories can handle it. Only
        // Call<ApiResult<...>> return types are adapted.
        if (getRawType(returnType) != Call.class) {
            return null;
        }
        // This assumes the return type is parameterized; a raw Call fails the cast.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(responseType) != ApiResult.class) {
            return null;
        }
        ParameterizedType parameterizedResponseType = (ParameterizedType) responseType;
        // For ApiResult<Body, Error>, argument 0 is the body type and argument 1 is the error
        // type.
        Type bodyType = getParameterUpperBound(0, parameterizedResponseType);
        Type errorType = getParameterUpperBound(1, parameterizedResponseType);
        return new ApiCallAdapter(gson, bodyType, errorType);
    }
}
