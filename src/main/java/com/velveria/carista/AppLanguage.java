/*
 * Works out which two-letter language code the app should use. A code the user chose and stored in
 * shared preferences takes priority. Otherwise the code comes from the locale reported by Lingver,
 * falling back to the first entry of supportedLanguages. The supportedLanguages array must be
 * assigned before any method here that reads it is called. An over-long code is only reported to
 * Crashlytics and never rejected.
 */
package com.velveria.carista;

import android.content.Context;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yariksoffice.lingver.Lingver;
import app.util.AppUtils;

public final class AppLanguage {
    /**
     * The order matters: entry 0 is the fallback language, and getLanguageIndex returns positions
     * in this array.
     */
    public static Language[] supportedLanguages;

    public static final class Language {
        public final String code;
        public final int index;

        public Language(String code, int index) {
            this.code = code;
            this.index = index;
        }
    }

    /**
     * Records a non-fatal Crashlytics exception for codes longer than two characters. The caller
     * carries on with the code unchanged.
     */
    public static void validateLanguageId(String str) {
        if (str.length() > 2) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(AppUtils.concat2("Trying to change app language with ID that is more than 2 symbols: ", str)));
        }
    }

    public static String getCurrentLanguage() {
        String storedLanguage = getStoredLanguage(App.appContext);
        // A stored code is returned as stored, without being mapped, checked against
        // supportedLanguages or cut to two characters.
        if (!storedLanguage.isEmpty()) {
            validateLanguageId(storedLanguage);
            return storedLanguage;
        }

        String language = Lingver.getInstance().getLocale().getLanguage();
        Intrinsics.checkExpressionValueIsNotNull(language, "getLocale().language");
        // Maps legacy ISO 639 codes to their current form.
        switch (language.hashCode()) {
            // Each case matches a string hash and then calls equals to confirm the exact code
            // before mapping it.
            case 3365:
                if (language.equals("in")) {
                    language = "id";
                    break;
                }
                break;
            case 3374:
                if (language.equals("iw")) {
                    language = "he";
                    break;
                }
                break;
            case 3391:
                if (language.equals("ji")) {
                    language = "yi";
                }
        }
        // Any locale language not in supportedLanguages is replaced by the first supported code.
        if (!isSupported(language)) {
            language = supportedLanguages[0].code;
        }

        validateLanguageId(language);

        // Assumes the code has at least two characters, since substring throws otherwise. A longer
        // code that was reported above is cut here to its first two characters.
        return language.substring(0, 2);
    }

    /**
     * Returns -1 when nothing is stored, and otherwise the stored code's position in
     * supportedLanguages, not its Language.index field. A stored code missing from the array
     * throws IllegalStateException.
     */
    public static int getLanguageIndex(Context context) {
        String storedLanguage = getStoredLanguage(context);
        if (TextUtils.isEmpty(storedLanguage)) {
            return -1;
        }
        for (int i10 = 0; i10 < supportedLanguages.length; i10++) {
            if (supportedLanguages[i10].code.equals(storedLanguage)) {
                return i10;
            }
        }
        throw new IllegalStateException("App has stored unsupported language");
    }

    public static String getStoredLanguage(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. When no choice has been saved the default is an empty
        // string, which callers treat as "no stored language".
        return context.getSharedPreferences("CARISTA_APP_LANGUAGE", 0).getString("carista.app_language", "");
    }

    public static boolean isSupported(String str) {
        for (Language language : supportedLanguages) {
            if (language.code.equals(str)) {
                return true;
            }
        }
        return false;
    }
}
