/*
 * Builds the Intents that move between the app's screens from one stored Context. Most methods
 * create an explicit Intent for one activity, add any extras and flags, and return it without
 * starting it. Several public methods are aliases that delegate to a shared builder. startIntent
 * asks the auth repository for the login state and picks the connect screen or the authorize
 * screen, and the root and start intents are built on top of it.
 */
package app.vehicle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velveria.carista.AccountActivity;
import com.velveria.carista.AuthorizeActivity;
import com.velveria.carista.ConnectActivity;
import com.velveria.carista.CreateNewPasswordActivity;
import com.velveria.carista.FordUpsellAdapterActivity;
import com.velveria.carista.LogInActivity;
import com.velveria.carista.NoDevicesFoundActivity;
import com.velveria.carista.OtpVerificationActivity;
import com.velveria.carista.RegisterActivity;
import com.velveria.carista.WebViewActivity;

import auth.AuthRepository;

import java.util.concurrent.FutureTask;

public final class IntentCreator {

    public final Context context;
    public final AuthRepository authRepository;

    public IntentCreator(Context context, AuthRepository authRepository) {
        this.context = context;
        this.authRepository = authRepository;
    }

    public final Intent accountIntent() {
        Context context = this.context;
        return new Intent(context, AccountActivity.class);
    }

    /**
     * Only bit 0 of mask is read: mask 3 gives useDefault true, and mask 2 gives false.
     */
    public static Intent connectIntent(IntentCreator creator, int mask) {
        boolean useDefault = (mask & 1) != 0;
        return ConnectActivity.createIntent(creator.context, null, useDefault);
    }

    public final Intent connectIntent(int mask) {
        return connectIntent(this, mask);
    }

    /**
     * Matches connectIntent with bit 0 set, since it passes true directly.
     */
    public final Intent connectIntent() {
        return ConnectActivity.createIntent(context, null, true);
    }

    /**
     * The first screen of a fresh task: the start screen with the back stack cleared
     * (NEW_TASK | CLEAR_TASK), used to relaunch after a process death.
     */
    public final Intent createRootIntent() {
        Intent intent = startIntent();
        // setFlags replaces, rather than adds to, any flags startIntent already set. Both branches
        // therefore end up with exactly NEW_TASK | CLEAR_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /** The same as createRootIntent, under the name the operation screens use. */
    public final Intent rootIntent() {
        return createRootIntent();
    }

    /** Shown when no adapter could be reached: where to get one, and reporting the problem. */
    public final Intent createCannotConnectIntent() {
        return new Intent(context, NoDevicesFoundActivity.class);
    }

    /**
     * Alias for startIntent, so it also runs the login check on the calling thread.
     */
    public final Intent start() {
        return startIntent();
    }

    public final Intent create(Class<?> screen) {
        return new Intent(context, screen);
    }

    public final Intent emptyIntent() {
        return new Intent();
    }

    /** A link shown inside the app's web view. */
    public final Intent createIntent(String url) {
        return webViewIntent(url);
    }

    /**
     * Same result as createIntent(String); both open the URL in WebViewActivity.
     */
    public final Intent createUrlIntent(String url) {
        return webViewIntent(url);
    }

    public final Intent createIntent(OtpVerificationActivity.Configuration configuration) {
        return otpVerificationIntent(configuration);
    }

    /** A link opened in the device's browser. */
    public final Intent createBrowserIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this intent be started from a Context that is not an Activity, such as the
        // stored context if it is an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public final Intent createNewPasswordIntent(String email, String otp, CreateNewPasswordActivity.Configuration configuration) {
        Intent intent = new Intent(context, CreateNewPasswordActivity.class);
        // The receiving screen must read these exact extra keys; a key renamed on only one side
        // arrives as null.
        intent.putExtra("email_for_pass_ress", email);
        intent.putExtra("otp_for_pass_ress", otp);
        intent.putExtra("configuration", configuration);
        return intent;
    }

    public final Intent fordUpsellIntent(int configuration, String protocol) {
        Context context = this.context;
        Intent intent = new Intent(context, FordUpsellAdapterActivity.class);
        // configuration is passed as ordinal + 1, 0 stands for null
        if (configuration == 0) {
            // A zero configuration raises a NullPointerException here, before any extras are
            // added.
            throw null;
        }
        // The stored value is the ordinal, so configuration 3 is stored as 2.
        intent.putExtra("configuration_key", configuration - 1);
        intent.putExtra("protocol", protocol);
        return intent;
    }

    public final Intent logInIntent() {
        Context context = this.context;
        Intent intent = new Intent(context, LogInActivity.class);
        // REORDER_TO_FRONT brings an existing LogInActivity to the top of the task instead of
        // stacking a second instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    public final Intent otpVerificationIntent(OtpVerificationActivity.Configuration configuration) {
        Context context = this.context;
        Intent intent = new Intent(context, OtpVerificationActivity.class);
        intent.putExtra("configuration", configuration);
        return intent;
    }

    public final Intent registerIntent() {
        Context context = this.context;
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    public final Intent startIntent() {
        try {
            AuthRepository authRepository = this.authRepository;
            // The FutureTask wraps the login check so that any exception it throws is captured and
            // rethrown by get.
            FutureTask<Boolean> task = new FutureTask<>(authRepository::isLoggedIn);
            // run executes isLoggedIn synchronously on the calling thread, so get below returns at
            // once without blocking on another thread.
            task.run();
            // If the check failed, get throws an ExecutionException wrapping the cause. A null
            // result would throw a NullPointerException when unboxed in the if.
            Boolean isLoggedIn = task.get();
            Intent intent;
            if (isLoggedIn) {
                intent = ConnectActivity.createIntent(context, null, true);
            } else {
                intent = new Intent(context, AuthorizeActivity.class);
                // The authorize screen clears the task so that Back cannot return to screens that
                // need a signed-in user.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            return intent;
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked throwables alike without declaring them, so callers
            // see an ExecutionException unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public final Intent webViewIntent(String url) {
        Context context = this.context;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url_web_view", url);
        return intent;
    }

    /** The beta sign-up screen for the given eligibility parameters (the "params" extra). */
    public final Intent newBetaIntent(BetaEligibility.BetaParams params) {
        Intent intent = new Intent(this.context, com.velveria.carista.BetaEligibilityActivity.class);
        intent.putExtra("params", params);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
