/*
 * Activity base that keeps a process-wide themed context, ResourceManager.resources, matched to
 * the current ui mode and first locale. It also sets the status bar color on API levels below 23
 * after content is set. onCreate rebuilds the shared wrapper only when it is missing or out of
 * date.
 */
package app.continuations;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velveria.carista.App;
import com.velveria.carista.R;

import java.util.Locale;

import app.vehicle.ResourceManager;

public abstract class LocalizedActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = getResources().getConfiguration();
        int uiMode = configuration.uiMode;
        // Only the first locale in the configuration's list is carried over to the shared context.
        Locale locale = androidx.core.os.ConfigurationCompat.getLocales(configuration).get(0);
        // Keep the shared themed context in line with the current ui mode and locale
        androidx.appcompat.view.ContextThemeWrapper themedContext = ResourceManager.resources;
        if (themedContext != null) {
            Configuration cachedConfiguration = themedContext.getResources().getConfiguration();
            // Locales are compared by reference, so an equal but distinct Locale object still
            // leads to a rebuild.
            if (cachedConfiguration.uiMode == uiMode && cachedConfiguration.locale == locale) {
                return;
            }
        }
        Configuration overrideConfiguration = new Configuration();
        // A fresh wrapper is made instead of reconfiguring the old one, because
        // applyOverrideConfiguration is only allowed before a wrapper's resources are first used.
        ResourceManager.resources = new androidx.appcompat.view.ContextThemeWrapper(App.appContext, R.style.CaristaTheme_NoActionBar);
        overrideConfiguration.setLocale(locale);
        overrideConfiguration.uiMode = uiMode;
        ResourceManager.resources.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void setContentView(int layout) {
        super.setContentView(layout);
        // Both setContentView overloads apply the same check after the superclass has set the
        // content.
        if (Build.VERSION.SDK_INT < 23) {
            getWindow().setStatusBarColor(-16777216);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (Build.VERSION.SDK_INT < 23) {
            getWindow().setStatusBarColor(-16777216);
        }
    }
}
