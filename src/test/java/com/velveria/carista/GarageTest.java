package com.velveria.carista;

import static com.velveria.carista.StartAppTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.continuations.AppComponent;
import com.velveria.carista.networking.ApiService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import stubs.server.StandInBackend;

/** The tab shell, Connect, the garage and the vehicle screens for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GarageTest {
    private static final String PASSWORD = "secret-pass-1";
    private static int users;
    static AppComponent graph() {
        return (AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new user, signed in through the app's own calls. */
    static String signIn() throws Exception {
        String email = "driver" + (++users) + "@example.com";
        StartAppTest.signIn("Ann", "Driver", email, PASSWORD);
        return email;
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return new ArrayList<>();
        return StartAppTest.texts(dialog.getWindow().getDecorView(), new ArrayList<>());
    }

    /** From the launcher a signed-in user lands on Connect. */
    static ConnectActivity openConnect() throws InterruptedException {
        Intent launch = App.createLaunchIntent(RuntimeEnvironment.getApplication());
        Activity authorize = Robolectric.buildActivity(AuthorizeActivity.class, launch).setup().get();
        StartAppTest.networkAvailable();
        shadowOf(Looper.getMainLooper()).idle();
        return StartAppTest.next(authorize, ConnectActivity.class);
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A newer terms version on the server asks again, and accepting it sticks. */
    @Test
    public void connectAsksForNewerTermsAndAcceptingSticks() throws Exception {
        String email = signIn();
        TestApp.backend().publishTermsVersion();
        openConnect();
        StartAppTest.idleUntil(() -> dialogTexts().contains("I agree"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Updated terms and conditions"));
        click(dialogView(), "I agree");
        StartAppTest.idleUntil(() -> Long.valueOf(2).equals(TestApp.backend().acceptedTermsVersion(email)));
        assertEquals(Long.valueOf(2), TestApp.backend().acceptedTermsVersion(email));
    }

    /** Accepting a version that the server has meanwhile replaced is refused, and the dialog asks again, no longer busy. */
    @Test
    public void acceptingAnOutdatedTermsVersionIsRefused() throws Exception {
        String email = signIn();
        long agreed = TestApp.backend().latestTermsVersion();
        TestApp.backend().publishTermsVersion();
        openConnect();
        StartAppTest.idleUntil(() -> dialogTexts().contains("I agree"));
        Dialog first = ShadowDialog.getLatestDialog();
        TestApp.backend().publishTermsVersion();
        click(dialogView(), "I agree");
        StartAppTest.idleUntil(() -> ShadowDialog.getLatestDialog() != first && dialogTexts().contains("I agree") && !busy());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Terms and conditions"));
        assertTrue("the busy spinner still shows", !busy());
        assertEquals(Long.valueOf(agreed), TestApp.backend().acceptedTermsVersion(email));
    }

    /** Whether a screen shows its busy spinner (a dialog with a progress bar). */
    static boolean busy() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), android.widget.ProgressBar.class) != null) return true;
        }
        return false;
    }

    /** Home and the empty garage show their words, and each one's supported-vehicles button opens that page. */
    @Test
    public void homeAndTheEmptyGarageOpenTheSupportedVehicles() throws Exception {
        signIn();
        ConnectActivity connect = openConnect();
        StartAppTest.idleUntil(() -> !busy());
        assertTrue(shown(connect).toString(), shown(connect).containsAll(List.of(connect.getString(R.string.connect_screen_title), "Connect", "Supported vehicles")));
        String url = connect.getString(R.string.url_supported_vehicles);
        click(connect, "Supported vehicles");
        assertEquals(url, StartAppTest.next(connect).getDataString());
        connect.bottomNavigation.setSelectedItemId(R.id.nav_garage);
        GarageActivity garage = StartAppTest.next(connect, GarageActivity.class);
        StartAppTest.networkAvailable();
        StartAppTest.idleUntil(() -> shown(garage).contains(garage.getString(R.string.garage_intro_text)));
        assertTrue(shown(garage).toString(), shown(garage).containsAll(List.of("Garage", garage.getString(R.string.garage_intro_text), "Supported vehicles")));
        click(garage, "Supported vehicles");
        assertEquals(url, StartAppTest.next(garage).getStringExtra("url_web_view"));
    }

    /** When analytics failed to load, Connect offers to report it, which opens the log upload. */
    @Test
    public void analyticsFailedDialogOpensUploadLog() throws Exception {
        signIn();
        App.analyticsFailed = true;
        ConnectActivity connect = openConnect();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                connect.getSupportFragmentManager().findFragmentByTag("analytics_failed_loading");
        click(dialog.getDialog().getWindow().getDecorView(), "Report problem");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UploadLogActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
    }

    /** Connect's carousel opens on its first feature and swipes round past both ends; a tap on the feature shown opens its details. */
    @Test
    public void carouselFeatureOpensItsDetails() throws Exception {
        signIn();
        ConnectActivity connect = openConnect();
        androidx.viewpager2.widget.ViewPager2 pager = connect.binding.pager;
        assertEquals("Live data", shownFeature(pager));
        List<String> back = new ArrayList<>(), forward = new ArrayList<>();
        for (int i = 0; i < 5; i++) back.add(swipe(pager, -1));
        assertEquals(List.of("Service tools", "Check codes", "Customize", "Live data", "Service tools"), back);
        for (int i = 0; i < 7; i++) forward.add(swipe(pager, 1));
        assertEquals(List.of("Live data", "Customize", "Check codes", "Service tools", "Live data", "Customize", "Check codes"), forward);
        View item = shownPage(pager);
        item.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        item.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        StartAppTest.idleUntil(() -> shadowOf(connect).peekNextStartedActivity() != null);
        Intent next = shadowOf(connect).getNextStartedActivity();
        assertEquals(FeatureDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("CAROUSEL_FEATURE_ITEM_KEY", -1));
        Activity details = Robolectric.buildActivity(FeatureDetailsActivity.class, next).setup().get();
        StartAppTest.showing(details.getWindow().getDecorView(), "Check codes"); // the tapped feature, with its words
        StartAppTest.showing(details.getWindow().getDecorView(), details.getString(R.string.check_codes_carousel_subtitle));
    }

    /** A swipe to the pager's next (1) or previous (-1) page, as a finger's fling moves it; gives the feature that then shows. */
    static String swipe(androidx.viewpager2.widget.ViewPager2 pager, int direction) {
        pager.setCurrentItem(pager.getCurrentItem() + direction);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return shownFeature(pager);
    }

    /** The name of the feature that the carousel shows in its frame. */
    static String shownFeature(androidx.viewpager2.widget.ViewPager2 pager) {
        return StartAppTest.texts(shownPage(pager), new ArrayList<>()).get(0);
    }

    /** The carousel's page that fills its frame. */
    static View shownPage(androidx.viewpager2.widget.ViewPager2 pager) {
        android.view.ViewGroup pages = (android.view.ViewGroup) pager.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).getLeft() == 0) return pages.getChildAt(i);
        throw new AssertionError("no page fills the carousel");
    }

    /**
     * When the version check says this build is too old, the shell asks to update and can't be
     * dismissed; Update opens the store page. App's own check asks a fixed address (port 8080) that
     * no test backend holds, so the test runs the app's VersionChecker against its backend.
     */
    @Test
    public void tooOldVersionMustUpdate() throws Exception {
        signIn();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.backend().setVersionField("forceUpdateWhenOlderThan", 840100);
        checkVersion();
        try {
            ConnectActivity connect = openConnect();
            StartAppTest.idleUntil(() -> dialogTexts().contains("Update"));
            assertTrue(dialogTexts().toString(), dialogTexts().contains("A newer version of the app is available. Please update to continue."));
            StartAppTest.tap(dialogView().findViewById(R.id.dialog_positive_button));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("market://details?id=com.velveria.carista", shadowOf(connect).getNextStartedActivity().getDataString());
            assertTrue(connect.isFinishing());
        } finally {
            TestApp.backend().setVersionField("forceUpdateWhenOlderThan", 0);
            App.versionInfo = App.latestVersionInfo = null;
        }
    }

    /** App's version check run against the test's backend (App's own asks a fixed address), its answer kept as App keeps it. */
    static void checkVersion() throws InterruptedException {
        support.VersionChecker checker = new support.VersionChecker(
                new support.VersionChecker.VersionSource(TestApp.backend().getBaseUrl() + StandInBackend.PATH_VERSION_CHECK));
        checker.new VersionCheckTask(info -> App.versionInfo = App.latestVersionInfo = info).executeOnExecutor(support.ThreadUtils.EXECUTOR);
        StartAppTest.idleUntil(() -> App.latestVersionInfo != null);
    }

    /** The Garage and More tabs open their screens, and Home goes back to Connect. */
    @Test
    public void tabsSwitch() throws Exception {
        signIn();
        ConnectActivity connect = openConnect();
        connect.bottomNavigation.setSelectedItemId(R.id.nav_garage);
        Intent garageIntent = shadowOf(connect).getNextStartedActivity();
        assertEquals(GarageActivity.class.getName(), garageIntent.getComponent().getClassName());
        GarageActivity garage = Robolectric.buildActivity(GarageActivity.class, garageIntent).setup().get();
        garage.bottomNavigation.setSelectedItemId(R.id.nav_more);
        assertEquals(MoreActivity.class.getName(), shadowOf(garage).getNextStartedActivity().getComponent().getClassName());
        garage.bottomNavigation.setSelectedItemId(R.id.nav_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the garage closes down to Connect", garage.isFinishing() && !connect.isFinishing());
    }

    static Intent identify(String vin) {
        return new Intent(RuntimeEnvironment.getApplication(), com.velveria.carista.connect.ConnectToVehicleActivity.class)
                .putExtra("vin", vin).putExtra("protocol", "UDS").putExtra("chassisId", "VW_MQB");
    }

    /** Starts the screen of the next started intent and hands its result back to the screen that asked for it. */
    static <T extends Activity> T answer(Activity asker, Class<T> screen, User<? super T> user) throws Exception {
        StartAppTest.idleUntil(() -> shadowOf(asker).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(asker).getNextStartedActivityForResult();
        shadowOf(asker).getNextStartedActivity(); // the same start, in the list of all starts
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        user.on(activity);
        StartAppTest.idleUntil(activity::isFinishing);
        shadowOf(asker).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return activity;
    }

    /** What the user does on a screen (the steps may wait for it). */
    interface User<T> {
        void on(T screen) throws Exception;
    }

    /** The names of the signed-in user's vehicles, as the server lists them to the app. */
    @SuppressWarnings("unchecked")
    static List<String> serverVehicleNames() {
        Object result = await((scope, c) -> graph().apiServiceProvider.get().getVehicles(c));
        List<String> names = new ArrayList<>();
        for (app.api.response.VehiclesInfoResponse v : ((auth.ApiResult.ApiSuccess<List<app.api.response.VehiclesInfoResponse>, ?>) result).getBody()) names.add(v.getVehicleName());
        return names;
    }

    static void type(Activity activity, String text) {
        ((android.widget.EditText) activity.findViewById(R.id.edit_text)).setText(text);
    }

    /** The new VIN that Main reads from the car is named (Golf in openMain) and becomes the current vehicle, synced to the server. */
    @Test
    public void newVinIsNamedAndBecomesCurrent() throws Exception {
        signIn();
        VehicleToolsTest.pairAdapter();
        VehicleToolsTest.openMain();
        Activity flow = VehicleToolsTest.identifyFlow;
        assertTrue(shadowOf(flow).getResultIntent().getBooleanExtra("connectedResult", false));
        app.vehicle.VehicleInfoRepository vehicles = graph().vehicleInfoRepositoryProvider.get();
        assertEquals("Golf", vehicles.getVehicle(vehicles.getVehicleInfo()).userDefinedName);
        assertEquals(List.of("Golf"), serverVehicleNames());
    }

    /** A VIN that is already in the garage is made current again without asking for a name, and no second car is stored. */
    @Test
    public void knownVinBecomesCurrentWithoutAskingAgain() throws Exception {
        signIn();
        VehicleToolsTest.pairAdapter();
        addVehicle("WVWZZZ1KZCW123456", "Golf");
        addVehicle("WVWZZZ3CZDE000002", "Passat");
        VehicleToolsTest.openMain();
        app.vehicle.VehicleInfoRepository vehicles = graph().vehicleInfoRepositoryProvider.get();
        assertEquals("Golf", vehicles.getVehicle(vehicles.getVehicleInfo()).userDefinedName);
        assertEquals(List.of("Golf", "Passat"), serverVehicleNames());
    }

    /** The identify-vehicle flow for a new VIN, named by the user: the vehicle becomes current. */
    static void addVehicle(String vin, String name) throws Exception {
        Activity flow = Robolectric.buildActivity(com.velveria.carista.connect.ConnectToVehicleActivity.class, identify(vin)).setup().get();
        answer(flow, NameVehicleActivity.class, screen -> {
            type(screen, name);
            click(screen.getWindow().getDecorView(), "Save");
        });
        StartAppTest.idleUntil(flow::isFinishing);
    }

    static GarageActivity openGarage() throws Exception {
        ConnectActivity connect = openConnect();
        connect.bottomNavigation.setSelectedItemId(R.id.nav_garage);
        return Robolectric.buildActivity(GarageActivity.class, shadowOf(connect).getNextStartedActivity()).setup().get();
    }

    static List<String> shown(Activity activity) {
        return StartAppTest.texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** The garage shows the current car and the other cars; a tap opens that car's details with its customization history from the server. */
    @Test
    public void garageListsCarsAndOpensDetails() throws Exception {
        signIn();
        addVehicle("WVWZZZ1KZCW000001", "Golf");
        // A setting changed on the Golf, saved and uploaded as the setting screens do.
        await((scope, c) -> graph().vehicleInfoRepositoryProvider.get().saveChangedSetting(new com.velveria.carista.library.util.storage.ChangedSettingEvent(
                "setting_daytime_running_lights", new byte[] {0}, new byte[] {1}, null, "09", "WVWZZZ1KZCW000001", 0, 840099, System.currentTimeMillis()), c));
        addVehicle("WVWZZZ3CZDE000002", "Passat");
        GarageActivity garage = openGarage();
        StartAppTest.networkAvailable();
        StartAppTest.idleUntil(() -> shown(garage).containsAll(List.of("Golf", "Passat")));
        click(garage.getWindow().getDecorView(), "Golf");
        VehicleDetailsActivity details = Robolectric.buildActivity(VehicleDetailsActivity.class, shadowOf(garage).getNextStartedActivity()).setup().get();
        StartAppTest.idleUntil(() -> shown(details).contains("Daytime running lights"));
        assertTrue(shown(details).toString(), shown(details).containsAll(List.of("Golf", lastConnectedToday(), "WVWZZZ1KZCW000001", "Customization history", "Daytime running lights")));
    }

    /** A car's customization history comes in pages of 20; scrolling down through the first page loads the rest. */
    @Test
    public void customizationHistoryLoadsTheNextPageOnScrolling() throws Exception {
        signIn();
        addVehicle("WVWZZZ1KZCW000001", "Golf");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 23; i++) {
            long at = now + i;
            await((scope, c) -> graph().vehicleInfoRepositoryProvider.get().saveChangedSetting(new com.velveria.carista.library.util.storage.ChangedSettingEvent(
                    "setting_daytime_running_lights", new byte[] {0}, new byte[] {1}, null, "09", "WVWZZZ1KZCW000001", 0, 840099, at), c));
        }
        GarageActivity garage = openGarage();
        StartAppTest.networkAvailable();
        StartAppTest.idleUntil(() -> shown(garage).contains("Golf"));
        click(garage, "Golf");
        VehicleDetailsActivity details = StartAppTest.next(garage, VehicleDetailsActivity.class);
        StartAppTest.idleUntil(() -> details.viewModel.getHistoryItems().getValue().size() == 20);
        for (int i = 0; i < 10 && details.viewModel.getHistoryItems().getValue().size() < 23; i++) {
            swipeUp(details.findViewById(R.id.garageHistoryRv));
            StartAppTest.idleUntil(() -> details.viewModel.getHistoryItems().getValue().size() == 23);
        }
        assertEquals(23, details.viewModel.getHistoryItems().getValue().size());
    }

    /** A finger's swipe up over the list, which scrolls it down. */
    static void swipeUp(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, from = list.getHeight() - 10f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, from - i * (from - 10f) / 10, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, 10f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A car renamed in its details is renamed on the server, and the garage shows the new name when it shows again. */
    @Test
    public void renamedCarShowsInTheGarage() throws Exception {
        signIn();
        addVehicle("WVWZZZ1KZCW000001", "Golf");
        addVehicle("WVWZZZ3CZDE000002", "Passat");
        ConnectActivity connect = openConnect();
        connect.bottomNavigation.setSelectedItemId(R.id.nav_garage);
        org.robolectric.android.controller.ActivityController<GarageActivity> garage =
                Robolectric.buildActivity(GarageActivity.class, shadowOf(connect).getNextStartedActivity()).setup();
        StartAppTest.idleUntil(() -> shown(garage.get()).contains("Golf"));
        click(garage.get().getWindow().getDecorView(), "Golf");
        VehicleDetailsActivity details = Robolectric.buildActivity(VehicleDetailsActivity.class, shadowOf(garage.get()).getNextStartedActivity()).setup().get();
        StartAppTest.idleUntil(() -> find(details.getWindow().getDecorView(), com.velveria.carista.ui.DetailedCarInfoCell.class) != null);
        android.widget.EditText name = find(details.getWindow().getDecorView(), com.velveria.carista.ui.DetailedCarInfoCell.class).getEditText().editText;
        name.setText("Golf GTI");
        name.requestFocus();
        shadowOf(details).setCurrentFocus(name); // Robolectric's activity reports the focus it is told
        // The user taps elsewhere on the screen, which ends the edit.
        details.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        StartAppTest.idleUntil(() -> serverVehicleNames().contains("Golf GTI"));
        assertEquals(List.of("Golf GTI", "Passat"), serverVehicleNames());
        garage.pause().resume();
        StartAppTest.idleUntil(() -> shown(garage.get()).contains("Golf GTI"));
        assertTrue(shown(garage.get()).toString(), shown(garage.get()).containsAll(List.of("Golf GTI", "Passat")));
    }

    /**
     * The stand-in car gives no VIN, only its library id: read from Home, Main names it "Golf"; another car is stored;
     * then Home reads the Golf again (once per answer) and the user answers the identify step that Main starts.
     */
    @SafeVarargs
    static void identifyTheGolfAgain(User<Activity>... users) throws Exception {
        System.setProperty("carista.standin.novin", "true");
        try {
            VehicleToolsTest.pairAdapter();
            VehicleToolsTest.openMain();
            addVehicle("WVWZZZ3CZDE000002", "Passat");
            for (User<Activity> user : users) VehicleToolsTest.openMain(user);
        } finally {
            System.clearProperty("carista.standin.novin");
        }
    }

    /** A library id that matches one stored vehicle asks to confirm it; confirmed, it becomes current again. */
    @Test
    public void knownLibraryIdIsConfirmedAndBecomesCurrent() throws Exception {
        signIn();
        identifyTheGolfAgain(flow -> answer(flow, ConfirmVehicleActivity.class, screen -> click(screen, "Yes, this is my vehicle")));
        app.vehicle.VehicleInfoRepository vehicles = graph().vehicleInfoRepositoryProvider.get();
        assertEquals("Golf", vehicles.getVehicle(vehicles.getVehicleInfo()).userDefinedName);
        assertEquals(List.of("Golf", "Passat"), serverVehicleNames());
    }

    /** Offline, a tap on a car shows the no-internet modal instead of the details. */
    @Test
    public void offlineGarageShowsNoInternetModal() throws Exception {
        signIn();
        addVehicle("WVWZZZ1KZCW000001", "Golf");
        GarageActivity garage = openGarage();
        StartAppTest.idleUntil(() -> shown(garage).contains("Golf"));
        StartAppTest.offline();
        StartAppTest.idleUntil(() -> shown(garage).contains("No internet connection"));
        click(garage.getWindow().getDecorView(), "Golf");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(garage).getNextStartedActivity());
        assertTrue(dialogTexts().toString(), dialogTexts().contains(garage.getString(R.string.modal_no_internet_connection_title)));
    }

    /**
     * Declining the one vehicle a library id matches leads to the list to select from, where the user adds the car
     * as a new one ("Estate"); read again, the two cars of that library id are listed at once and the one tapped becomes current.
     */
    @Test
    public void declinedVehicleLeadsToSelection() throws Exception {
        signIn();
        identifyTheGolfAgain(flow -> {
            answer(flow, ConfirmVehicleActivity.class, screen -> click(screen, "No, it is another vehicle"));
            answer(flow, SelectVehicleActivity.class, screen -> {
                StartAppTest.idleUntil(() -> shown(screen).contains("Golf"));
                click(screen, "Add vehicle");
                answer(screen, NameVehicleActivity.class, name -> {
                    assertTrue(shown(name).toString(), shown(name).contains(name.getString(R.string.add_vehicle_screen_title)));
                    type(name, "Estate");
                    click(name, "Save");
                });
            });
        }, flow -> answer(flow, SelectVehicleActivity.class, screen -> {
            StartAppTest.idleUntil(() -> shown(screen).containsAll(List.of("Estate", "Golf")));
            click(screen, "Golf");
        }));
        app.vehicle.VehicleInfoRepository vehicles = graph().vehicleInfoRepositoryProvider.get();
        assertEquals("Golf", vehicles.getVehicle(vehicles.getVehicleInfo()).userDefinedName);
        assertEquals(List.of("Golf", "Passat", "Estate"), serverVehicleNames());
        // The Estate, connected today and known by no VIN, shows that day in the garage.
        GarageActivity garage = openGarage();
        StartAppTest.networkAvailable();
        StartAppTest.idleUntil(() -> shown(garage).contains(lastConnectedToday()));
        assertTrue(shown(garage).toString(), shown(garage).containsAll(List.of("Estate", lastConnectedToday())));
    }

    /** What a car connected today shows: "Last connected on" and today's date. */
    static String lastConnectedToday() {
        return "Last connected on " + new java.text.SimpleDateFormat("dd MMM yy", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /**
     * A photo picked for the car in its details (request 1024) is uploaded to the server; a tap on the car's photo replaces it,
     * also with one that already has the upload's size (1350x600, so scaling keeps the same picture).
     */
    @Test
    public void pickedCarPhotoIsUploaded() throws Exception {
        signIn();
        addVehicle("WVWZZZ1KZCW000001", "Golf");
        GarageActivity garage = openGarage();
        StartAppTest.networkAvailable();
        StartAppTest.idleUntil(() -> shown(garage).contains("Golf"));
        click(garage.getWindow().getDecorView(), "Golf");
        VehicleDetailsActivity details = Robolectric.buildActivity(VehicleDetailsActivity.class, shadowOf(garage).getNextStartedActivity()).setup().get();
        StartAppTest.idleUntil(() -> find(details.getWindow().getDecorView(), com.velveria.carista.ui.DetailedCarInfoCell.class) != null);
        android.widget.ImageView picture = details.findViewById(R.id.carPictureIv);
        List<String> uploaded = new ArrayList<>();
        for (int[] picked : new int[][] {{300, 200, 0xff3060a0}, {300, 200, 0xffa06030}, {1350, 600, 0xff30a060}}) { // width, height, colour: a first photo, then others over it
            int color = picked[2];
            StartAppTest.tap(details.findViewById(R.id.uploadPhotoArea));
            org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            // The picker answers with a picture from the phone.
            android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(picked[0], picked[1], android.graphics.Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            photo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
            android.net.Uri uri = android.net.Uri.parse("content://media/external/images/" + uploaded.size());
            shadowOf(details.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(png.toByteArray()));
            shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
            StartAppTest.idleUntil(() -> pixel(picture) == color);
            String url = serverVehiclePictures().get(0);
            assertTrue(uploaded + " " + url, pixel(picture) == color && url != null && !uploaded.contains(url));
            uploaded.add(url);
        }
    }

    /** The colour that an image view shows at its picture's corner (0 with no picture). */
    static int pixel(android.widget.ImageView view) {
        android.graphics.Bitmap shown = view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap() : null;
        return shown == null ? 0 : shown.getPixel(0, 0);
    }

    @SuppressWarnings("unchecked")
    static List<String> serverVehiclePictures() {
        Object result = await((scope, c) -> graph().apiServiceProvider.get().getVehicles(c));
        List<String> urls = new ArrayList<>();
        for (app.api.response.VehiclesInfoResponse v : ((auth.ApiResult.ApiSuccess<List<app.api.response.VehiclesInfoResponse>, ?>) result).getBody()) urls.add(v.getPictureUrl());
        return urls;
    }
}
