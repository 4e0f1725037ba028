/*
 * Implements RemoteConfig on Firebase Remote Config. Localized values are JSON objects that map
 * language codes to text; they are parsed with Gson and picked for the current app language,
 * falling back to the first supported language. Link values are plain strings whose prefix selects
 * a URL or a trigger.
 */
package promo;

import com.velveria.carista.AppLanguage;

import app.util.AppUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RemoteConfigSource implements RemoteConfig {
    public final Gson gson;
    public final BannerPresenter presenter;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigSource(FirebaseRemoteConfig remoteConfig, BannerPresenter bannerPresenter, Gson gson) {
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.remoteConfig = remoteConfig;
        this.presenter = bannerPresenter;
        this.gson = gson;
    }

    @Override // promo.RemoteConfig
    public final void fetchAndActivate() {
        // The returned task is only null-checked, not awaited, so this returns before the fetched
        // values become active.
        Intrinsics.checkNotNullExpressionValue(this.remoteConfig.fetchAndActivate(), "remoteConfig.fetchAndActivate()");
    }

    @Override // promo.RemoteConfig
    public final boolean getBoolean(String str) {
        return this.remoteConfig.getBoolean(str);
    }

    @Override // promo.RemoteConfig
    public final String getLocalizedString(String str) {
        String keyValue = this.remoteConfig.getString(str);
        // z is true when the key holds text; an empty value returns "" without parsing.
        boolean z = true;
        if (keyValue.length() == 0) {
            z = false;
        }
        if (z) {
            String currentLanguage = AppLanguage.getCurrentLanguage();
            Map map = (Map) this.gson.fromJson(keyValue, Map.class);
            // An empty JSON object such as "{}" also gives "".
            if (map.isEmpty()) {
                return "";
            }
            if (map.containsKey(currentLanguage)) {
                Object obj = map.get(currentLanguage);
                Intrinsics.checkNotNull(obj);
                // With {"en":"Hi","de":"Hallo"} and language "de", this returns "Hallo". A value
                // that is not a string would fail the cast with ClassCastException.
                return (String) obj;
            }
            // A missing language is reported to Crashlytics as a non-fatal exception, and the code
            // then falls back instead of failing.
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(AppUtils.concat5("Could not localize remote config key \"", str, "\" with current device language: \"", currentLanguage, "\"")));
            // Fall back to the first supported language
            String str2 = AppLanguage.supportedLanguages[0].code;
            if (map.containsKey(str2)) {
                Object obj2 = map.get(str2);
                Intrinsics.checkNotNull(obj2);
                return (String) obj2;
            }
            throw new IllegalArgumentException(AppUtils.concat5("Could not localize remote config key \"", str, "\"with default device language: \"", str2, "\""));
        }
        return "";
    }

    @Override // promo.RemoteConfig
    public final RemoteConfig.Link getLink(String str) {
        String value = this.remoteConfig.getString(str);
        // Matching is case-sensitive and the whole "https:" value becomes the URL; "http:" and any
        // other value reach the exception.
        if (StringsKt.startsWith(value, "https:", false)) {
            return new RemoteConfig.Link.UrlLink(value);
        }
        if (StringsKt.startsWith(value, "trigger:", false)) {
            // Only the prefix is removed, e.g. "trigger:offer" gives the trigger "offer".
            return new RemoteConfig.Link.TriggerLink(StringsKt.removePrefix(value, "trigger:"));
        }
        throw new IllegalArgumentException(AppUtils.concat4("Unknown link for key: ", str, " with value: ", value));
    }

    @Override // promo.RemoteConfig
    public final BannerPresenter getPresenter() {
        return this.presenter;
    }
}
