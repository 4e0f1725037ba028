package app.networking;

import app.api.response.ErrorResponse;

import auth.ApiResult;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * responseType() reports successType as the body type. adapt wraps each call in ApiCall, which decodes error
 * bodies as errorType.
 */
public final class ApiCallAdapter implements CallAdapter<Type, Call<ApiResult<Type, ErrorResponse>>> {
    public final Gson gson;
    public final Type successType;
    public final Type errorType;

    public ApiCallAdapter(Gson gson, Type successType, Type errorType) {
        this.gson = gson;
        this.successType = successType;
        this.errorType = errorType;
    }

    @Override
    public final Type responseType() {
        return successType;
    }

    @Override
    public final Call<ApiResult<Type, ErrorResponse>> adapt(Call<Type> call) {
        return new ApiCall<Type, ErrorResponse>(gson, call, errorType);
    }
}
