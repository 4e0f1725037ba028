/*
 * Click handler for a list option, with kind choosing the action. Kind 0 treats the target as the
 * check-codes view model and toggles expansion of the ECU at index. Any other kind treats the
 * target as the language settings activity: it applies the supported language at index as the app
 * locale, and if that differs from the stored language it updates the synced profile and analytics
 * property, saves it to preferences and tells OneSignal. That branch always ends by navigating to
 * the connect screen.
 */
package app.continuations;

import com.onesignal.OneSignal;
import com.yariksoffice.lingver.Lingver;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.vehicle.IntentCreator;
import com.velveria.carista.App;
import com.velveria.carista.AppLanguage;
import com.velveria.carista.CaristaDialogBuilder;
import com.velveria.carista.CheckCodesViewModel;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.LanguageSettingsActivity;
import com.velveria.carista.LanguageSettingsViewModel;
import com.velveria.carista.util.Log;
import usersync.UserProfile;
import usersync.UserSync;

import java.util.Locale;
import java.util.Objects;

public final class OptionClickListener implements View.OnClickListener {

    public final CaristaDialogBuilder.DialogResultListener target;
    /**
     * Row position; in the language branch it indexes AppLanguage.supportedLanguages.
     */
    public final int index;
    public final int kind;


    public OptionClickListener(CaristaDialogBuilder.DialogResultListener dialog, int index, int mode) {
        this.kind = mode;
        this.target = dialog;
        this.index = index;

    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                // The target must match the kind, or this cast throws ClassCastException.
                CheckCodesViewModel viewModel = (CheckCodesViewModel) target;
                int index = this.index;
                Log.d("On toggle ecu expand click");
                // Hands the clicked index to a new CheckCodesActions in mode 0, which performs the
                // toggle.
                new CheckCodesActions(viewModel, 0).accept(index);
                return;
            default:
                LanguageSettingsActivity this$0 = (LanguageSettingsActivity) target;
                int i2 = this.index;
                // An index outside supportedLanguages throws ArrayIndexOutOfBoundsException.
                String languageCode = AppLanguage.supportedLanguages[i2].code;

                LanguageSettingsViewModel viewModel2 = (LanguageSettingsViewModel) this$0.viewModel;
                viewModel2.getClass();
                if (AppLanguage.isSupported(languageCode)) {
                    // Read before the locale is applied, so the comparison below is against the
                    // language stored earlier.
                    String existingLanguage2 = AppLanguage.getStoredLanguage(App.appContext);
                    Context context2 = App.appContext;
                    Locale locale = new Locale(languageCode, "", "");
                    // Stops following the system locale, stores the new one and applies it to the
                    // context and to the application context.
                    Lingver.getInstance().setLocale(context2, locale);
                    // When the chosen language matches the stored one, no profile, preference or
                    // OneSignal update happens, but navigation below still runs.
                    if (!Objects.equals(existingLanguage2, languageCode)) {
                        Context appContext = App.appContext;
                        if (AppLanguage.isSupported(languageCode)) {
                            // The profile is updated only when a UserSync instance exists;
                            // otherwise only preferences and OneSignal change.
                            if (UserSync.getInstance() != null) {
                                UserSync userSync = UserSync.getInstance();
                                userSync.getClass();
                                UserProfile userProfile = UserSync.profile;
                                // The analytics property and the profile language change together,
                                // and only when the profile holds a different language.
                                if (!Objects.equals(userProfile.language, languageCode)) {
                                    App.ANALYTICS.setUserProperty("app_language", languageCode);
                                    userProfile.language = languageCode;
                                }
                            }
                            // Mode 0 is Context.MODE_PRIVATE; apply saves in the background
                            // without blocking the click.
                            SharedPreferences.Editor editor = appContext.getSharedPreferences("CARISTA_APP_LANGUAGE", 0).edit();
                            editor.putString("carista.app_language", languageCode);
                            editor.apply();
                            // OneSignal is given AppLanguage's current language, read after the
                            // preference was written.
                            String newLanguage = AppLanguage.getCurrentLanguage();
                            OneSignal.getUser().setLanguage(newLanguage);
                            Log.d("Changing app language to: " + languageCode);
                        }
                    }
                }
                // Runs for every language click, even when the code is unsupported or unchanged.
                viewModel2.navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(IntentCreator.connectIntent(viewModel2.context, 3), false));
                return;
        }
    }


}
