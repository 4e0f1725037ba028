/*
 * Attaches a bearer access token from the stored user to each request and, on a 401, refreshes the
 * tokens and retries once. intercept opens a Realm only long enough to copy both tokens into a
 * snapshot, sends the request, and on 401 posts the refresh token with the device name and stored
 * device_uid to the refresh endpoint through the same chain. The new tokens are saved through
 * RealmPersistence before the retry. Each refresh failure becomes a TokenRefreshException that is
 * recorded and thrown to the caller. addAuthHeader serves both the first attempt and the retry.
 */
package app.networking;

import app.api.request.RefreshTokenRequest;
import app.api.response.RefreshTokenResponse;
import app.dto.AuthorizationSnapshot;
import app.persistence.RealmPersistence;
import app.storage.model.NotificationTemplate;
import app.vehicle.DeviceDescriptor;

import auth.SessionStore;

import com.velveria.carista.AnalyticsLogger;
import com.velveria.carista.networking.ApiService;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.realm.Realm;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import yj.NavigationStack;

public final class AuthInterceptor implements Interceptor {
    public final Gson gson;
    public final RealmPersistence realm;
    public final AnalyticsLogger analytics;
    public final SessionStore authPrefs;
    public final DeviceDescriptor buildInfoProvider;

    public AuthInterceptor(
            Gson gson,
            NavigationStack navigation,
            RealmPersistence realm,
            AnalyticsLogger analytics,
            SessionStore authPrefs,
            DeviceDescriptor buildInfoProvider
    ) {
        this.gson = gson;
        this.realm = realm;
        this.analytics = analytics;
        this.authPrefs = authPrefs;
        this.buildInfoProvider = buildInfoProvider;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        AuthorizationSnapshot authorization;
        // The tokens are copied out into a snapshot because Realm objects cannot be read after
        // their Realm closes at the end of this block.
        try (Realm realmInstance = realm.openRealm()) {
            NotificationTemplate user = RealmPersistence.findUser(realmInstance);
            // With no stored user the request goes out without a header, and a 401 then fails at
            // the refresh-token check below.
            authorization = user == null ? null : new AuthorizationSnapshot(user.getAccessToken(), user.getRefreshToken());
        }
        Request request = addAuthHeader(chain.request(), authorization != null ? authorization.accessToken : null);
        Response response = chain.proceed(request);
        // On 401 the tokens are refreshed once and the original request is retried
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            try {
                String refreshToken = authorization != null ? authorization.refreshToken : null;
                if (refreshToken == null) {
                    throw new TokenRefreshException("Refresh token not available");
                }

                // device_uid comes from preferences and is null when not stored.
                String refreshTokenRequestJsonBody = gson.toJson(new RefreshTokenRequest(refreshToken, buildInfoProvider.deviceName, authPrefs.getPrefs().getString("device_uid", null)));
                MediaType mediaType = MediaType.Companion.get("application/json");
                RequestBody requestBody = RequestBody.Companion.create(refreshTokenRequestJsonBody, mediaType);
                // The refresh request carries no Authorization header and passes through the rest
                // of the chain like any other request.
                Request refreshTokenRequest = new Request.Builder()
                        .url(ApiService.URL.getBaseUrl() + "/api/refresh/token")
                        .post(requestBody)
                        .build();

                // The 401 response is closed so its connection is released before the chain is
                // used again.
                Util.closeQuietly(response);
                response = chain.proceed(refreshTokenRequest);
                // A non-2xx status or a missing body both end the refresh here.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new TokenRefreshException("Failed to refresh token");
                }
                RefreshTokenResponse refreshTokenResponse;
                try {
                    refreshTokenResponse = gson.fromJson(response.body().string(), RefreshTokenResponse.class);
                } catch (JsonParseException e) {
                    throw new TokenRefreshException("Failed to parse refresh token response");
                }
                // The body was consumed by string(), and closing releases the refresh response
                // before the retry.
                Util.closeQuietly(response);

                // Tokens are stored before the retry, so requests made later read the new access
                // token.
                realm.setUserTokens(refreshTokenResponse.getAccessToken(), refreshTokenResponse.getRefreshToken());

                // request already carries the old header; header() in addAuthHeader replaces it
                // rather than adding a second one.
                response = chain.proceed(addAuthHeader(request, refreshTokenResponse.getAccessToken()));
                // A second 401 is not retried again; any other status from the retry is returned
                // to the caller.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new TokenRefreshException("Cant authorize with new authorization token");
                }
            } catch (TokenRefreshException e) {
                // Every refresh failure is passed to Crashlytics and then rethrown, so the caller sees
                // an IOException.
                FirebaseCrashlytics.getInstance().recordException(e);
                throw e;
            }

        }
        // This is the first response when it was not a 401, otherwise the retry's response.
        return response;
    }

    /**
     * With a null token the request is returned unchanged; otherwise any existing Authorization
     * header is replaced.
     */
    public static Request addAuthHeader(Request request, String accessToken) {
        if (accessToken == null) {
            return request;
        }
        return request.newBuilder()
                .header("Authorization", "Bearer " + accessToken)
                .build();
    }
}
