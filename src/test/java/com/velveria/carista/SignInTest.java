package com.velveria.carista;

import static com.velveria.carista.StartAppTest.await;
import static com.velveria.carista.StartAppTest.click;
import static com.velveria.carista.StartAppTest.networkAvailable;
import static com.velveria.carista.StartAppTest.repository;
import static com.velveria.carista.StartAppTest.signIn;
import static com.velveria.carista.StartAppTest.texts;
import static com.velveria.carista.StartAppTest.waitFor;
import static com.velveria.carista.TestApp.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import auth.ApiResult;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.OTPTextInput;
import java.util.HashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** Sign-in from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInTest {
    private static final String PASSWORD = "secret-pass-1";
    private static int users;
    private final String email = "ann" + (++users) + "@example.com";

    /** Opens the screen that the app started last (waiting for it), as the system does. */
    static Activity next() throws Exception {
        Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Activity activity = Robolectric.buildActivity(resolve(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velveria.carista");
        Activity activity = Robolectric.buildActivity(AuthorizeActivity.class, launch).setup().get();
        networkAvailable();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void type(CaristaEditText field, String text) {
        field.editText.setText(text);
    }

    /** The field's text as it shows (a password's transformation applied). */
    static String seen(CaristaEditText field) {
        android.text.method.TransformationMethod shown = field.editText.getTransformationMethod();
        return String.valueOf(shown == null ? field.editText.getText() : shown.getTransformation(field.editText.getText(), field.editText));
    }

    /** Types into the field that shows the hint, as a user tells the fields apart. */
    static void type(Activity screen, String hint, String text) {
        CaristaEditText field = field(screen.getWindow().getDecorView(), hint);
        assertTrue("no field shows " + hint, field != null && field.isShown());
        type(field, text);
    }

    static CaristaEditText field(View view, String hint) {
        if (view instanceof CaristaEditText && hint.equals(String.valueOf(((CaristaEditText) view).textInputLayout.getHint()))) return (CaristaEditText) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            CaristaEditText found = field(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether no dialog shows (neither a modal nor the busy spinner). */
    static boolean noDialogShows() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    /** Whether no dialog that shows holds the text. */
    static boolean noDialogShows(String text) {
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView(), new ArrayList<>()).contains(text));
    }

    /** Waits for the latest dialog that shows and holds the text, as the user waits for it; fails when none comes. */
    static Dialog modal(String text) throws Exception {
        return waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && texts(shown.get(i).getWindow().getDecorView(), new ArrayList<>()).contains(text)) return shown.get(i);
            }
            return null;
        });
    }

    /** The e-mail log-in screen, from the app's start. */
    static LogInActivity logInScreen() throws Exception {
        click(launch(), "Continue with email");
        return (LogInActivity) next();
    }

    /** The register screen, from the log-in screen's sign-up link, with the form filled in for this user. */
    RegisterActivity registerForm(String firstName) throws Exception {
        LogInActivity logIn = logInScreen();
        assertTrue(StartAppTest.shown(logIn), StartAppTest.shown(logIn).contains("Don't have an account?"));
        click(logIn, "Register");
        RegisterActivity register = (RegisterActivity) next();
        type(register, "First name", firstName);
        type(register, "Last name", "Lee");
        type(register, "E-mail", email);
        type(register, "Password", PASSWORD);
        type(register, "Repeat the password", PASSWORD);
        return register;
    }

    /** The same, sent. */
    RegisterActivity sendRegisterForm(String firstName) throws Exception {
        RegisterActivity register = registerForm(firstName);
        click(register, "Register");
        return register;
    }

    /** A log-in screen rebuilt from its saved state (the phone turned, a day/night switch) shows each text in its own field or none, and no password in clear. */
    @Test
    public void aRebuiltLogInFormKeepsThePasswordOutOfTheEmailField() throws Exception {
        LogInActivity logIn = logInScreen();
        type(logIn, "E-mail", email);
        type(logIn, "Password", PASSWORD);
        android.os.Bundle saved = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(logIn, saved);
        View root = Robolectric.buildActivity(LogInActivity.class, logIn.getIntent()).setup(saved).get().getWindow().getDecorView();
        assertTrue(seen(field(root, "E-mail")), Arrays.asList("", email).contains(seen(field(root, "E-mail"))));
        assertTrue(seen(field(root, "Password")), !seen(field(root, "Password")).contains(PASSWORD));
    }

    @Test
    public void newUserRegistersEntersTheEmailCodeAndIsSignedIn() throws Exception {
        sendRegisterForm("Ann");
        enterCode((OtpVerificationActivity) next(), backend().lastEmailCode(email));
        assertEquals(ConnectActivity.class, next().getClass());
        assertTrue(backend().isEmailVerified(email) && repository().isLoggedIn());
    }

    @Test
    public void registeringATakenEmailShowsTheServersMessageOnTheField() throws Exception {
        register();
        RegisterActivity register = sendRegisterForm("Bob");
        waitFor(() -> texts(register.getWindow().getDecorView(), new ArrayList<>()).contains("The e-mail address is already taken."));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registeringWithTheServerDownShowsTheNoInternetToastAndFreesTheScreen() throws Exception {
        RegisterActivity register = registerForm("Ann");
        backend().stop();
        click(register, "Register");
        waitFor(() -> register.getString(R.string.error_contact_backend_no_internet).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(noDialogShows());
    }

    /** A first start shows the onboarding; its close icon leads on to the authorization step. */
    @Test
    public void aFirstStartShowsTheOnboardingUntilItIsClosed() throws Exception {
        View close = launch().findViewById(R.id.iv_auth_onboarding_close);
        StartAppTest.idleUntil(close::isShown);
        StartAppTest.tap(close);
        assertTrue(!close.isShown());
    }

    @Test
    public void loggingInWithTheServerDownShowsTheNoInternetModalAndFreesTheScreen() throws Exception {
        LogInActivity logIn = logInScreen();
        type(logIn, "E-mail", email);
        type(logIn, "Password", PASSWORD);
        backend().stop();
        click(logIn, "Log in");
        clickInModal(logIn.getString(R.string.ok_action));
        assertTrue(noDialogShows());
    }

    @Test
    public void signedOutUserLogsInWithThePassword() throws Exception {
        account();
        LogInActivity logIn = logInScreen();
        type(logIn, "E-mail", email);
        type(logIn, "Password", PASSWORD);
        // The typed password shows as dots until the field's toggle is tapped.
        CaristaEditText password = field(logIn.getWindow().getDecorView(), "Password");
        assertEquals("\u2022".repeat(PASSWORD.length()), seen(password));
        StartAppTest.tap(password.findViewById(R.id.text_input_end_icon));
        assertEquals(PASSWORD, seen(password));
        click(logIn, "Log in");
        assertEquals(ConnectActivity.class, next().getClass());
        assertTrue(repository().isLoggedIn());
    }

    @Test
    public void logInShowsTheEmptyFieldsCheckAndTheWrongPasswordsError() throws Exception {
        account();
        LogInActivity logIn = logInScreen();
        type(logIn, "E-mail", email);
        click(logIn, "Log in");
        List<String> shown = texts(logIn.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(logIn.getString(R.string.required_field)));
        type(logIn, "Password", "wrong-password");
        click(logIn, "Log in");
        modal(logIn.getString(R.string.modal_no_account_title));
        assertTrue(!repository().isLoggedIn());
    }

    /** A mistyped code gives its modal; after OK the user deletes the last two digits and types them anew. */
    @Test
    public void forgottenPasswordSetsANewPasswordThatLogsIn() throws Exception {
        account();
        LogInActivity logIn = logInScreen();
        click(logIn, "Forgot password?");
        ForgottenPasswordActivity forgotten = (ForgottenPasswordActivity) next();
        type(forgotten, "E-mail", email);
        click(forgotten, "Send code");
        clickInModal(forgotten.getString(R.string.ok_action));
        OtpVerificationActivity otp = (OtpVerificationActivity) next();
        String code = backend().lastPasswordCode(email);
        enterCode(otp, code.substring(0, 3) + (code.endsWith("00") ? "11" : "00"));
        clickInModal(otp.getString(R.string.ok_action));
        assertTrue(noDialogShows());
        typeCode(otp, ""); // a touch on the full boxes activates the last one
        pressDelete(otp);
        pressDelete(otp);
        typeDigits(otp, code.substring(3));
        click(otp, "Verify");
        CreateNewPasswordActivity create = (CreateNewPasswordActivity) next();
        type(create, "New password", "new-secret-2");
        click(create, "Save password");
        clickInModal(create.getString(R.string.ok_action));
        assertEquals(ConnectActivity.class, next().getClass());
        await((scope, c) -> repository().logout(c));
        assertTrue(await((scope, c) -> repository().login(email, "new-secret-2", c)) instanceof ApiResult.ApiSuccess);
    }

    /** From the start screen through Google's sign-in, for an identity that the server knows by the token; gives the start screen. */
    Activity signInWithGoogleFromTheStart(String idToken, String identityEmail) throws Exception {
        backend().addOAuthIdentity("google", idToken, identityEmail, "Ann", "Lee");
        Activity authorize = launch();
        click(authorize, "Continue with Google");
        signInWithGoogle(authorize, idToken);
        return authorize;
    }

    @Test
    public void googleSignInThroughItsStandInSignsIn() throws Exception {
        signInWithGoogleFromTheStart("google-id-token", email);
        assertEquals(ConnectActivity.class, next().getClass());
        assertTrue(repository().isLoggedIn() && backend().accountExists(email));
    }

    @Test
    public void unverifiedUserLoggingInGetsAnEmailCodeAndCanHaveItResent() throws Exception {
        OtpVerificationActivity otp = codeScreenOfUnverifiedUser();
        click(otp, "Resend code");
        clickInModal(otp.getString(R.string.ok_action));
        enterCode(otp, backend().lastEmailCode(email));
        assertEquals(ConnectActivity.class, next().getClass());
        assertTrue(backend().isEmailVerified(email) && repository().isLoggedIn());
    }

    @Test
    public void aWrongCodeShowsItsModal() throws Exception {
        OtpVerificationActivity otp = codeScreenOfUnverifiedUser();
        enterCode(otp, backend().lastEmailCode(email).equals("00000") ? "11111" : "00000");
        modal(otp.getString(R.string.modal_otp_incorrect_title));
        assertTrue(!backend().isEmailVerified(email) && !repository().isLoggedIn());
    }

    /** The server out of reach when the code is sent: only the try-again modal shows, not the incorrect-code one. */
    @Test
    public void aCodeSentWithTheServerDownShowsOnlyTheTryAgainModal() throws Exception {
        OtpVerificationActivity otp = codeScreenOfUnverifiedUser();
        String code = backend().lastEmailCode(email);
        backend().stop();
        enterCode(otp, code);
        modal(otp.getString(R.string.could_not_reach_cc_server));
        assertTrue(noDialogShows(otp.getString(R.string.modal_otp_incorrect_title)));
    }

    /** The server out of reach when the code is to be sent again: the try-again modal, not that it was sent. */
    @Test
    public void aResendWithTheServerDownShowsTheTryAgainModal() throws Exception {
        OtpVerificationActivity otp = codeScreenOfUnverifiedUser();
        backend().stop();
        click(otp, "Resend code");
        modal(otp.getString(R.string.could_not_reach_cc_server));
        assertTrue(noDialogShows(otp.getString(R.string.modal_otp_sent_again_title)));
    }

    /** Log in with an account whose e-mail is not verified yet (421): the server e-mails a code and the code screen opens. */
    OtpVerificationActivity codeScreenOfUnverifiedUser() throws Exception {
        register();
        LogInActivity logIn = logInScreen();
        type(logIn, "E-mail", email);
        type(logIn, "Password", PASSWORD);
        click(logIn, "Log in");
        return (OtpVerificationActivity) next();
    }

    @Test
    public void facebookSignInThroughItsStandInSignsIn() throws Exception {
        backend().addOAuthIdentity("fb", "facebook-token", email, "Ann", "Lee");
        Activity authorize = launch();
        click(authorize, "Continue with Facebook");
        // Facebook's log-in screen answers with an access token for the permissions that the app asked for.
        Intent logIn = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        LoginClient.Request request = logIn.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken("facebook-token", request.getApplicationId(), "ann", request.getPermissions(), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        shadowOf(authorize).receiveResult(logIn, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
        assertEquals(ConnectActivity.class, next().getClass());
        assertTrue(repository().isLoggedIn() && backend().accountExists(email));
    }

    @Test
    public void googleAccountWithoutEmailGetsTheMissingEmailModal() throws Exception {
        Activity authorize = signInWithGoogleFromTheStart("token-without-email", null);
        modal(authorize.getString(R.string.modal_missing_fb_email_access));
        assertTrue(!repository().isLoggedIn());
        clickInModal("Retry");
        assertTrue(noDialogShows());
        click(authorize, "Continue with email");
        assertEquals(LogInActivity.class, next().getClass());
    }

    /** Google's sign-in screen (not on this host) answers with the picked account and its ID token. */
    void signInWithGoogle(Activity authorize, String idToken) throws Exception {
        Intent signIn = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        GoogleSignInAccount account = GoogleSignInAccount.zaa(null, idToken, email, "Ann Lee", "Ann", "Lee", null, Long.MAX_VALUE / 1000, "ann", new HashSet<>());
        shadowOf(authorize).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
    }

    /** A verified account, made through the app's own API with the code the server e-mailed; signed in, then out. */
    void account() throws Exception {
        signIn("Ann", "Lee", email, PASSWORD);
        await((scope, c) -> repository().logout(c));
    }

    /** Registers through the app's own API; the server e-mails the verification code. */
    void register() throws Exception {
        StartAppTest.register("Ann", "Lee", email, PASSWORD);
    }

    static void clickInModal(String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        modal(text).getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        StartAppTest.tap(found.get(0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code typed into the boxes, then Verify. */
    static void enterCode(OtpVerificationActivity screen, String code) {
        typeCode(screen, code);
        click(screen, "Verify");
    }

    /** A tap on the code's boxes, then the digits typed. */
    static void typeCode(Activity screen, String code) {
        OTPTextInput input = find(screen.getWindow().getDecorView(), OTPTextInput.class);
        ViewGroup boxes = input.findViewById(R.id.labels_container);
        boxes.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        boxes.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        typeDigits(screen, code);
    }

    /** Each digit goes into the box that has the focus then, as the keyboard types it. */
    static void typeDigits(Activity screen, String digits) {
        for (int i = 0; i < digits.length(); i++) ((EditText) screen.getWindow().getDecorView().findFocus()).setText(digits.substring(i, i + 1));
    }

    /** The keyboard's delete key. */
    static void pressDelete(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
