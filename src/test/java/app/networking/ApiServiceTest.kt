/*
 * Runs real Retrofit calls through ApiService and ApiCallAdapterFactory against a StandInBackend.
 * It checks how each reply maps to an ApiResult: success, ApiError with its status code and error
 * body, or NetworkError when nothing answers.
 */
package app.networking

import app.api.request.LoginRequest
import app.api.response.ErrorResponse
import app.api.response.LoginResponse
import auth.ApiResult
import com.google.gson.GsonBuilder
import com.velveria.carista.networking.ApiService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import request.RegisterRequest
import requests.VerifyEmailCodeRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StandInBackend

/** The app's Retrofit stack (ApiService, ApiCallAdapterFactory, ApiCall) against the stand-in backend. */
class ApiServiceTest {
    private val backend = StandInBackend(0)
    private val api: ApiService

    init {
        // Must be set before ApiService.URL.value() is read below, so the client points at this
        // backend.
        System.setProperty(ApiService.URL.PROPERTY, backend.baseUrl)
        // The same Gson, with serializeNulls, goes to both the converter and
        // ApiCallAdapterFactory.
        val gson = GsonBuilder().serializeNulls().create()
        api = Retrofit.Builder().baseUrl(ApiService.URL.value()).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ApiCallAdapterFactory(gson))
            .build().create(ApiService::class.java)
    }

    @After
    fun stop() = backend.stop()

    private fun login(password: String) = runBlocking { api.login(LoginRequest("ann@example.com", password, "Robolectric", "device-1")) }

    @Test
    fun registerVerifyThenLogInMapsEachReply() = runBlocking {
        assertTrue(api.register(RegisterRequest("Ann", "Lee", "ann@example.com", "secret123", "secret123")) is ApiResult.ApiSuccess)
        // Before the e-mail code is verified, the right password is still refused with 421.
        assertEquals(421, (login("secret123") as ApiResult.ApiError).code)
        // A code the backend did not send is an ApiError, not a NetworkError.
        assertTrue(api.verifyEmailCode(VerifyEmailCodeRequest("ann@example.com", "000000x")) is ApiResult.ApiError)
        assertTrue(api.verifyEmailCode(VerifyEmailCodeRequest("ann@example.com", backend.lastEmailCode("ann@example.com"))) is ApiResult.ApiSuccess)
        val ok = login("secret123") as ApiResult.ApiSuccess<LoginResponse, ErrorResponse>
        assertTrue(ok.body.accessToken.isNotEmpty())
        val wrong = login("wrong-password") as ApiResult.ApiError<LoginResponse, ErrorResponse>
        // A wrong password maps to 422 with its error body parsed.
        assertEquals(422, wrong.code)
        assertTrue(wrong.error != null)
    }

    @Test
    fun unreachableServerIsANetworkError() {
        // With nothing listening, the failure comes from the connection, not from a reply, so it
        // maps to NetworkError.
        backend.stop()
        assertTrue(login("secret123") is ApiResult.NetworkError)
    }
}
