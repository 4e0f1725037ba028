package promo;

import android.util.Log;

import com.velveria.carista.AppLanguage;

import app.util.AppUtils;

import app.pipeline.n_2;

import id.Gson;

import java.util.HashMap;
import java.util.Map;

import k6.h_2;

import mn.Intrinsics;

import qa.g;

import un.m_2;
import un.q_2;

import xc.FirebaseRemoteConfig;

/**
 * Adapts FirebaseRemoteConfig. Links and booleans are read as plain values, and localized strings
 * as JSON maps keyed by language.
 */
public final class RemoteConfigSource implements RemoteConfig {
    public final Gson gson;
    public final BannerPresenter presenter;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigSource(FirebaseRemoteConfig remoteConfig, BannerPresenter bannerPresenter, Gson gson) {
        Intrinsics.f(remoteConfig, "remoteConfig");
        Intrinsics.f(gson, "gson");
        this.remoteConfig = remoteConfig;
        this.presenter = bannerPresenter;
        this.gson = gson;
    }

    @Override // promo.RemoteConfig
    public final void fetchAndActivate() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        com.google.firebase.remoteconfig.internal.b_2 fetchHandler = firebaseRemoteConfig.e;
        long j = fetchHandler.g_3.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.b_2.i);
        // The handler's headers are copied, so adding the fetch-type header leaves the originals
        // unchanged.
        HashMap hashMap = new HashMap(fetchHandler.h);
        hashMap.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Intrinsics.e(fetchHandler.e.b().continueWithTask(fetchHandler.c, new h_2(fetchHandler, j, hashMap))
                .onSuccessTask(g.INSTANCE, new n_2(16))
                .onSuccessTask(firebaseRemoteConfig.b, new xc.d_2(firebaseRemoteConfig)), "remoteConfig.fetchAndActivate()");
    }

    @Override // promo.RemoteConfig
    public final boolean getBoolean(String str) {
        yc.d_2 parameterHandler = this.remoteConfig.f;
        String value = yc.d_2.b(parameterHandler.c, str);
        boolean z = false;
        if (value != null) {
            if (yc.d_2.e.matcher(value).matches()) {
                // Only a hit on the active value calls a before returning. Hits on the default
                // return directly.
                parameterHandler.a(parameterHandler.c.c(), str);
                return true;
            } else if (yc.d_2.f.matcher(value).matches()) {
                parameterHandler.a(parameterHandler.c.c(), str);
                return false;
            }
        }
        String defaultValue = yc.d_2.b(parameterHandler.d, str);
        if (defaultValue != null) {
            if (yc.d_2.e.matcher(defaultValue).matches()) {
                return true;
            }
            if (yc.d_2.f.matcher(defaultValue).matches()) {
                return false;
            }
        }
        String format = String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", str);
        Log.w("FirebaseRemoteConfig", format);
        return z;
    }

    @Override // promo.RemoteConfig
    public final String getLocalizedString(String str) {
        String keyValue = this.remoteConfig.a(str);
        boolean z = true;
        // An empty remote value skips JSON parsing and yields "".
        if (keyValue.length() == 0) {
            z = false;
        }
        if (z) {
            String currentLanguage = AppLanguage.getCurrentLanguage();
            // The value must be a JSON object such as {"en":"Hi","de":"Hallo"}, which gives
            // "Hallo" when the current language is "de". Map values are cast to String, so a
            // non-string entry throws ClassCastException.
            Map map = (Map) this.gson.fromJson(keyValue, Map.class);
            if (map.isEmpty()) {
                // An empty map yields "" instead of an error.
                return "";
            }
            if (map.containsKey(currentLanguage)) {
                Object obj = map.get(currentLanguage);
                Intrinsics.c(obj);
                return (String) obj;
            }
            // A missing current language is recorded as an exception without throwing, and the
            // first supported language is tried next. If that is also absent, the call throws.
            ra.g.a().b(new IllegalArgumentException(AppUtils.concat5("Could not localize remote config key \"", str, "\" with current device language: \"", currentLanguage, "\"")));
            // Fall back to the first supported language
            String str2 = AppLanguage.supportedLanguages[0].code;
            if (map.containsKey(str2)) {
                Object obj2 = map.get(str2);
                Intrinsics.c(obj2);
                return (String) obj2;
            }
            throw new IllegalArgumentException(AppUtils.concat5("Could not localize remote config key \"", str, "\"with default device language: \"", str2, "\""));
        }
        return "";
    }

    @Override // promo.RemoteConfig
    public final RemoteConfig.Link getLink(String str) {
        // The value must begin with "https:" or "trigger:". Anything else, including an empty
        // value, throws an IllegalArgumentException naming the key and the value.
        String value = this.remoteConfig.a(str);
        if (m_2.k0(value, "https:", false)) {
            return new RemoteConfig.Link.UrlLink(value);
        }
        if (m_2.k0(value, "trigger:", false)) {
            return new RemoteConfig.Link.TriggerLink(q_2.z0("trigger:", value));
        }
        throw new IllegalArgumentException(AppUtils.concat4("Unknown link for key: ", str, " with value: ", value));
    }

    @Override // promo.RemoteConfig
    public final BannerPresenter getPresenter() {
        return this.presenter;
    }
}
