/*
 * Robolectric tests that drive the app from its launch intent to the More tab and then through app
 * settings, the web pages, log upload, legal terms and onboarding. Most tests start with openMore,
 * which signs in once, passes through the launch and Connect screens, and taps the More tab. The
 * helper open checks that an intent targets the expected activity, then builds and settles that
 * activity. The helper click taps a view and returns the intent that followed. The tests share the
 * test backend, the account's list of open activities and static App fields, so tests that change
 * them reset or clear them.
 */
package com.velveria.carista;

import static com.velveria.carista.StartAppTest.next;
import static com.velveria.carista.TestApp.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.velveria.carista.onboarding.OnboardingContainerActivity;
import com.velveria.carista.onboarding.OnboardingViewHolder;

/** The More tab, app settings, the web view, upload log and onboarding, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoreTest {
    /**
     * Asserting the target class first makes a wrong navigation fail here, before any activity is
     * built. setup runs the full create, start and resume sequence, and idling the main looper
     * then runs posted work so views and bindings are ready when the activity is returned.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Signs in, starts the app from its launch intent and picks the More tab. */
    static MoreActivity openMore() throws Exception {
        // Signs in only when no one is logged in, so later calls in the same test reuse the
        // session. The nanoTime suffix gives each sign-in an address not used before.
        if (!StartAppTest.repository().isLoggedIn()) StartAppTest.signIn("Ann", "Lee", "ann" + System.nanoTime() + "@example.com", "secret123");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velveria.carista");
        // Starting from the package's launch intent sends the test through AuthorizeActivity, as a
        // real launch would.
        Activity start = Robolectric.buildActivity(AuthorizeActivity.class, launch).setup().get();
        // The network is marked available before Connect is opened.
        StartAppTest.networkAvailable();
        ConnectActivity connect = open(ConnectActivity.class, next(start));
        StartAppTest.tap(connect.findViewById(R.id.nav_more));
        return open(MoreActivity.class, next(connect));
    }

    /**
     * Taps the view with the given id and returns the intent that next reports for the activity,
     * so callers can assert or open it.
     */
    private static Intent click(Activity activity, int id) throws InterruptedException {
        StartAppTest.tap(activity.findViewById(id));
        return next(activity);
    }

    @Test
    public void moreEntriesOpenWhatTheyName() throws Exception {
        MoreActivity more = openMore();
        List<String> shown = StartAppTest.texts(more.getWindow().getDecorView(), new ArrayList<>());
        System.out.println("Screen More: " + shown);
        // The beta-test entry is absent because the account has no pending beta request.
        assertTrue(shown.toString(), !shown.contains(more.getString(R.string.about_beta_test))); // no beta request pending
        assertEquals(AppSettingsActivity.class.getName(), click(more, R.id.app_settings_item).getComponent().getClassName());
        Intent restore = click(more, R.id.restore_purchases_item);
        assertEquals(PricingActivity.class.getName(), restore.getComponent().getClassName());
        // Restore reuses the pricing screen; the start_restore extra is what separates it from a
        // plain visit.
        assertTrue(restore.getBooleanExtra("start_restore", false));
        // the web entries: webPagesComeFromThisMachineAndLegalTermsAreAgreedTo
        assertEquals(UploadLogActivity.class.getName(), click(more, R.id.upload_log_item).getComponent().getClassName());
        // The avatar is sent a raw ACTION_UP at (0,0) instead of a tap, so only the touch-up path
        // is exercised.
        more.binding.avatarView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(AccountActivity.class.getName(), next(more).getComponent().getClassName());
    }

    @Test
    public void chosenLanguageAndThemeShowInSettingsAfterARestart() throws Exception {
        MoreActivity more = openMore();
        AppSettingsActivity settings = open(AppSettingsActivity.class, click(more, R.id.app_settings_item));
        StartAppTest.tap(settings.binding.getValue().settingsItem);
        LanguageSettingsActivity languages = open(LanguageSettingsActivity.class, next(settings));
        StartAppTest.click(languages, "Deutsch");
        // The locale changes at once, even on the More screen that is still open underneath.
        assertEquals("de", more.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Home opens in a fresh task (CLEAR_TASK), the only screen left; it is the Home tab, and the tabs lead to their screens.
        Intent intent = next(languages);
        // Masking isolates the CLEAR_TASK bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The list is cleared to mirror the task being cleared, so only screens opened from now on
        // are tracked.
        GarageTest.graph().accountProvider.get().activities.clear();
        ConnectActivity home = open(ConnectActivity.class, intent);
        GarageActivity garage = open(GarageActivity.class, click(home, R.id.nav_garage));
        StartAppTest.tap(garage.findViewById(R.id.nav_home));
        // Home must stay alive while the garage finishes. If Home were finishing, the tab would
        // have started a new screen instead of returning.
        assertTrue("the garage closes down to Home", garage.isFinishing() && !home.isFinishing());
        settings = open(AppSettingsActivity.class, click(open(MoreActivity.class, click(home, R.id.nav_more)), R.id.app_settings_item));
        // The theme screen is reached through the binding's vehicleSettingsItem.
        StartAppTest.tap(settings.binding.getValue().vehicleSettingsItem);
        ThemeSettingsActivity themes = open(ThemeSettingsActivity.class, next(settings));
        StartAppTest.click(themes, "Light");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // From dark to light the screens are made anew; as with the language, Home then opens in a fresh task.
        themes = (ThemeSettingsActivity) GarageTest.graph().accountProvider.get().activities.stream().filter(ThemeSettingsActivity.class::isInstance).findFirst().get();
        intent = next(themes);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        open(ConnectActivity.class, intent);

        // The restart: a fresh process has no screens open and follows the system's theme until App restores the chosen one.
        // The user opens the app again and goes to More's settings.
        GarageTest.graph().accountProvider.get().activities.clear();
        // Resetting to FOLLOW_SYSTEM and calling onCreate again imitates a new process. The assert
        // then shows that App startup alone restores the stored MODE_NIGHT_NO.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The session is still logged in, so openMore skips sign-in here.
        AppSettingsActivity again = open(AppSettingsActivity.class, click(openMore(), R.id.app_settings_item));
        List<String> shown = StartAppTest.texts(again.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Deutsch") && shown.contains("Light"));
    }

    @Test
    public void webPagesComeFromThisMachineAndLegalTermsAreAgreedTo() throws Exception {
        MoreActivity more = openMore();
        // These are parallel arrays: index i pairs an entry with its URL resource, so both must
        // keep the same order and length.
        int[] items = {R.id.help_center_item, R.id.supported_vehs_item, R.id.buy_hardware_item, R.id.terms_of_use_item, R.id.privacy_policy_item};
        int[] urls = {R.string.url_help, R.string.url_supported_vehicles, R.string.url_buy_hardware, R.string.url_terms_of_use, R.string.url_privacy_policy};
        for (int i = 0; i < items.length; i++) {
            WebViewActivity web = open(WebViewActivity.class, click(more, items[i]));
            assertEquals(more.getString(urls[i]), shadowOf(web.getBinding().webView).getLastLoadedUrl());
            // The address bar shows only the host, not the full URL.
            assertEquals("127.0.0.1", web.getBinding().pageUrlText.getText().toString()); // the address bar
            assertTrue(!web.getBinding().webViewMenu.getRoot().isShown());
            URL url = new URL(more.getString(urls[i]));
            assertEquals("127.0.0.1", url.getHost());
            // The page's path is requested from the test backend's base URL. A 200 response proves
            // each configured page is served locally.
            HttpURLConnection page = (HttpURLConnection) new URL(backend().getBaseUrl() + url.getPath()).openConnection();
            assertEquals(url.toString(), 200, page.getResponseCode());
        }
        // The page menu opens from its button; "Copy link" copies the page's address and closes it.
        WebViewActivity web = open(WebViewActivity.class, click(more, R.id.help_center_item));
        StartAppTest.tap(web.getBinding().dropdownIcon);
        assertTrue(StartAppTest.shown(web), StartAppTest.shown(web).contains("Share, Copy link, Open in browser"));
        // A positive height shows the icons were laid out, not just present in the hierarchy.
        for (int icon : new int[] {R.id.share_icon, R.id.open_in_browser_icon}) assertTrue(web.findViewById(icon).getHeight() > 0);
        StartAppTest.click(web, "Copy link");
        assertEquals(more.getString(R.string.url_help), web.getSystemService(android.content.ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertTrue(!web.getBinding().webViewMenu.getRoot().isShown());
        // Built without an intent, the legal screen is tested on its own, apart from the More
        // flow.
        LegalTermsActivity legal = Robolectric.buildActivity(LegalTermsActivity.class).setup().get();
        StartAppTest.click(legal, "I agree");
        assertEquals(MainActivity.class.getName(), next(legal).getComponent().getClassName());
        // Agreeing stores 1 as the highest legal notice shown.
        assertEquals(1, com.velveria.util.Prefs.getInt(legal, "highest_legal_notice_shown", 0));
    }

    @Test
    public void uploadLogSendsTheDescriptionAndShowsTheLogId() throws Exception {
        MoreActivity more = openMore();
        UploadLogActivity upload = open(UploadLogActivity.class, click(more, R.id.upload_log_item));
        String email = upload.getString(R.string.email_hint), description = upload.getString(R.string.upload_log_description_hint);
        // Only the e-mail is typed, as empty text, and the description is left untouched, so both
        // fields are empty on send.
        SignInTest.type(upload, email, "");
        StartAppTest.click(upload, upload.getString(R.string.setting_report_send));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend().uploadedLogs().isEmpty()); // the empty e-mail and description are refused
        List<String> form = StartAppTest.texts(upload.getWindow().getDecorView(), new ArrayList<>());
        // Exactly two empty-input errors means both fields were flagged. The absence of the
        // waiting text shows that no send started.
        assertTrue(form.toString(), form.stream().filter(upload.getString(R.string.empty_input)::equals).count() == 2 // under the e-mail and the description
                && !form.contains(upload.getString(R.string.state_waiting_for_prev_op)));
        SignInTest.type(upload, email, "ann@example.com");
        SignInTest.type(upload, description, "The mirrors do not fold");
        StartAppTest.click(upload, upload.getString(R.string.setting_report_send));
        // The expected id is formatted with 1, the id the first upload should receive. Because the
        // upload finishes asynchronously, the loop polls the latest dialog every 50 ms, up to 100
        // times (about 5 s), idling the looper so results reach the UI.
        String shown = "", logId = more.getString(R.string.upload_log_id, 1L);
        for (int i = 0; i < 100 && !shown.contains(logId); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = String.valueOf(ShadowDialog.getLatestDialog() == null ? "" : StartAppTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()));
        }
        // Index 0 is the only upload this test makes.
        Map<String, String> sent = backend().uploadedLogs().get(0);
        assertEquals("The mirrors do not fold", sent.get("problem_description"));
        assertEquals("ann@example.com", sent.get("user_email"));
        assertTrue(shown, shown.contains(logId));
    }

    /** From an app older than the version that the server announces: Send asks to update first and sends nothing; Update opens the store. */
    @Test
    public void uploadLogFromAnOutdatedAppAsksToUpdateFirst() throws Exception {
        // The server's prodVersion is set to a value the test treats as newer than the app, and
        // checkVersion loads it before the screens open.
        backend().setVersionField("prodVersion", 840100);
        GarageTest.checkVersion();
        try {
            MoreActivity more = openMore();
            UploadLogActivity upload = open(UploadLogActivity.class, click(more, R.id.upload_log_item));
            SignInTest.type(upload, upload.getString(R.string.email_hint), "ann@example.com");
            SignInTest.type(upload, upload.getString(R.string.upload_log_description_hint), "The mirrors do not fold");
            StartAppTest.click(upload, upload.getString(R.string.setting_report_send));
            // Waiting for the Update button ensures the dialog is fully shown before its texts are
            // checked.
            StartAppTest.idleUntil(() -> GarageTest.dialogTexts().contains("Update"));
            assertTrue(GarageTest.dialogTexts().toString(), GarageTest.dialogTexts().contains(upload.getString(R.string.error_old_version_log_upload)));
            StartAppTest.tap(GarageTest.dialogView().findViewById(R.id.dialog_positive_button));
            // The positive button opens the store page through a market URI for the app's package.
            assertEquals("market://details?id=com.velveria.carista", next(upload).getDataString());
            assertTrue(backend().uploadedLogs().isEmpty());
        } finally {
            // The static version fields are cleared even on failure, so later tests do not see the
            // app as outdated.
            App.versionInfo = App.latestVersionInfo = null;
        }
    }

    /** With the log server down: the upload fails, the user is told so and can send again. */
    @Test
    public void uploadLogWithTheLogServerDownSaysSoAndCanSendAgain() throws Exception {
        MoreActivity more = openMore();
        UploadLogActivity upload = open(UploadLogActivity.class, click(more, R.id.upload_log_item));
        SignInTest.type(upload, upload.getString(R.string.email_hint), "ann@example.com");
        SignInTest.type(upload, upload.getString(R.string.upload_log_description_hint), "The mirrors do not fold");
        // The backend is stopped after the form is filled, so only the send itself meets the
        // failure.
        backend().stop();
        StartAppTest.click(upload, upload.getString(R.string.setting_report_send));
        String failed = upload.getString(R.string.upload_failed);
        StartAppTest.idleUntil(() -> failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the failure the submit button is visible and enabled again, so the user can retry.
        assertTrue(upload.binding.submitButton.isShown() && upload.binding.submitButton.isEnabled());
    }

    /** The page that the onboarding pager shows, once its scroll has settled. */
    private static OnboardingViewHolder page(OnboardingContainerActivity onboarding) {
        // Idling for a second lets the pager's scroll animation settle before the current page is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pager's first child is the RecyclerView that holds the pages. A view holder is found
        // only for a position that has been laid out.
        RecyclerView pages = (RecyclerView) onboarding.viewPager.getChildAt(0);
        return (OnboardingViewHolder) pages.findViewHolderForAdapterPosition(onboarding.viewPager.getCurrentItem());
    }

    @Test
    public void onboardingPagesThroughAndSkips() throws Exception {
        OnboardingContainerActivity onboarding = Robolectric.buildActivity(OnboardingContainerActivity.class).setup().get();
        assertEquals(onboarding.getString(R.string.onboarding_title_1), page(onboarding).titleView.getText().toString());
        StartAppTest.tap(page(onboarding).continueButton);
        assertEquals(onboarding.getString(R.string.onboarding_title_2), page(onboarding).titleView.getText().toString());
        StartAppTest.tap(page(onboarding).skipButton);
        assertTrue(onboarding.isFinishing());
        // Skipping records in preferences that onboarding was shown.
        assertTrue(onboarding.getSharedPreferences("CarTalkPrefs", 0).getBoolean("carista.app_onboarding_shown", false));

        OnboardingContainerActivity again = Robolectric.buildActivity(OnboardingContainerActivity.class).setup().get();
        // Three taps on Continue move from page 1 to page 4, re-reading the current page after
        // each tap.
        for (int i = 0; i < 3; i++) StartAppTest.tap(page(again).continueButton);
        OnboardingViewHolder last = page(again);
        assertEquals(again.getString(R.string.onboarding_title_4), last.titleView.getText().toString());
        // On the last page Continue reads Done and Skip is gone, so tapping it finishes
        // onboarding.
        assertEquals(again.getString(R.string.done), last.continueButton.getText().toString());
        assertEquals(View.GONE, last.skipButton.getVisibility());
        StartAppTest.tap(last.continueButton);
        assertTrue(again.isFinishing());
    }
}
