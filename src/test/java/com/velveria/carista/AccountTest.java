/*
 * Drives the account and unlock screens through Robolectric while the app talks to TestApp's
 * StandInBackend, which the tests also read and change: restricted countries, stopping it, SFD
 * activation. Each test starts signed in through StartAppTest.signIn. openAccount builds a start
 * screen and then an account screen from IntentCreator's intents, and waits until the view model
 * is idle. Tests tap views, hand activity results back by hand through the shadows, and check
 * shown texts, started intents and backend state.
 */
package com.velveria.carista;

import static com.velveria.carista.StartAppTest.call;
import static com.velveria.carista.StartAppTest.click;
import static com.velveria.carista.StartAppTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velveria.carista.ui.CaristaEditText;

import java.util.ArrayList;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import auth.ApiResult;
import stubs.server.StandInBackend;

/**
 * For a user who registered and signed in through the app's own code: the account screen (from the intent that
 * the More tab's avatar posts, over the signed-in start screen), additional account info, two-factor set-up and the
 * protected-setting unlock screen (from Main's Customize: the stand-in car's protected welcome text).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {
    /**
     * The credentials that signIn registers and uses; later backend checks and logins reuse them.
     */
    static final String EMAIL = "ada@example.com", PASSWORD = "analytical1";

    /**
     * The same backend the app under test calls, so codes it sent and accounts it holds can be
     * read here.
     */
    private final StandInBackend backend = TestApp.backend();

    @Before
    public void signIn() throws Exception {
        // The network is marked available before signing in, so each test begins with a signed-in
        // user and a reachable network.
        StartAppTest.networkAvailable();
        StartAppTest.signIn("Ada", "Lovelace", EMAIL, PASSWORD);
    }

    /** Idles until the screen's view model is no longer busy. */
    static void waitIdle(BaseViewModel viewModel) throws InterruptedException {
        // A null busy value counts as busy, so the wait also covers the time before the view model
        // first reports.
        idleUntil(() -> viewModel.busyMutable.getValue() != null && !viewModel.busyMutable.getValue().value);
    }

    static List<String> shown(Activity activity) {
        // Collects every text under the window's decor view into a fresh list, which
        // StartAppTest.texts fills and returns.
        return StartAppTest.texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * The start screen of a signed-in user (IntentCreator.startIntent: Connect), then the account screen from the
     * intent that the More tab's avatar posts (IntentCreator.accountIntent).
     */
    static AccountActivity openAccount() throws InterruptedException {
        // Built from the running app and its auth repository, so the intents match what a
        // signed-in user gets.
        app.vehicle.IntentCreator creator = new app.vehicle.IntentCreator(App.instance, App.instance.authRepositoryProvider.get());
        // The start screen is set up first, so the account screen opens over it as it does in the
        // app.
        Robolectric.buildActivity(ConnectActivity.class, creator.startIntent()).setup();
        Intent intent = creator.accountIntent();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        // Marked available again after both screens are set up, before waiting for the profile
        // load to finish.
        StartAppTest.networkAvailable();
        waitIdle(account.viewModel);
        return account;
    }

    @Test
    public void theAccountShowsTheProfileAndAnEditSavesAndShowsAfterAReload() throws Exception {
        AccountActivity account = openAccount();
        System.out.println("Screen " + shown(account));
        // The assertion message lists the shown texts, so a failure prints what the screen held;
        // both stored names must show.
        assertTrue(shown(account).toString(), shown(account).contains("Ada") && shown(account).contains("Lovelace"));
        // Without contact details the phone and the address do not show, and a name alone saves.
        assertTrue(!account.binding.phoneNumberComponent.isShown() && !account.binding.addressComponent.isShown());
        ((CaristaEditText) account.findViewById(R.id.et_first_name)).setText("Grace");
        StartAppTest.tap(account.findViewById(R.id.btn_save));
        waitIdle(account.viewModel);
        // A fresh screen loads the profile again, so the saved name must come from the backend,
        // not from the edited field.
        AccountActivity reloaded = openAccount();
        assertTrue(shown(reloaded).toString(), shown(reloaded).contains("Grace"));
        // The saved name is the screen's new starting value: typing back the old one is a change to save.
        ((CaristaEditText) account.findViewById(R.id.et_first_name)).setText("Ada");
        StartAppTest.tap(account.findViewById(R.id.btn_save));
        waitIdle(account.viewModel);
        // A third load shows the earlier name again, so the second save reached the backend.
        assertTrue(shown(openAccount()).contains("Ada"));
    }

    @Test
    public void aPickedAvatarIsSavedAndShowsAfterAReload() throws Exception {
        AccountActivity account = openAccount();
        // Tapping the avatar must start a pick request for a result, checked below as
        // ACTION_GET_CONTENT.
        StartAppTest.tap(account.findViewById(R.id.avatar_view));
        idleUntil(() -> shadowOf(account).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 600 by 1200 solid blue bitmap, encoded as PNG, serves as the picked image.
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(600, 1200, android.graphics.Bitmap.Config.ARGB_8888);
        image.eraseColor(android.graphics.Color.BLUE);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/1");
        // The content resolver shadow serves the PNG bytes for this URI, so the screen can open
        // what the pick result names.
        shadowOf(account.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the URI as data, as a picker would.
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idleUntil(() -> account.viewModel.getAccount().isSaveEnabled());
        StartAppTest.tap(account.findViewById(R.id.btn_save));
        waitIdle(account.viewModel);
        // A freshly loaded screen has a photo, so the image reached the backend.
        assertTrue(openAccount().viewModel.getAccount().getPhotoData().getPhoto() != null);
    }

    @Test
    public void anEmptyFirstNameIsRefused() throws Exception {
        AccountActivity account = openAccount();
        ((CaristaEditText) account.findViewById(R.id.et_first_name)).setText("");
        StartAppTest.tap(account.findViewById(R.id.btn_save));
        waitIdle(account.viewModel);
        // The required-field error shows on the same screen after the tap.
        assertTrue(shown(account).toString(), shown(account).contains("This field is required."));
        // A reload still shows the stored name, so the empty name was not stored.
        assertTrue(shown(openAccount()).contains("Ada"));
    }

    @Test
    public void aPhoneEditSavesAndASaveFromARestrictedCountryShowsTheRestrictedCountryModal() throws Exception {
        // Contact details are saved through the app repository before the screen opens, so the
        // screen starts with a phone number and an address in country "DE".
        ApiResult<?, ?> saved = call((s, c) -> App.instance.appRepositoryProvider.get().updateProfile("Ada", "Lovelace", null,
                new app.dto.ContactDetailsDto("Unter den Linden 1, Berlin", "DE", "place-1", "+49", "301234567"), c));
        // String.valueOf puts the result in the failure message.
        assertTrue(String.valueOf(saved), saved instanceof ApiResult.ApiSuccess);
        AccountActivity edit = openAccount();
        assertTrue(shown(edit).toString(), shown(edit).containsAll(List.of("+49", "301234567", "Unter den Linden 1, Berlin")));
        // A cleared phone shows its error under the field and nothing is saved.
        edit.binding.phoneNumberComponent.phoneView.setText("");
        StartAppTest.tap(edit.binding.saveButton);
        assertTrue(shown(edit).toString(), shown(edit).contains(edit.getString(R.string.empty_input)));
        // A reload still shows the stored number, so the empty phone was not saved.
        assertTrue(shown(openAccount()).contains("301234567"));
        edit.binding.phoneNumberComponent.phoneView.setText("307654321");
        StartAppTest.tap(edit.binding.saveButton);
        waitIdle(edit.viewModel);
        // Restricted only after the new number is stored, so that save went through and the next
        // save from a profile in that country is refused.
        backend.setRestrictedCountries(java.util.Set.of("DE"));
        AccountActivity account = openAccount();
        assertTrue(shown(account).toString(), shown(account).contains("307654321"));
        ((CaristaEditText) account.findViewById(R.id.et_first_name)).setText("Grace");
        StartAppTest.tap(account.findViewById(R.id.btn_save));
        waitIdle(account.viewModel);
        // Waits for a dialog first, because shownInModal reads the latest dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(shownInModal().toString(), shownInModal().contains(account.getString(R.string.restricted_country_title)));
        // A reload still shows the earlier first name, so the refused save stored nothing.
        assertTrue(shown(openAccount()).contains("Ada"));
    }

    @Test
    public void changePasswordSendsACodeAndOpensTheCodeScreen() throws Exception {
        AccountActivity account = openAccount();
        StartAppTest.tap(account.findViewById(R.id.btn_change_password));
        waitIdle(account.viewModel);
        // Read right after the idle wait, so the code screen must be the next activity started.
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(OtpVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The backend holds a password code for the address, so the request reached it.
        assertTrue(backend.lastPasswordCode(EMAIL) != null);
        // The code screen learns which address the code went to from its configuration extra.
        assertEquals(EMAIL, ((OtpVerificationActivity.Configuration) next.getSerializableExtra("configuration")).getEmail());
    }

    /** With the server down the profile cannot load: the no-internet modal's OK closes the screen, which has nothing to edit. */
    @Test
    public void anAccountThatCannotLoadClosesAfterTheNoInternetModal() throws Exception {
        // Stopped before the screen is built, so the very first profile load fails.
        backend.stop();
        // Built straight from the account intent, with no start screen beneath it.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new app.vehicle.IntentCreator(App.instance, App.instance.authRepositoryProvider.get()).accountIntent()).setup().get();
        // Waits for a dialog that carries the no-internet title, not just any dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && shownInModal().contains(account.getString(R.string.modal_no_internet_connection_title)));
        clickInModal(account.getString(R.string.ok_action));
        idleUntil(account::isFinishing);
        assertTrue(account.isFinishing());
    }

    static List<String> shownInModal() {
        // Precondition: a dialog must have been shown; with none, getLatestDialog gives null and
        // this throws.
        return StartAppTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
    }

    /** Clicks the last view of the shown modal that carries the text (its button; a title with the same text comes first). */
    static void clickInModal(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // With no match, get(-1) throws IndexOutOfBoundsException; with two matches, index 1 is
        // tapped.
        StartAppTest.tap(found.get(found.size() - 1));
    }

    static void assertAuthorizeWithTaskCleared(Intent next) {
        assertEquals(AuthorizeActivity.class.getName(), next.getComponent().getClassName());
        // Masking keeps only the two flags, so other flags on the intent do not matter, but both
        // must be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void logOutLandsOnAuthorize() throws Exception {
        AccountActivity account = openAccount();
        StartAppTest.tap(account.findViewById(R.id.btn_logout));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        clickInModal("Log out");
        idleUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        assertAuthorizeWithTaskCleared(shadowOf(account).getNextStartedActivity());
        // The repository itself must report signed out, not only the screen having moved on.
        assertTrue(!App.instance.authRepositoryProvider.get().isLoggedIn());
    }

    @Test
    public void deleteAccountLandsOnAuthorizeAndTheAccountCanNoLongerLogIn() throws Exception {
        AccountActivity account = openAccount();
        StartAppTest.tap(account.findViewById(R.id.btn_delete_acc));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // A user without a subscription is not offered the manage-subscription action.
        assertTrue(!shownInModal().contains(account.getString(R.string.modal_delete_account_manage_subscription_action)));
        clickInModal("Delete account");
        idleUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        assertAuthorizeWithTaskCleared(shadowOf(account).getNextStartedActivity());
        // The backend no longer holds the account, and a login through the app's repository is
        // refused with an ApiError.
        assertTrue(!backend.accountExists(EMAIL));
        ApiResult<?, ?> login = call((s, c) -> App.instance.authRepositoryProvider.get().login(EMAIL, PASSWORD, c));
        assertTrue(String.valueOf(login), login instanceof ApiResult.ApiError);
    }

    /** The welcome text's screen that the last openUnlockSetting opened. */
    static org.robolectric.android.controller.ActivityController<ChangeTextSettingActivity> changing;

    /** The unlock screen as a user meets it: Main's Customize, the vehicle's protected (SFD) welcome text, its unlock button. */
    static UnlockSettingActivity openUnlockSetting() throws Exception {
        VehicleToolsTest.pairAdapter();
        ShowSettingsActivity settings = VehicleToolsTest.openSettings("Instruments");
        String protectedSetting = settings.getString(R.string.setting_welcome_text);
        idleUntil(() -> StartAppTest.shown(settings).contains(protectedSetting));
        VehicleToolsTest.click(settings, protectedSetting);
        // Built from the intent the settings screen started, and its controller is kept in
        // changing.
        changing = Robolectric.buildActivity(ChangeTextSettingActivity.class, StartAppTest.next(settings)).setup();
        ChangeTextSettingActivity change = changing.get();
        StartAppTest.networkAvailable();
        idleUntil(() -> change.binding.saveButton.isShown()); // the server's unlock status shows the Unlock button
        System.out.println("Screen ChangeTextSettingActivity: " + StartAppTest.shown(change));
        click(change, "Unlock");
        // The unlock screen is built from the change screen's next started intent.
        UnlockSettingActivity unlock = StartAppTest.next(change, UnlockSettingActivity.class);
        changing.pause(); // under the unlock screen
        // Returns once the unlock screen's view model is idle, with its steps loaded.
        waitIdle(unlock.viewModel);
        return unlock;
    }

    /** The code screen as Enable2fa's continue button opens it. */
    static Validate2faActivity openValidate(Enable2faActivity enable) throws InterruptedException {
        // Each call taps continue and builds a new code screen from the next started intent, so
        // two calls give two separate screens.
        StartAppTest.tap(enable.binding.continueButton);
        idleUntil(() -> shadowOf(enable).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(Validate2faActivity.class, shadowOf(enable).getNextStartedActivity()).setup().get();
    }

    /** The screen that an unlock step opens from the unlock screen. */
    static <T extends Activity> T openUnlockStep(UnlockSettingActivity unlock, int step, Class<T> screen) throws Exception {
        // Steps are found by their shown text, the string resource step.
        click(unlock, unlock.getString(step));
        idleUntil(() -> shadowOf(unlock).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(screen, shadowOf(unlock).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anUnpaidUserIsAskedForEveryUnlockStepAndProAndHardwareOpenPricingAndTheShop() throws Exception {
        UnlockSettingActivity unlock = openUnlockSetting();
        // A user without contact details, two-factor or Pro sees all four steps and the SFD
        // explanation.
        assertTrue(shown(unlock).toString(), shown(unlock).containsAll(List.of(unlock.getString(R.string.unlock_step_contact_details),
                unlock.getString(R.string.unlock_step_two_factor), unlock.getString(R.string.unlock_step_pro), unlock.getString(R.string.unlock_step_hardware), unlock.getString(R.string.what_is_sfd))));
        click(unlock, unlock.getString(R.string.unlock_step_pro));
        idleUntil(() -> shadowOf(unlock).peekNextStartedActivity() != null);
        assertEquals(PricingActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
        click(unlock, unlock.getString(R.string.unlock_step_hardware));
        idleUntil(() -> shadowOf(unlock).peekNextStartedActivity() != null);
        Intent shop = shadowOf(unlock).getNextStartedActivity();
        // The hardware step opens the web view at the shop URL passed in url_web_view.
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(unlock.getString(R.string.url_buy_hardware), shop.getStringExtra("url_web_view"));
    }

    @Test
    public void aSubscriberDeletingTheAccountCanManageTheSubscriptionInTheWebView() throws Exception {
        AccountActivity account = openAccount();
        com.adapty.Adapty.grantAccessLevel("premium", "carista_pro_yearly");
        // Waits for the repository to report a subscription; the cast requires its state to be a
        // ConnectionState.
        idleUntil(() -> ((billing.OperationState.ConnectionState) account.viewModel.subscriptionRepository.getState().getValue()).hasSubscription);
        StartAppTest.tap(account.findViewById(R.id.btn_delete_acc));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // A subscriber is offered the manage-subscription action, which opens the web view instead
        // of deleting.
        clickInModal(account.getString(R.string.modal_delete_account_manage_subscription_action));
        idleUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        Intent web = shadowOf(account).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(account.getString(R.string.modal_url_manage_subscription_android), web.getStringExtra("url_web_view"));
        // The account still exists, so choosing manage did not delete it.
        assertTrue(backend.accountExists(EMAIL));
    }

    /**
     * A user without contact details goes through the unlock steps (contact details, two-factor set-up)
     * to an unlocked welcome text, changes it (unpaid, Save opens pricing; after a purchase it is written) and reads it
     * back.
     */
    @Test
    public void theUnlockStepsUnlockTheWelcomeTextWhichChangesAndReadsBack() throws Exception {
        UnlockSettingActivity unlock = openUnlockSetting();
        AdditionalAccountInfoActivity info = openUnlockStep(unlock, R.string.unlock_step_contact_details, AdditionalAccountInfoActivity.class);
        waitIdle(info.viewModel);
        ((android.widget.TextView) info.binding.phoneView.codeView.findViewById(R.id.auto_complete_text_view)).setText("+49");
        info.binding.phoneView.phoneView.setText("301234567");
        // The test plays the place search: the user cancels it once, taps the address again and picks one in Germany.
        info.binding.addressView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // The first search is answered with RESULT_CANCELED and no data.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        info.binding.addressView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // The second search returns a place in country "DE" through Autocomplete.resultIntent.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                com.google.android.libraries.places.widget.Autocomplete.resultIntent("place-1", "Unter den Linden 1, Berlin", "DE"));
        idleUntil(() -> info.binding.submitButton.isEnabled());
        StartAppTest.tap(info.binding.submitButton);
        idleUntil(info::isFinishing);
        // The finished screen's result carries updated = true.
        assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("updated", false));
        // Back on the unlock screen (the system hands it the step's result) the step is done.
        shadowOf(unlock).receiveResult(info.getIntent(), Activity.RESULT_OK, shadowOf(info).getResultIntent());
        waitIdle(unlock.viewModel);
        // The contact-details step no longer shows once the result is handled.
        assertTrue(shown(unlock).toString(), !shown(unlock).contains(unlock.getString(R.string.unlock_step_contact_details)));
        // Two-factor set-up shows the key; a wrong code is refused, the right one enables it.
        Enable2faActivity enable = openUnlockStep(unlock, R.string.unlock_step_two_factor, Enable2faActivity.class);
        waitIdle(enable.viewModel);
        String key = enable.binding.securityKeyText.getText().toString();
        // The key must be at least 16 characters long and visible on screen.
        assertTrue(shown(enable).toString(), key.length() >= 16 && shown(enable).contains(key));
        // This first code screen takes the wrong code; a second one takes the right code.
        Validate2faActivity wrong = openValidate(enable);
        // The code screen's support link opens the upload log.
        shadowOf(wrong).clearNextStartedActivities(); // (the steps' screens, the address search among them)
        click(wrong, wrong.getString(R.string.customer_support));
        idleUntil(() -> shadowOf(wrong).peekNextStartedActivity() != null);
        assertEquals(UploadLogActivity.class.getName(), shadowOf(wrong).getNextStartedActivity().getComponent().getClassName());
        // StandInBackend.totp gives the current code for the key. The typed code is "123456"
        // unless that is the current code, in which case it is "654321", so it is always wrong.
        SignInTest.typeCode(wrong, StandInBackend.totp(key, System.currentTimeMillis()).equals("123456") ? "654321" : "123456");
        StartAppTest.tap(wrong.binding.button);
        waitIdle(wrong.viewModel);
        // The refusal shows as a toast, not as a modal.
        assertEquals(wrong.getString(R.string.validate_2fa_invalid_code), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Validate2faActivity validate = openValidate(enable);
        // The current code for the key at this moment, which the backend accepts.
        SignInTest.typeCode(validate, StandInBackend.totp(key, System.currentTimeMillis()));
        StartAppTest.tap(validate.binding.button);
        waitIdle(validate.viewModel);
        // The success modal's OK closes the code screen.
        SignInTest.clickInModal(validate.getString(R.string.ok_action));
        idleUntil(validate::isFinishing);
        // Results go back by hand and in order: code screen to Enable2fa, Enable2fa to the unlock
        // screen, then the unlock screen to the change screen.
        shadowOf(enable).receiveResult(validate.getIntent(), Activity.RESULT_OK, shadowOf(validate).getResultIntent());
        idleUntil(enable::isFinishing);
        // Pro and the Carista adapter are settled on the server (the stand-in's switch): it activates this phone.
        ApiResult<?, ?> device = call((s, c) -> App.instance.authRepositoryProvider.get().getDeviceData(c));
        // The device uid from getDeviceData is what the backend marks as activated.
        backend.setSfdActivated(((auth.DeviceData) ((ApiResult.ApiSuccess<?, ?>) device).getBody()).getUid(), true);
        shadowOf(unlock).receiveResult(enable.getIntent(), Activity.RESULT_OK, shadowOf(enable).getResultIntent());
        idleUntil(unlock::isFinishing);
        ChangeTextSettingActivity change = changing.get();
        shadowOf(change).receiveResult(unlock.getIntent(), Activity.RESULT_OK, shadowOf(unlock).getResultIntent());
        // The change screen is resumed only after it has its result, as when the unlock screen
        // closes over it.
        changing.resume();
        waitIdle(change.viewModel);
        // A text longer than the car takes (16 characters) shows its error under the field and is not taken: Save stays
        // with the earlier text, unchanged, so it stays off; a valid text clears the error.
        change.binding.textField.setText("WELCOME TO MY GOLF");
        idleUntil(() -> shown(change).contains(change.getString(R.string.error_text_too_long)));
        assertTrue(shown(change).toString(), !change.binding.cancelButton.isEnabled());
        // A 9-character text fits within the limit.
        change.binding.textField.setText("HELLO ADA");
        idleUntil(() -> !shown(change).contains(change.getString(R.string.error_text_too_long)));
        assertTrue(shown(change).toString(), !shown(change).contains(change.getString(R.string.error_text_too_long)));
        idleUntil(() -> change.binding.cancelButton.isEnabled()); // the typed text enables Save
        shadowOf(change).clearNextStartedActivities(); // (the steps' screens, the address search among them)
        // The started-activity list was cleared just above, so the next one is the one Save
        // starts.
        click(change, change.getString(R.string.save_action));
        idleUntil(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(PricingActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        com.adapty.Adapty.grantAccessLevel("premium", "carista_yearly");
        // Waits until the view model sees the full version before Save is tried again.
        idleUntil(change.viewModel::hasFullVersion);
        changing.pause().resume(); // back from pricing
        // With the full version, Save writes the text and the screen finishes.
        click(change, change.getString(R.string.save_action));
        idleUntil(change::isFinishing);
        // A fresh settings screen is opened, so the text shown was read again, not carried over
        // from the change screen.
        ShowSettingsActivity again = VehicleToolsTest.openSettings("Instruments");
        idleUntil(() -> StartAppTest.shown(again).contains("HELLO ADA"));
        System.out.println("Screen ShowSettingsActivity: " + StartAppTest.shown(again));
        assertTrue(StartAppTest.shown(again), StartAppTest.shown(again).contains("HELLO ADA"));
    }
}
