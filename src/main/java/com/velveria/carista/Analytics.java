/*
 * Each send method checks its own backend for null and skips it, so an instance with null backends
 * drops those calls. logEvent passes one EventParams bundle to both backends, while
 * sendFacebookEvent builds its own bundle from a map. The EventParams subclasses add nothing, so
 * any of them can be passed where EventParams is expected.
 */
package com.velveria.carista;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import billing.OperationState;

/**
 * The app's analytics front: each event goes to Firebase Analytics and to Facebook app events.
 * App.onCreate builds it; when that fails, App uses NUL(), which drops every event.
 */
public class Analytics {
    public final FirebaseAnalytics firebaseAnalytics;
    public final AppEventsLogger facebookLogger;
    public final OperationState operationState;

    /** Event parameters, kept in a Bundle. */
    public static class EventParams {
        /**
         * Starts empty; a later put under the same key overwrites the earlier value, as Bundle
         * does.
         */
        public final Bundle bundle = new Bundle();

        /**
         * Same as putString; both return this so calls can be chained.
         */
        public EventParams put(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public EventParams putString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public EventParams putBoolean(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }
    }

    /** Other names the callers use for EventParams. */
    public static class Builder extends EventParams {
    }

    public static class Params extends EventParams {
    }

    public static class EventBuilder extends EventParams {
    }

    public static class EventProperties extends EventParams {
    }

    public Analytics(FirebaseAnalytics firebaseAnalytics, AppEventsLogger facebookLogger, OperationState operationState) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.facebookLogger = facebookLogger;
        this.operationState = operationState;
    }

    /** The stand-in used when analytics could not start: it sends nothing. */
    public static Analytics NUL() {
        return new Analytics(null, null, null);
    }

    /** Sends the event to Firebase and to Facebook. */
    public void logEvent(String event, EventParams params) {
        logFirebaseEvent(event, params);
        if (facebookLogger != null) {
            // A null params sends the event with no parameters.
            facebookLogger.logEvent(event, params == null ? null : params.bundle);
        }
    }

    public void logFirebaseEvent(String event, EventParams params) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, params == null ? null : params.bundle);
        }
    }

    /**
     * Every value is turned into a string with String.valueOf, so the number 3 arrives as "3" and
     * null arrives as "null".
     */
    public void sendFacebookEvent(String event, Map<String, ?> params) {
        if (facebookLogger == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        facebookLogger.logEvent(event, bundle);
    }

    public void setUserProperty(String name, String value) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty(name, value);
        }
    }

    public void setUserId(String userId) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserId(userId);
        }
        // The Facebook id goes through the static AppEventsLogger call, so it is set even when
        // facebookLogger is null.
        AppEventsLogger.setUserID(userId);
    }

    /** After sign-out: events no longer carry the user's id. */
    public void distinguishUser() {
        if (firebaseAnalytics != null) {
            // Setting a null id clears the Firebase user id.
            firebaseAnalytics.setUserId(null);
        }
        AppEventsLogger.clearUserID();
    }
}
