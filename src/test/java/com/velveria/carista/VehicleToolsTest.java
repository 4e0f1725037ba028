/*
 * End-to-end tests of the signed-in app talking to a vehicle through a Bluetooth adapter that
 * Robolectric fakes. Before each test, the network is reported available, a user signs in through
 * StartAppTest.signIn, and a bonded adapter with a bound CommunicationService is set up.
 * readFromHome and openMain walk from the launcher through Home to Main with a finished connect
 * operation. openTool and openSettings reach the single screens from there. Screens are driven by
 * text through StartAppTest's helpers, RecyclerView rows through synthetic touches, and paid
 * features are unlocked mid-test with Adapty's access level before the next save or resume.
 */
package com.velveria.carista;

import static com.velveria.carista.StartAppTest.idleUntil;
import static com.velveria.carista.StartAppTest.next;
import static com.velveria.carista.StartAppTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velveria.carista.library.connection.State;
import com.velveria.carista.service.CommunicationService;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;


/**
 * Main, vehicle settings and the tools: a signed-in user reads the vehicle's id
 * from Home, and Main's menu leads to the tools, which run through the session against the native
 * stand-in that plays the car behind a paired adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VehicleToolsTest {
    /**
     * Each test gets a fresh App and backend, so every test can register this same account again.
     */
    static final String EMAIL = "tom@example.com", PASSWORD = "torque1234";

    @Before
    public void signInWithAPairedAdapter() throws Exception {
        // Tells any network callbacks that were registered while the App started that the phone is
        // online, before the sign-in calls run.
        StartAppTest.networkAvailable();
        StartAppTest.signIn("Tom", "Driver", EMAIL, PASSWORD);
        pairAdapter();
    }

    static void pairAdapter() {
        Application app = RuntimeEnvironment.getApplication();
        // What the system does: binding the communication service hands out its binder.
        CommunicationService service = Robolectric.buildService(CommunicationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CommunicationService.class),
                service.onBind(new Intent(app, CommunicationService.class)));
        // Granted up front so that the app's checks of these runtime permissions pass.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.POST_NOTIFICATIONS);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Set before any screen starts, so the first read already finds a connector type chosen.
        App.connectorPrefs.setConnectorType(com.velveria.carista.library.connection.Connector.Type.BLUETOOTH_2);
        // Only this one device is reported as bonded.
        shadowOf(adapter).setBondedDevices(Collections.singleton(obdAdapter()));
    }

    /** The vehicle's Bluetooth adapter as the phone pairs it, with the name that it announces. */
    static android.bluetooth.BluetoothDevice obdAdapter() {
        android.bluetooth.BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:1D:A5:68:98:8B");
        shadowOf(device).setName("OBDII");
        return device;
    }

    /** Home as the launcher opens it for a signed-in user; its button reads the vehicle's id and opens Main. */
    static MainActivity openMain() throws Exception {
        return openMain(VehicleToolsTest::identify);
    }

    /** The same, with the user's answers in the identify step that Main starts for the read car. */
    static MainActivity openMain(GarageTest.User<Activity> user) throws Exception {
        MainActivity main = readFromHome();
        // The adapter's kind is remembered from an earlier connection; the user picks the paired adapter (once: the
        // next read talks to it again).
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.device_list);
        // Either the list offers the paired adapter, or the connect operation ended without
        // asking; either one ends this first wait.
        idleUntil(() -> list.getChildCount() > 0 || State.isFinished(main.viewModel.connectOperation.getState()));
        // At most the first row is tapped, and only once; a run that finished without a list taps
        // nothing.
        if (list.getChildCount() > 0) StartAppTest.tap(list.getChildAt(0));
        // The identify step is answered only after the connect operation has finished.
        idleUntil(() -> State.isFinished(main.viewModel.connectOperation.getState()));
        // What GarageTest.answer returns for the ConnectToVehicleActivity that Main started is
        // kept in identifyFlow, for tests that look at it later.
        identifyFlow = GarageTest.answer(main, com.velveria.carista.connect.ConnectToVehicleActivity.class, user);
        System.out.println("Screen MainActivity: " + shown(main));
        return main;
    }

    /** The user opens the app from the launcher and taps Home's read button: Main opens on its connect operation. */
    static MainActivity readFromHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velveria.carista");
        // Built from the launcher intent; for a signed-in user it must start ConnectActivity next,
        // which next asserts.
        Activity start = Robolectric.buildActivity(AuthorizeActivity.class, launch).setup().get();
        ConnectActivity home = next(start, ConnectActivity.class);
        StartAppTest.networkAvailable(); // the phone is online: the system tells the callbacks that the app registered
        // Waits until the view model's legal-terms LiveData holds a value before the connect
        // button is clicked.
        idleUntil(() -> ((ConnectViewModel) home.viewModel).getLegalTermsRequested().getValue() != null);
        System.out.println("Screen ConnectActivity: " + shown(home));
        StartAppTest.click(home, home.getString(R.string.connect_action));
        return next(home, MainActivity.class);
    }

    /** The identify flow that the last openMain answered. */
    static Activity identifyFlow;

    /** The identify step that Main starts for the read car: a new car is named and saved, a known one becomes current by itself. */
    static void identify(Activity flow) throws Exception {
        // peekNextStartedActivity leaves the intent in the queue, so GarageTest.answer can still
        // take it below.
        idleUntil(() -> flow.isFinishing() || shadowOf(flow).peekNextStartedActivity() != null);
        // A flow that finishes by itself means the car was known. Otherwise it must start
        // NameVehicleActivity, where Golf is typed and saved.
        if (!flow.isFinishing()) GarageTest.answer(flow, NameVehicleActivity.class, name -> {
            GarageTest.type(name, "Golf");
            StartAppTest.click(name, "Save");
        });
    }

    static void click(Activity activity, String text) throws InterruptedException {
        View view = StartAppTest.showing(activity.getWindow().getDecorView(), text);
        // RecyclerView has no item click of its own like AdapterView, so a row without its own
        // listener is reached by a touch on the list.
        if (view.getParent() instanceof androidx.recyclerview.widget.RecyclerView && !view.hasOnClickListeners()) {
            tap((View) view.getParent(), view); // a row that the list's own touch handling takes (a selection list)
        } else {
            StartAppTest.tap(view);
        }
        // The touch path does not idle the looper by itself, so the looper is idled here for both
        // paths.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the row, as the list receives it. */
    static void tap(View list, View row) {
        // The row's left and top are in the list's coordinates, so this is its centre inside the
        // list. A row 360 wide at left 0 and top 200 with height 100 gives x 180 and y 250.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a tap rather than a drag or a long
        // press.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text that the screen hands to the share chooser that it starts (ACTION_SEND). */
    static String shared(Activity activity) throws InterruptedException {
        // The chooser must be the very next screen started, and it is taken off the queue here.
        Intent chooser = StartAppTest.next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT; the shared text is that
        // inner intent's EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Main's service tools: once the tools check lists the row, the user taps it and its screen opens. */
    static <T extends Activity> T openTool(int row, Class<T> screen) throws Exception {
        MainActivity main = openMain();
        click(main, main.getString(R.string.check_tools));
        ShowAvailableToolsActivity tools = next(main, ShowAvailableToolsActivity.class);
        // row is a string resource id; the text it resolves to is what the tools list is searched
        // for.
        String text = tools.getString(row);
        // The tools are read from the vehicle, so the row shows only after that check has run.
        idleUntil(() -> shown(tools).contains(text));
        System.out.println("Screen ShowAvailableToolsActivity: " + shown(tools));
        // The local click is used so that a RecyclerView row receives a touch.
        click(tools, text);
        return next(tools, screen);
    }

    /** Main's Customize: the category's settings, read from the vehicle. */
    static ShowSettingsActivity openSettings(String category) throws Exception {
        MainActivity main = openMain();
        click(main, main.getString(R.string.check_settings));
        ShowSettingCategoriesActivity categories = next(main, ShowSettingCategoriesActivity.class);
        // Categories are read from the vehicle, so the click waits until the requested one shows.
        idleUntil(() -> shown(categories).contains(category));
        click(categories, category);
        return next(categories, ShowSettingsActivity.class);
    }

    /** The vehicle's id read from Home opens Main, which shows the VIN; its menu opens the service tools. */
    @Test
    public void readingTheVehicleIdOpensMainWhoseMenuLeadsToTheTools() throws Exception {
        MainActivity main = openMain();
        // Main must show this VIN, as read during the connect step.
        assertTrue(shown(main), shown(main).contains("WVWZZZ1KZCW123456"));
        click(main, main.getString(R.string.check_tools));
        ShowAvailableToolsActivity tools = next(main, ShowAvailableToolsActivity.class);
        idleUntil(() -> shown(tools).contains(tools.getString(R.string.tools_tpms)));
        System.out.println("Screen ShowAvailableToolsActivity: " + shown(tools));
        assertTrue(shown(tools), shown(tools).contains(tools.getString(R.string.tools_tpms)));
    }

    /**
     * Customize lists the vehicle's setting categories and settings; saving without a subscription shows the
     * upsell; a multiple-choice and a numerical setting (refused beyond its range) change and show on the next read;
     * the change of the current vehicle is in its history on the server; a setting that needs the legal disclaimer is
     * not written offline, and online only once the user agrees to it.
     */
    @Test
    public void settingsChangeAndShowOnTheNextRead() throws Exception {
        MainActivity main = openMain();
        click(main, main.getString(R.string.check_settings));
        ShowSettingCategoriesActivity categories = next(main, ShowSettingCategoriesActivity.class);
        idleUntil(() -> shown(categories).contains("Doors and locks"));
        System.out.println("Screen ShowSettingCategoriesActivity: " + shown(categories));
        click(categories, "Doors and locks");
        ShowSettingsActivity settings = next(categories, ShowSettingsActivity.class);
        idleUntil(() -> shown(settings).contains(settings.getString(R.string.setting_auto_lock_when_driving)));
        System.out.println("Screen ShowSettingsActivity: " + shown(settings));
        click(settings, settings.getString(R.string.setting_auto_lock_when_driving));
        org.robolectric.android.controller.ActivityController<ChangeMultipleChoiceSettingActivity> choosing =
                Robolectric.buildActivity(ChangeMultipleChoiceSettingActivity.class, next(settings)).setup();
        ChangeMultipleChoiceSettingActivity choice = choosing.get();
        idleUntil(() -> shown(choice).contains("Off"));
        System.out.println("Screen ChangeMultipleChoiceSettingActivity: " + shown(choice));
        click(choice, "Off");
        click(choice, choice.getString(R.string.save_action));
        // Only peeked here, so the assert below can take the started screen and check its class.
        idleUntil(() -> shadowOf(choice).peekNextStartedActivity() != null);
        // Without a subscription the change shows the upsell; the user buys one, comes back and saves again.
        assertEquals(PricingActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        // Granting the premium access level plays the purchase made on the pricing screen.
        com.adapty.Adapty.grantAccessLevel("premium", "carista_yearly");
        idleUntil(choice.viewModel::hasFullVersion);
        // Pause and resume play the return from the pricing screen before the second save.
        choosing.pause().resume();
        click(choice, choice.getString(R.string.save_action));
        idleUntil(() -> choice.isFinishing());
        assertTrue(shown(choice), choice.isFinishing());
        // The next read of the category shows the new value.
        click(categories, "Doors and locks");
        ShowSettingsActivity again = next(categories, ShowSettingsActivity.class);
        // Rows show a setting as its name, a colon, a space and its value.
        String changed = again.getString(R.string.setting_auto_lock_when_driving) + ": Off";
        idleUntil(() -> shown(again).contains(changed));
        System.out.println("Screen ShowSettingsActivity: " + shown(again));
        assertTrue(shown(again), shown(again).contains(changed));
        // The change is in the vehicle's history on the server.
        app.vehicle.VehicleInfoRepository vehicles = App.instance.vehicleInfoRepositoryProvider.get();
        // History is paged; this fetches page 0 for the current vehicle's serverId.
        java.util.Map<String, String> page = java.util.Map.of("vehicle_id",
                String.valueOf(vehicles.getVehicle(vehicles.getVehicleInfo()).serverId), "page", "0");
        // (uploaded on the operation's thread before the next read ran there)
        String history = String.valueOf(StartAppTest.<Object>call((s, c) -> App.instance.appRepositoryProvider.get().getApiService().fetchVehicleHistory(page, c)));
        assertTrue(history, history.contains("setting_auto_lock_when_driving"));
        // A numerical setting: 3 comfort blinks; + goes up to the top of its range (7) and no further.
        click(categories, "Instruments");
        ShowSettingsActivity instruments = next(categories, ShowSettingsActivity.class);
        idleUntil(() -> shown(instruments).contains(instruments.getString(R.string.setting_comfort_blinks)));
        System.out.println("Screen ShowSettingsActivity: " + shown(instruments));
        click(instruments, instruments.getString(R.string.setting_comfort_blinks));
        ChangeNumericalSettingActivity number = next(instruments, ChangeNumericalSettingActivity.class);
        // The screen's binding must have applied its first values before the buttons are used.
        idleUntil(() -> !number.binding.hasPendingBindings());
        app.databinding.NumericalSettingBinding2 input = (app.databinding.NumericalSettingBinding2) number.binding.includedToolbar;
        System.out.println("Screen ChangeNumericalSettingActivity: " + shown(number));
        // Five taps up from 3 would reach 8, but the range stops at 7, so the values run 4, 5, 6,
        // 7, 7.
        for (int i = 0; i < 5; i++) {
            StartAppTest.tap(input.increaseButton);
            // A tap's new value reaches valueText only after the binding runs, so each tap is
            // waited for.
            idleUntil(() -> !input.hasPendingBindings());
        }
        assertEquals("7 blinks", input.valueText.getText().toString());
        // Two taps down from 7 give 5, the value that is saved and must show on the reread.
        StartAppTest.tap(input.decreaseButton);
        StartAppTest.tap(input.decreaseButton);
        idleUntil(() -> !input.hasPendingBindings());
        assertEquals("5 blinks", input.valueText.getText().toString());
        click(number, number.getString(R.string.save_action));
        idleUntil(() -> number.isFinishing());
        click(categories, "Instruments");
        ShowSettingsActivity reread = next(categories, ShowSettingsActivity.class);
        // Waits for the number, then asserts the full text with its unit.
        idleUntil(() -> shown(reread).contains(reread.getString(R.string.setting_comfort_blinks) + ": 5"));
        System.out.println("Screen ShowSettingsActivity: " + shown(reread));
        assertTrue(shown(reread), shown(reread).contains(reread.getString(R.string.setting_comfort_blinks) + ": 5 blinks"));
        // Daytime running lights need the legal disclaimer. Offline, a change gets the no-internet answer and is not
        // written; online, it asks for the disclaimer and is written only once the user agrees (a cancel writes nothing).
        click(categories, "Lights");
        ShowSettingsActivity lights = next(categories, ShowSettingsActivity.class);
        String drl = lights.getString(R.string.setting_daytime_running_lights);
        idleUntil(() -> shown(lights).contains(drl));
        click(lights, drl);
        ChangeMultipleChoiceSettingActivity disclaimed = next(lights, ChangeMultipleChoiceSettingActivity.class);
        idleUntil(() -> shown(disclaimed).contains("On"));
        click(disclaimed, "On");
        // The phone goes offline only for this save; the no-internet answer must leave the screen
        // open.
        StartAppTest.offline();
        click(disclaimed, disclaimed.getString(R.string.save_action));
        // The dialog is polled for, since it comes up only after the save's background work.
        idleUntil(() -> GarageTest.dialogTexts().contains("No internet connection"));
        assertTrue(GarageTest.dialogTexts().toString(), GarageTest.dialogTexts().contains("No internet connection") && !disclaimed.isFinishing());
        StartAppTest.click(GarageTest.dialogView(), "OK");
        // Back online, the same save leads to the disclaimer dialog instead.
        StartAppTest.networkAvailable();
        click(disclaimed, disclaimed.getString(R.string.save_action));
        String disclaimer = disclaimed.getString(R.string.setting_legal_disclaimer);
        idleUntil(() -> GarageTest.dialogTexts().contains(disclaimer));
        assertTrue(GarageTest.dialogTexts().toString(), GarageTest.dialogTexts().contains(disclaimer) && !disclaimed.isFinishing());
        StartAppTest.click(GarageTest.dialogView(), "Cancel"); // declined: nothing is written and the screen stays
        // After the cancel, a new save must ask again: the declined dialog leaves nothing agreed.
        click(disclaimed, disclaimed.getString(R.string.save_action));
        idleUntil(() -> GarageTest.dialogTexts().contains(disclaimer));
        assertTrue(GarageTest.dialogTexts().toString(), GarageTest.dialogTexts().contains(disclaimer) && !disclaimed.isFinishing());
        StartAppTest.click(GarageTest.dialogView(), "I agree");
        // The screen finishes only once the write that followed the agreement is done.
        idleUntil(disclaimed::isFinishing);
        assertTrue(shown(disclaimed), disclaimed.isFinishing());
        click(categories, "Lights");
        ShowSettingsActivity lit = next(categories, ShowSettingsActivity.class);
        // A new read of Lights must show the written On value.
        idleUntil(() -> shown(lit).contains(drl + ": On"));
        System.out.println("Screen ShowSettingsActivity: " + shown(lit));
        assertTrue(shown(lit), shown(lit).contains(drl + ": On"));
    }

    /**
     * Main's service tools lead to the tyre pressure sensors, read from the vehicle. A sensor's row opens its id
     * editor (an id that is not hexadecimal is refused) and the edited id shows in the list and in the ids that the share
     * icon sends; the tyre set icon shows the
     * tyre set information; the relearn asks first, and its Continue reads the ids again from the vehicle.
     */
    @Test
    public void theTyrePressureToolShowsTheVehiclesSensors() throws Exception {
        TpmsActivity tpms = openTool(R.string.tools_tpms, TpmsActivity.class);
        // The last sensor's id shows once all rows have been read.
        idleUntil(() -> shown(tpms).contains("1A2B3C50"));
        System.out.println("Screen TpmsActivity: " + shown(tpms));
        assertTrue(shown(tpms), shown(tpms).contains("1A2B3C4D") && shown(tpms).contains("1A2B3C50"));
        com.adapty.Adapty.grantAccessLevel("premium", "carista_yearly"); // saving an id is a paid action
        // The view model must report the full version before the edited id is saved.
        idleUntil(tpms.viewModel::hasFullVersion);
        // Tapping the second sensor's id opens its editor, which is labelled Tire 2.
        StartAppTest.click(tpms, "1A2B3C4E");
        GarageTest.answer(tpms, TextEditActivity.class, edit -> {
            // G is not a hexadecimal digit, so this id is refused and the action button stays
            // disabled.
            GarageTest.type(edit, "1A2B3C4G");
            idleUntil(() -> shown(edit).contains(edit.getString(R.string.tpms_sensor_id_invalid)));
            System.out.println("Screen TextEditActivity: " + shown(edit));
            assertTrue(shown(edit), shown(edit).contains("Tire 2") && !edit.binding.actionButton.isEnabled());
            GarageTest.type(edit, "0A1B2C3D");
            // A valid id enables the action button; the test waits for that before saving.
            idleUntil(edit.binding.actionButton::isEnabled);
            StartAppTest.click(edit, edit.getString(R.string.save_action));
        });
        idleUntil(() -> shown(tpms).contains("0A1B2C3D"));
        // The edited id takes the old one's place in the list.
        assertTrue(shown(tpms), shown(tpms).contains("0A1B2C3D") && !shown(tpms).contains("1A2B3C4E"));
        StartAppTest.tap(tpms.binding.iconView); // the share icon: the ids as the list shows them
        String ids = shared(tpms);
        // The ids come one per line in list order, each ending in a newline, with the edited id in
        // second place.
        assertTrue(ids, ids.contains("1A2B3C4D\n0A1B2C3D\n1A2B3C4F\n1A2B3C50\n"));
        // The tyre set icon lives in the binding of the list's first child, reached through
        // DataBindingUtil.
        StartAppTest.tap(((app.databinding.TpmsTireSetBinding) androidx.databinding.DataBindingUtil.getBinding(
                tpms.binding.deviceList.getChildAt(0))).tireSetIcon);
        assertTrue(GarageTest.dialogTexts().toString(), GarageTest.dialogTexts().contains(tpms.getString(R.string.tpms_tire_set_information)));
        StartAppTest.click(GarageTest.dialogView(), tpms.getString(R.string.ok_action));
        StartAppTest.click(tpms, tpms.getString(R.string.tpms_relearn));
        String confirm = tpms.getString(R.string.tpms_relearn_confirmation);
        // The confirmation comes first: the edited id is still listed while the dialog shows.
        assertTrue(GarageTest.dialogTexts().toString(), GarageTest.dialogTexts().contains(confirm) && shown(tpms).contains("0A1B2C3D"));
        StartAppTest.click(GarageTest.dialogView(), tpms.getString(R.string.continue_action));
        // Continue reads the ids from the vehicle again, so the vehicle's own id for the second
        // sensor returns and the edited one is gone.
        idleUntil(() -> shown(tpms).contains("1A2B3C4E"));
        assertTrue(shown(tpms), shown(tpms).contains("1A2B3C4E") && !shown(tpms).contains("0A1B2C3D"));
    }

    /**
     * Check codes lists each unit's codes (a code's freeze frames show, and their share icon sends them); a free
     * (OBD2) code opens the web search for it, once (not again when the
     * screen is turned); a code of a non-OBD2 unit opens the purchase prompt while unpaid. A unit's
     * clear button clears its codes in the car (the others keep theirs); clearing a non-OBD2 unit's asks for a purchase.
     */
    @Test
    public void troubleCodesShowClearAndAPaidCodeShowsThePurchasePrompt() throws Exception {
        MainActivity main = openMain();
        click(main, main.getString(R.string.check_codes));
        org.robolectric.android.controller.ActivityController<CheckCodesActivity> screen =
                Robolectric.buildActivity(CheckCodesActivity.class, StartAppTest.next(main)).setup();
        CheckCodesActivity first = screen.get();
        idleUntil(() -> shown(first).contains("00287"));
        System.out.println("Screen CheckCodesActivity: " + shown(first));
        assertTrue(shown(first), shown(first).contains("P0171") && shown(first).contains("System Too Lean (Bank 1)")
                && shown(first).contains("00287") && shown(first).contains(first.getString(R.string.ecu_abs)));
        click(first, first.getString(R.string.check_codes_more_data)); // the engine's P0171: its freeze frames
        FreezeFrameDataActivity frames = next(first, FreezeFrameDataActivity.class);
        // Freeze frames are read from the vehicle; the occurrence count shows once they are in.
        idleUntil(() -> shown(frames).contains("2 occurrences"));
        System.out.println("Screen FreezeFrameDataActivity: " + shown(frames));
        assertTrue(shown(frames), shown(frames).contains("Record 2 of 2") && shown(frames).contains("Engine speed: 2150 rpm")
                && shown(frames).contains("Record 1 of 2") && shown(frames).contains("Coolant temperature: 88 °C"));
        StartAppTest.tap(frames.binding.troubleCodeView); // the code's view shows the share icon in Done's place
        StartAppTest.tap(frames.binding.iconView);
        String records = shared(frames);
        // The shared text starts with the code and its description, then lists each record's
        // values, indented by four spaces.
        assertTrue(records, records.startsWith("P0171 – System Too Lean (Bank 1)\n\n") && records.contains("    Engine speed: 2150 rpm"));
        StartAppTest.tap(frames.binding.troubleCodeView); // and Done again
        click(frames, frames.getString(R.string.done));
        assertTrue(shown(frames), frames.isFinishing());
        ArrayList<View> found = new ArrayList<>();
        first.getWindow().getDecorView().findViewsWithText(found, "P0171", View.FIND_VIEWS_WITH_TEXT);
        // The tap goes to the view that holds the code's text, the row that takes the click.
        StartAppTest.tap(((View) found.get(0).getParent())); // an OBD2 code is free: the web search for it opens
        Intent search = StartAppTest.next(first);
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        // The search query is the code and its description, joined by a space.
        assertEquals("P0171 System Too Lean (Bank 1)", search.getStringExtra("query"));
        // next above already took the search intent, so an empty queue after the recreate means no
        // second search was started.
        CheckCodesActivity codes = screen.recreate().get(); // turned: the search does not open again
        idleUntil(() -> shown(codes).contains("00287"));
        assertEquals(null, shadowOf(codes).getNextStartedActivity());
        found.clear();
        codes.getWindow().getDecorView().findViewsWithText(found, "00287", View.FIND_VIEWS_WITH_TEXT);
        // 00287 belongs to the ABS unit, which is not OBD2, so the unpaid tap starts the pricing
        // screen.
        StartAppTest.tap(((View) found.get(0).getParent()));
        idleUntil(() -> shadowOf(codes).peekNextStartedActivity() != null);
        Intent prompt = shadowOf(codes).getNextStartedActivity();
        assertTrue(shown(codes), prompt != null);
        assertEquals(PricingActivity.class.getName(), prompt.getComponent().getClassName());
        // The buttons are looked up afresh on each call because clearing changes the list; unit is
        // an index into the order at that moment.
        java.util.function.IntFunction<View> clear = unit -> { // the unit's clear button as the list shows it now
            ArrayList<View> buttons = new ArrayList<>();
            codes.getWindow().getDecorView().findViewsWithText(buttons, codes.getString(R.string.check_codes_clear), View.FIND_VIEWS_WITH_TEXT);
            return buttons.get(unit);
        };
        StartAppTest.tap(clear.apply(0)); // the engine's
        // Only the engine's code disappears, and the ABS code must stay.
        idleUntil(() -> !shown(codes).contains("P0171"));
        System.out.println("Screen CheckCodesActivity: " + shown(codes));
        assertTrue(shown(codes), !shown(codes).contains("P0171") && shown(codes).contains("00287"));
        StartAppTest.tap(clear.apply(1)); // the ABS unit's
        // Clearing the ABS unit while unpaid opens pricing instead.
        assertEquals(PricingActivity.class.getName(), StartAppTest.next(codes).getComponent().getClassName());
    }

    /**
     * Main's live data lists the values that the vehicle offers; a value opens and shows its reading, masked
     * while unpaid and shown on the same screen once paid; its Check codes opens Check codes for the value's control unit.
     */
    @Test
    public void liveDataShowsAValueReadFromTheVehicle() throws Exception {
        MainActivity main = openMain();
        click(main, main.getString(R.string.check_live_data));
        ShowLiveDataActivity values = next(main, ShowLiveDataActivity.class);
        // The value list is filled from the vehicle; the adapter's first entry is the one opened.
        idleUntil(() -> !values.items.isEmpty());
        System.out.println("Screen ShowLiveDataActivity: " + shown(values));
        String name = values.listAdapter.getItem(0);
        click(values, name);
        org.robolectric.android.controller.ActivityController<LiveDataActivity> screen = Robolectric.buildActivity(LiveDataActivity.class, next(values)).setup();
        LiveDataActivity reading = screen.get();
        idleUntil(() -> shown(reading).contains(name + ":"));
        System.out.println("Screen LiveDataActivity: " + shown(reading));
        // While unpaid, the value is masked as six asterisks.
        assertTrue(shown(reading), shown(reading).contains(name + ": ******"));
        // The user leaves the screen open, buys the full version and comes back to it: the value shows.
        screen.pause().stop();
        com.adapty.Adapty.grantAccessLevel("premium", "carista_yearly");
        idleUntil(reading.viewModel::hasFullVersion);
        // Coming back runs restart, start and resume on the same instance, which must then show
        // the reading 90.
        screen.restart().start().resume();
        idleUntil(() -> shown(reading).contains(name + ": 90"));
        System.out.println("Screen LiveDataActivity: " + shown(reading));
        assertTrue(shown(reading), shown(reading).contains(name + ": 90"));
        // Its Check codes checks the codes of the value's control unit (the instruments) and opens Check codes.
        click(reading, reading.getString(R.string.check_codes));
        CheckCodesActivity codes = next(reading, CheckCodesActivity.class);
        String unit = codes.getString(R.string.ecu_instruments);
        idleUntil(() -> shown(codes).contains(unit));
        System.out.println("Screen CheckCodesActivity: " + shown(codes));
        // Only the instruments unit is checked, so neither the engine's nor the ABS unit's code
        // may appear.
        assertTrue(shown(codes), shown(codes).contains(unit) && !shown(codes).contains("P0171") && !shown(codes).contains("00287"));
        // The reading screen stays open under Check codes, and its Done finishes it.
        click(reading, reading.getString(R.string.done));
        assertTrue(shown(reading), reading.isFinishing());
    }

    /** The service tools' full scan runs over the vehicle to its end; its share icon then sends the report. */
    @Test
    public void theFullScanRunsToItsEnd() throws Exception {
        FullScanActivity scan = openTool(R.string.tools_full_scan, FullScanActivity.class);
        // The report LiveData gets a value only once the scan has ended.
        idleUntil(() -> scan.viewModel.report.getValue() != null);
        System.out.println("Screen FullScanActivity: " + shown(scan));
        // After the end, the progress shows 100% and the scan state is ready.
        assertTrue(shown(scan), shown(scan).contains("100%") && scan.viewModel.scanState.getValue().ready);
        // After the scan, the spinner icon works as the share icon.
        StartAppTest.tap(scan.binding.spinnerIcon); // the share icon: the scan's report
        String report = shared(scan);
        // Each unit with its codes (the trouble codes test may have cleared the engine's and the ABS unit's).
        assertTrue(report, report.matches("(?s)Engine:\n(P0171 - System Too Lean \\(Bank 1\\)|No codes)\n\n"
                + "ABS brakes:\n(00287 - ABS Wheel Speed Sensor; Rear Right \\(G44\\)|No codes)\n\nAirbags:\nNo codes\n.*"));
    }

    /** The service tools' emission tests show the vehicle's readiness monitors, each ready or not. */
    @Test
    public void theEmissionTestsShowTheVehiclesReadiness() throws Exception {
        EmissionTestsActivity tests = openTool(R.string.tools_emission_tests, EmissionTestsActivity.class);
        idleUntil(() -> shown(tests).contains(tests.getString(R.string.emission_test_particulate_filter)));
        System.out.println("Screen EmissionTestsActivity: " + shown(tests));
        // Each monitor's row reads as its name, a comma and a space, then its status.
        assertTrue(shown(tests), shown(tests).contains(tests.getString(R.string.emission_test_misfire) + ", "
                + tests.getString(R.string.status_ready)) && shown(tests).contains(
                tests.getString(R.string.emission_test_particulate_filter) + ", " + tests.getString(R.string.status_not_ready)));
        click(tests, tests.getString(R.string.done));
        assertTrue(shown(tests), tests.isFinishing());
    }

    /**
     * The service tools list the service indicator reset that the vehicle offers; it reads the indicators, and a
     * reset shows on the read after it.
     */
    @Test
    public void theServiceIndicatorReadsAndAResetShows() throws Exception {
        ServiceIndicatorActivity service = openTool(R.string.tool_service_indicator_reset, ServiceIndicatorActivity.class);
        // 1200 km is the oil service's remaining distance before the reset, and the wait ends once
        // the read is in.
        idleUntil(() -> shown(service).contains("1200 km"));
        System.out.println("Screen ServiceIndicatorActivity: " + shown(service));
        assertTrue(shown(service), shown(service).contains("Oil service") && shown(service).contains("8500 km"));
        click(service, service.getString(R.string.service_reset)); // the first row's: the oil service
        // After the reset, the oil service shows 15000 km while the other row keeps 8500 km.
        idleUntil(() -> shown(service).contains("15000 km"));
        System.out.println("Screen ServiceIndicatorActivity: " + shown(service));
        assertTrue(shown(service), shown(service).contains("15000 km") && shown(service).contains("8500 km"));
    }

    /** The report of an experimental tool needs a comment, and reaches the log server with it. */
    @Test
    public void anExperimentalToolsReportReachesTheServer() throws Exception {
        SettingReportActivity report = openTool(R.string.report_a_problem, SettingReportActivity.class);
        System.out.println("Screen SettingReportActivity: " + shown(report));
        // The report screen names the tool it is about, the service indicator reset.
        assertTrue(shown(report), shown(report).contains(report.getString(R.string.tool_service_indicator_reset)));
        StartAppTest.tap(report.binding.button); // a comment is required: nothing goes without one
        // showing asserts that the required-field text is found under the description view.
        StartAppTest.showing(report.binding.settingReportDescription, report.getString(R.string.required_field));
        // The refused tap sent nothing to the backend.
        assertTrue(TestApp.backend().settingReports().toString(), TestApp.backend().settingReports().isEmpty());
        report.binding.settingReportDescription.setText("The indicator comes back after a day");
        StartAppTest.tap(report.binding.button);
        // The upload runs in the background, so the test waits for it before checking the first
        // recorded report.
        idleUntil(() -> !TestApp.backend().settingReports().isEmpty());
        java.util.Map<String, String> sent = TestApp.backend().settingReports().get(0);
        // setting_gist carries the tool's key, and comment carries the text that was typed.
        assertEquals(sent.toString(), "tool_service_indicator_reset", sent.get("setting_gist"));
        assertEquals("The indicator comes back after a day", sent.get("comment"));
    }

    /** A reported tool that is not the service indicator runs as a generic tool to its end and shows done. */
    @Test
    public void aGenericToolRunsToItsEndAndShowsDone() throws Exception {
        GenericToolActivity generic = openTool(R.string.tool_battery_replacement, GenericToolActivity.class);
        // The generic tool runs by itself, and its done text shows once it has finished.
        idleUntil(() -> shown(generic).contains(generic.getString(R.string.tool_action_done)));
        System.out.println("Screen GenericToolActivity: " + shown(generic));
        assertTrue(shown(generic), shown(generic).contains(generic.getString(R.string.tool_battery_replacement)) && shown(generic).contains(generic.getString(R.string.tool_action_done)));
    }
}
