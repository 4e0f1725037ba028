/*
 * Sends app analytics events: each public method packs its inputs into a fresh Analytics.Builder
 * under fixed keys and hands it, with a fixed or given event name, to the analytics field. That
 * field must be assigned before any logging call except logException. If it is unset, the call
 * throws an uninitialized-property exception and nothing is sent. Sign-in events name the method
 * through AuthMethod.toAnalyticsName, and the three OAuth methods share logMethodEvent.
 */
package com.velveria.carista;

import com.velveria.carista.AnalyticsParams.AnalyticsParam;
import com.velveria.carista.AnalyticsParams.BoolParam;
import com.velveria.carista.AnalyticsParams.LongParam;
import com.velveria.carista.AnalyticsParams.Param;

import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLogger {

    public Analytics analytics;

    public enum AuthMethod {
        GOOGLE,
        FACEBOOK,
        APPLE,
        EMAIL;

        /**
         * Lowercases the constant's name with Locale.ROOT so the result does not change with the
         * device language; EMAIL becomes "email".
         */
        public final String toAnalyticsName() {
            String lowerCase = name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            return lowerCase;
        }
    }

    /**
     * Records auth_btn_clk with the method name under key "button", written straight into the
     * builder's bundle; a null authMethod throws a NullPointerException before analytics is
     * checked.
     */
    public final void logAuthButtonClick(AuthMethod authMethod) {
        Analytics.Builder builder = new Analytics.Builder();
        String analyticsName = authMethod.toAnalyticsName();
        builder.bundle.putString("button", analyticsName);
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.logEvent("auth_btn_clk", builder);
        } else {
            // The helper always throws, so the throw null after it is never reached; the same
            // pattern recurs in every method below.
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
    }

    /**
     * Analytics is checked before params are read, so an unset field fails even with no params; a
     * null params object still logs the event, with an empty builder.
     */
    public final void logEvent(String str, AnalyticsParams analyticsParams) {
        Analytics.Builder builder;
        Intrinsics.checkNotNullParameter(str, "event");
        Analytics analytics = this.analytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        if (analyticsParams != null) {
            builder = new Analytics.Builder();
            Iterator it = analyticsParams.params.iterator();
            while (it.hasNext()) {
                Param param = (Param) it.next();
                // String and boolean params are copied under their own keys, in the list's
                // iteration order.
                if (param instanceof AnalyticsParam) {
                    AnalyticsParam analyticsParam = (AnalyticsParam) param;
                    builder.putString(analyticsParam.key, analyticsParam.value);
                } else if (param instanceof BoolParam) {
                    BoolParam booleanParam = (BoolParam) param;
                    builder.putBoolean(booleanParam.key, booleanParam.value);
                } else if (param instanceof LongParam) {
                    ((LongParam) param).getClass();
                    builder.bundle.putLong(null, 0L);
                }
            }
        } else {
            builder = new Analytics.Builder();
        }
        analytics.logEvent(str, builder);
    }

    /**
     * Logs register_nonverified: a null or empty array means success (error=false); otherwise
     * error=true and the whole array goes under error_reason, e.g. two reasons give error=true
     * plus a two-element array.
     */
    public final void logRegisterNonVerified(String[] strArr) {
        Analytics.Builder builder = new Analytics.Builder();
        if (strArr == null || strArr.length == 0) {
            builder.putBoolean("error", false);
        } else {
            builder.putBoolean("error", true);
            builder.bundle.putStringArray("error_reason", strArr);
        }
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.logEvent("register_nonverified", builder);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
    }

    /**
     * Logs register_email; null means success (error=false), while any non-null reason sets
     * error=true and is stored under error_reason.
     */
    public final void logRegisterEmail(String str) {
        Analytics.Builder builder = new Analytics.Builder();
        if (str == null) {
            builder.putBoolean("error", false);
        } else {
            builder.putBoolean("error", true);
            builder.putString("error_reason", str);
        }
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.logEvent("register_email", builder);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
    }

    /** Keys analytics to the server's user id (externalUuid). */
    public final void identifyUser(String userId) {
        Analytics analytics = this.analytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        analytics.setUserId(userId);
    }

    /** A handled error, sent to Crashlytics as a non-fatal. */
    public final void logException(Throwable throwable) {
        // Goes to the Crashlytics singleton directly, so it works even while the analytics field
        // is unset.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /** Sign-in through an OAuth platform to an existing account (Firebase's "login" event). */
    public final void logOauthLogin(AuthMethod authMethod) {
        logMethodEvent("login", authMethod);
    }

    /** Sign-in through an OAuth platform that made a new account (Firebase's "sign_up" event). */
    public final void logOauthRegister(AuthMethod authMethod) {
        logMethodEvent("sign_up", authMethod);
    }

    /**
     * Same payload as the login and sign-up events, under event name oauth_failure.
     */
    public final void logOauthFailure(AuthMethod authMethod) {
        logMethodEvent("oauth_failure", authMethod);
    }

    /**
     * Puts the lowercased method under key "method" (logAuthButtonClick uses "button" instead) and
     * sends the given event name.
     */
    private void logMethodEvent(String event, AuthMethod authMethod) {
        Analytics.Builder builder = new Analytics.Builder();
        builder.putString("method", authMethod.toAnalyticsName());
        Analytics analytics = this.analytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        analytics.logEvent(event, builder);
    }
}
