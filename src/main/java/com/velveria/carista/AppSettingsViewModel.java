/*
 * Supplies the settings screen with string resource ids for the current language name and theme
 * name, as LiveData that the layout binding reads. The constructor finds the current language in
 * AppLanguage.supportedLanguages and sets both labels once. initFromIntent accepts any intent.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.library.util.storage.Storage;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import java.util.NoSuchElementException;
import java.util.Objects;

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;

public final class AppSettingsViewModel extends ControllerViewModel {
    public final MutableLiveData<Integer> languageLabel;
    public final MutableLiveData<Integer> themeLabel;
    public final IntentCreator intentFactory;
    /** The same values under the names the layout binding reads. */
    public final MutableLiveData<Integer> languageNameRes;
    public final MutableLiveData<Integer> themeNameRes;
    public final IntentCreator intentCreator;

    @Override
    public final boolean initFromIntent(Intent intent, Bundle savedInstanceState) {
        return true;
    }

    /**
     * Needs AppLanguage.supportedLanguages already filled, which App.onCreate does; if it is null,
     * reading its length throws. Only the first language whose code equals the current language
     * sets the labels. If none matches, construction fails with NoSuchElementException.
     */
    public AppSettingsViewModel(AppSharedPreferences appSharedPreferences, Session session, Log log, IntentCreator intentCreator, Storage storage) {
        super(appSharedPreferences,session, log);
        this.intentFactory = intentCreator;
        languageLabel = new MutableLiveData<Integer>();
        themeLabel = new MutableLiveData<Integer>();
        languageNameRes = languageLabel;
        themeNameRes = themeLabel;
        this.intentCreator = intentCreator;
        AppLanguage.Language[] languageArr = AppLanguage.supportedLanguages;
        int length = languageArr.length;
        int i = 0;
        while (i < length) {
            AppLanguage.Language language = languageArr[i];
            if (Objects.equals(language.code, AppLanguage.getCurrentLanguage())) {
                // The language names are the strings app_language_<code>.
                android.content.Context context = intentCreator.context;
                // getIdentifier gives 0 when app_language_<code> does not exist.
                languageLabel.setValue(Integer.valueOf(context.getResources().getIdentifier("app_language_" + language.code, "string", context.getPackageName())));
                MutableLiveData<Integer> liveData = themeLabel;
                String themeKey = storage.getString("theme_preference");
                // Dark is the default when the stored key is none of "system", "dark" or "light",
                // including an empty value.
                Integer s = Integer.valueOf(R.string.app_theme_dark);
                // The hash code only narrows the case, and equals confirms it because different
                // strings can share a hash. For example, "light" hashes to 102970646, passes
                // equals and selects app_theme_light.
                switch (themeKey.hashCode()) {
                    case -887328209:
                        if (themeKey.equals("system")) {
                            s = Integer.valueOf(R.string.app_theme_system);
                            break;
                        }
                        break;
                    case 3075958:
                        if (themeKey.equals("dark")) {
                            s = Integer.valueOf(R.string.app_theme_dark);
                            break;
                        }
                        break;
                    case 102970646:
                        if (themeKey.equals("light")) {
                            s = Integer.valueOf(R.string.app_theme_light);
                            break;
                        }
                        break;
                }
                liveData.setValue(s);
                // Returns after the first match, so the exception below is never reached once a
                // language is found.
                return;
            }
            i++;
        }
        // Reached only when no supported language code equals the current language.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
