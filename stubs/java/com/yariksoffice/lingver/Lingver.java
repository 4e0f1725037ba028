// Stand-in for Lingver (com.yariksoffice:lingver), the app-locale library, which no registry here
// serves. Like the library, it keeps the chosen locale in shared preferences and applies it to the
// context's resources.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public final class Lingver {
    private static final String PREFS = "lingver_locale_store";
    private static Lingver instance;

    private final SharedPreferences store;
    private final Locale systemLocale;

    private Lingver(SharedPreferences store, Locale systemLocale) {
        this.store = store;
        this.systemLocale = systemLocale;
    }

    /** Keeps defaultLocale as the locale until one is stored, then applies the stored one. */
    public static Lingver init(Application application, Locale defaultLocale) {
        // Calling init again replaces the instance and registers the lifecycle callbacks a second
        // time; the library throws IllegalStateException on a second init.
        SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("language")) {
            persist(prefs, defaultLocale);
        }
        Lingver lingver = new Lingver(prefs, Locale.getDefault());
        instance = lingver;
        lingver.apply(application, lingver.getLocale());
        // Like the library: each new activity gets the locale (and its title is reloaded in it),
        // and a configuration change applies the locale again.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                lingver.setLocaleInternalApply(activity, lingver.getLocale());
                try {
                    int labelRes = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).labelRes;
                    if (labelRes != 0) {
                        activity.setTitle(labelRes);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // Reapplies the stored locale even when following the system locale, and
                // systemLocale stays the one read at init; the library records the new system
                // locale here and applies it in that case.
                lingver.setLocaleInternalApply(application, lingver.getLocale());
            }

            @Override
            public void onLowMemory() {
            }
        });
        return lingver;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver should be initialized first");
        }
        return instance;
    }

    public Locale getLocale() {
        return new Locale(store.getString("language", ""), store.getString("country", ""),
                store.getString("variant", ""));
    }

    public boolean isFollowingSystemLocale() {
        return store.getBoolean("follow_system_locale", false);
    }

    public void setLocale(Context context, Locale locale) {
        store.edit().putBoolean("follow_system_locale", false).apply();
        setLocaleInternal(context, locale);
    }

    public void setFollowSystemLocale(Context context) {
        store.edit().putBoolean("follow_system_locale", true).apply();
        setLocaleInternal(context, systemLocale);
    }

    private void setLocaleInternal(Context context, Locale locale) {
        persist(store, locale);
        setLocaleInternalApply(context, locale);
    }

    private void setLocaleInternalApply(Context context, Locale locale) {
        apply(context, locale);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext != context) {
            apply(appContext, locale);
        }
    }

    private static void persist(SharedPreferences prefs, Locale locale) {
        prefs.edit().putString("language", locale.getLanguage()).putString("country", locale.getCountry())
                .putString("variant", locale.getVariant()).apply();
    }

    @SuppressWarnings("deprecation")
    private void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
