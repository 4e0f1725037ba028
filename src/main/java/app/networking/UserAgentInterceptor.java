/*
 * Adds a User-Agent header and an App-language header to each request before passing it on. The
 * User-Agent joins a fixed prefix and number with the Android SDK level, device brand and model.
 */
package app.networking;

import android.os.Build;

import com.velveria.carista.AppLanguage;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    public final EmptyBuilder authInterceptor;

    public UserAgentInterceptor(EmptyBuilder authInterceptor) {
        this.authInterceptor = authInterceptor;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        final Request.Builder requestBuilder = chain.request().newBuilder();
        // The finished value has the form prefix v, number, "; Android 34; Device <brand>
        // <model>".
        final StringBuilder stringBuilder = new StringBuilder("Acme_Android; v")
                .append(840099);
        String userAgentStr = stringBuilder
                .append("; Android ")
                .append(Build.VERSION.SDK_INT)
                .append("; Device ")
                .append(Build.BRAND)
                .append(" ")
                .append(Build.MODEL)
                .toString();
        // addHeader appends, so a User-Agent already on the request is kept alongside this one.
        requestBuilder.addHeader("User-Agent", userAgentStr);
        requestBuilder.addHeader("App-language", AppLanguage.getCurrentLanguage());
        return chain.proceed(requestBuilder.build());
    }

    public static final class EmptyBuilder {
    }
}
