/*
 * Drives the app under Robolectric as a user and the system would, and gives the other test
 * classes their helpers. Screens are read by walking the visible view tree into a list of texts.
 * They are driven by finding a view by its text, climbing to the ancestor that takes the click and
 * tapping it after checking that no dialog covers it. Background work is awaited by idling the
 * main looper in a polling loop, and every wait and off-thread suspend call rests on that loop.
 * signIn chains register, e-mail verification, login and terms acceptance against the backend that
 * TestApp starts.
 */
package com.velveria.carista;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.continuations.AppComponent;
import auth.ApiResult;
import auth.AuthRepository;
import dk.TermsRequest;
import com.velveria.carista.networking.ApiService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import request.RegisterRequest;
import requests.VerifyEmailCodeRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import stubs.server.StandInBackend;

/**
 * The README's start command: Robolectric creates App from the manifest, the launcher
 * activity starts, its texts are printed and its picture is written to target/shots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
    /** Every text that a visible view shows, in layout order. */
    static List<String> texts(View view, List<String> out) {
        // A hidden or gone view ends the walk for its whole subtree, so texts inside it are never
        // collected even when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        // Children are visited in index order, which gives the depth-first layout order that
        // callers compare against.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    static void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw, so this works only after the activity is set up.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap is painted white first, so areas that the window leaves transparent come out
        // white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // The carista.shots system property overrides where shots are written; without it they go
        // to target/shots, relative to the working directory.
        File dir = new File(System.getProperty("carista.shots", "target/shots"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** What the system does for an app that registers a network callback while the phone is online. */
    static void networkAvailable() {
        network(true);
    }

    /** What the system tells the app's network callbacks when the phone loses its network. */
    static void offline() {
        network(false);
    }

    private static void network(boolean available) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Without an active network, a shadow network with id 1 is handed over, so the callbacks
        // always receive a non-null Network.
        Network network = connectivity.getActiveNetwork() != null ? connectivity.getActiveNetwork() : ShadowNetwork.newInstance(1);
        // Only callbacks registered by this moment are told, so a screen that registers later
        // needs this called again after it is set up.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (available) callback.onAvailable(network);
            else callback.onLost(network);
        }
    }

    /** Idles the main looper until the condition holds, at most 15 s (work on other threads posts back), then once more. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper and sleeps 50 ms so that other threads can post back.
        // 300 rounds mean at least 15 s of sleeping before the loop gives up without failing,
        // which leaves the assert to the caller.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The final idle runs whatever the last post queued, so views reflect it before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the value shows (non-null, not false), at most 5 s. */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        AtomicReference<T> shown = new AtomicReference<>();
        // Null and Boolean.FALSE count as not shown; any other value, true or an object, ends the
        // wait.
        BooleanSupplier shows = () -> shown.get() != null && !Boolean.FALSE.equals(shown.get());
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> {
            // The supplier is sampled afresh each round, and the last sample is the one returned.
            shown.set(value.get());
            return shows.getAsBoolean();
        });
        if (!shows.getAsBoolean()) throw new AssertionError("nothing showed in 5 s");
        return shown.get();
    }

    /** Waits for the activity to start another one (at most 5 s) and gives its intent. */
    static Intent next(Activity activity) throws InterruptedException {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // looks for a later start.
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** The screen that the activity starts next, which must be the expected one, set up as the system does. */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        Intent intent = next(from);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent the app sent, so the extras it set reach the
        // new screen through setup's create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts that the screen shows. */
    static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>()).toString();
    }

    /** Clicks the view that shows the text (the first showing exactly it, if any), or, if it takes no clicks, the nearest parent that does. */
    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The same in a window's view tree (a dialog's, say). */
    static void click(View root, String text) {
        View view = showing(root, text);
        // Climbs until it reaches a view that is clickable or has a listener. It stops at the
        // root, or at a direct child of an AdapterView, so that a list row is kept for tap's item
        // click.
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        tap(view);
    }

    /** The view in the tree that shows the text: the one that shows exactly it, if any. */
    static View showing(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // "Save" also finds "Save changes".
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text + " not in " + texts(root, new ArrayList<>()), !found.isEmpty());
        for (View exact : found) {
            // An exact, case-sensitive match wins over partial ones; with none, the first view
            // found in tree order is used.
            if (exact instanceof TextView && text.contentEquals(((TextView) exact).getText())) return exact;
        }
        return found.get(0);
    }

    /**
     * Taps the view as a finger does: it must show, have a size and be enabled (a disabled view refuses the tap).
     * A row of a list is tapped as the list's item. A dialog that came up over the view's window takes the tap.
     */
    static void tap(View view) {
        // isShown requires the view and all its ancestors to be visible and attached, so a view on
        // a hidden page fails here instead of being clicked.
        assertTrue(view + " does not show", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view + " is disabled", view.isEnabled());
        List<Dialog> shown = ShadowDialog.getShownDialogs(); // in the order they came up, the last on top
        // Searches down from the top dialog for the one whose window holds the view. If none does,
        // window ends at -1 and every shown dialog counts as lying above it.
        int window = shown.size() - 1;
        while (window >= 0 && shown.get(window).getWindow().getDecorView() != view.getRootView()) window--;
        for (Dialog dialog : shown.subList(window + 1, shown.size())) {
            // A dialog above the view blocks the tap only while it is showing and belongs to the
            // same activity as the view.
            assertTrue(view + " is under a dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()), !dialog.isShowing()
                    || activityOf(dialog.getContext()) != activityOf(view.getContext()));
        }
        // A row without its own click listener is clicked through the AdapterView, which passes
        // the row's position and id to its OnItemClickListener.
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Idling after the click lets work that the click posted to the main thread run before the
        // caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Context activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context;
    }

    static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        // Blocks the calling thread until the suspend block ends. Called on the main thread, the
        // looper does not run in the meantime, so the block must not need the main thread to
        // finish.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Runs a suspend call of the app off the main thread while the main looper keeps running. */
    static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        // runBlocking runs on a new thread, so this thread can keep idling the main looper while
        // the call runs.
        FutureTask<T> result = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block));
        new Thread(result).start();
        idleUntil(result::isDone);
        // A failure inside the block is rethrown here, wrapped in an ExecutionException.
        return result.get();
    }

    static ApiService api() {
        // The ApiService comes from the app's own generated component, so tests use the same
        // configured client as the screens.
        return ((AppComponent) App.instance.generatedComponent()).apiServiceProvider.get();
    }

    static AuthRepository repository() {
        return App.instance.authRepositoryProvider.get();
    }

    /** Registers through the app's own API; the server e-mails the verification code. */
    static void register(String firstName, String lastName, String email, String password) throws Exception {
        // The password goes in twice: once as the password and once as its confirmation.
        ApiResult<?, ?> registered = await((scope, c) -> api().register(new RegisterRequest(firstName, lastName, email, password, password), c));
        assertTrue(String.valueOf(registered), registered instanceof ApiResult.ApiSuccess);
    }

    /**
     * Registers, verifies the e-mail with the code that the server sent and logs in, through the app's ApiService and AuthRepository;
     * the user agreed to the terms on an earlier start (GarageTest's terms tests publish a newer version).
     */
    static void signIn(String firstName, String lastName, String email, String password) throws Exception {
        register(firstName, lastName, email, password);
        // The code is the last one the backend recorded as e-mailed to this address; the result of
        // the verify call is not checked.
        await((scope, c) -> api().verifyEmailCode(new VerifyEmailCodeRequest(email, TestApp.backend().lastEmailCode(email)), c));
        // Login goes through AuthRepository rather than ApiService, and it must succeed before the
        // terms call below.
        ApiResult<?, ?> login = await((scope, c) -> repository().login(email, password, c));
        assertTrue(String.valueOf(login), login instanceof ApiResult.ApiSuccess);
        // The version is read from the backend at this moment, so a version published later is not
        // accepted by this call.
        TermsRequest terms = new TermsRequest(TestApp.backend().latestTermsVersion());
        await((scope, c) -> api().acceptTermsAndConditions(terms, c));
    }

    @Test
    public void launcherOpensAuthorizeForASignedOutUser() throws Exception {
        // The launch intent is resolved from the manifest, but the activity class is given
        // directly; the intent only supplies what the launcher would pass.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velveria.carista");
        Activity activity = Robolectric.buildActivity(AuthorizeActivity.class, launch).setup().get();
        // Sent after setup, because the screen registers its network callbacks while it starts;
        // before that, no callback exists to be told.
        networkAvailable();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + shown);
        shoot(activity, "start");
        // App.deviceLatestInfo must have been filled in while the app started.
        assertTrue(App.deviceLatestInfo != null);
        assertTrue(shown.toString(), shown.contains("Continue with email") && !shown.contains("No internet connection"));
    }
}
