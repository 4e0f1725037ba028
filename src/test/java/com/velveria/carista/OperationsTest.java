/*
 * Drives the app's vehicle-operation screens end to end under Robolectric. setUp hands every
 * bindService call for the communication service a real, created service, and bluetooth() sets the
 * shadow adapter's power and its paired device. Each test then opens a screen, taps through it
 * with StartAppTest's helpers, and waits with idleUntil for what the operation posts back. Restore
 * tests first start a RestoreOperation in the app's session and then open RestoreActivity on its
 * runtime id, so the screen attaches to an operation that is already running. Debug tests switch
 * App.debugMode only around the tap that opens More's debug menu, then pick the paired adapter
 * and, for raw access, a control unit from the ECU list.
 */
package com.velveria.carista;

import static com.velveria.carista.StartAppTest.click;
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
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.velveria.carista.library.model.Setting;
import com.velveria.carista.service.CommunicationService;
import com.velveria.carista.service.Session;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.RestoreOperation;
import app.continuations.AppComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;


/**
 * Vehicle operations: each screen runs its operation through the session and the
 * communication service to the native stand-in, which plays the car behind a Bluetooth adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OperationsTest {
    /**
     * The test's Application; setUp sets it again before every test, and the tests use it to build
     * intents and reach the app's component.
     */
    private Application app;

    @Before
    public void setUp() {
        // Robolectric does not bind services on its own, so the binder of a service created here
        // is registered for the service's component name; screens that bind it then talk to this
        // instance.
        app = RuntimeEnvironment.getApplication();
        // What the system does: binding the communication service hands out its binder.
        CommunicationService service = Robolectric.buildService(CommunicationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CommunicationService.class),
                service.onBind(new Intent(app, CommunicationService.class)));
        // Both runtime permissions are granted up front so screens skip their permission step;
        // olderScreenTurnsBluetoothOnAndAsksForPermissions denies them again to reach request 2.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    /** The phone's Bluetooth, on or off, with the vehicle's adapter paired (or none). */
    static void bluetooth(boolean on, boolean paired) {
        // The same default adapter the app's code gets, so the shadow settings below are what the
        // screens see.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(on);
        // With paired set, exactly one bonded device is reported, VehicleToolsTest's OBD adapter;
        // without it the set is empty, so adapter lists have nothing to show.
        shadowOf(adapter).setBondedDevices(paired
                ? Collections.singleton(VehicleToolsTest.obdAdapter())
                : Collections.<BluetoothDevice>emptySet());
    }

    /** Idles the main looper until the screen shows the text (the operation runs on the session's thread), and asserts that it does. */
    static String assertShows(Activity activity, String text) throws InterruptedException {
        // If the text never appears, the wait ends and the assertion below fails with the whole
        // screen's text as its message, which shows what the screen showed instead.
        idleUntil(() -> shown(activity).contains(text));
        assertTrue(shown(activity), shown(activity).contains(text));
        return shown(activity);
    }

    @Test
    public void emissionsCheckForARegionShowsTheVerdict() throws Exception {
        bluetooth(true, true);
        // setup() runs create, start and resume, so the screen is ready to be clicked.
        PreCheckVagScandalActivity pre = Robolectric.buildActivity(PreCheckVagScandalActivity.class).setup().get();
        // Lets the pre-check screen finish the work it posted while starting before the region is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(pre, "Europe");
        click(pre, pre.getString(R.string.vag_scandal_connect));
        CheckVagScandalActivity check = next(pre, CheckVagScandalActivity.class);
        // The verdict comes from the connected vehicle after the operation ran on the session's
        // thread, so it is awaited, not read at once.
        String shown = assertShows(check, check.getString(R.string.vag_scandal_state_affected));
        System.out.println("Screen CheckVagScandalActivity: " + shown);
    }
    @Test
    public void offlineEmissionsCheckJudgesTheEnteredEngine() throws Exception {
        PreCheckVagScandalActivity pre = Robolectric.buildActivity(PreCheckVagScandalActivity.class).setup().get();
        click(pre, "Europe");
        click(pre, pre.getString(R.string.vag_scandal_enter_manually));
        OfflineVagSkandalActivity offline = next(pre, OfflineVagSkandalActivity.class);
        // The offline screen fills its choices from posted work, so the looper is idled before the
        // views are looked up by id.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{0, 101, 200}) StartAppTest.tap(offline.findViewById(id)); // first make, petrol, 2.0 l, 2015
        click(offline, offline.getString(R.string.vag_scandal_check));
        CheckVagScandalActivity check = next(offline, CheckVagScandalActivity.class);
        assertShows(check, check.getString(R.string.vag_scandal_state_not_affected));
    }

    /** Monitoring runs until the user leaves the screen, which ends it; opened again, the screen monitors anew. */
    @Test
    public void monitorCommunicationRunsUntilTheUserLeaves() throws Exception {
        bluetooth(true, true);
        // Two rounds: the second shows that the cancelled first monitoring leaves nothing behind
        // that stops a new one from starting.
        for (int opened = 0; opened < 2; opened++) {
            org.robolectric.android.controller.ActivityController<MonitorCommunicationActivity> screen =
                    Robolectric.buildActivity(MonitorCommunicationActivity.class).setup();
            MonitorCommunicationActivity monitor = screen.get();
            assertShows(monitor, monitor.getString(R.string.monitoring_in_progress));
            // The operation is kept before leaving, because its state must still be checked after
            // the screen is destroyed.
            com.velveria.carista.library.operation.Operation<?> monitoring = monitor.activeOperation;
            monitor.onBackPressed(); // the user leaves; the system stops the finishing screen
            // Robolectric does not move a finishing activity through its lifecycle, so the
            // controller steps it through pause, stop and destroy by hand; the cancellation is
            // awaited only after that.
            screen.pause().stop().destroy();
            idleUntil(() -> monitoring.getState() == State.CANCELLED);
            assertEquals(State.CANCELLED, monitoring.getState());
        }
    }

    @Test
    public void debugCodingIsReadAndWritten() throws Exception {
        // The edit keeps the read value's length and replaces its first two characters with AB,
        // e.g. "0F1234" is written as "AB1234".
        writtenValueReadsBack(openDebugCoding(), read -> "AB" + read.substring(2));
    }

    /** A debug screen reads its value, saves the edited one and reads that back. */
    static void writtenValueReadsBack(Activity debug, java.util.function.UnaryOperator<String> edit) throws Exception {
        // The screen's startup posts must run before the value box and buttons are used.
        shadowOf(Looper.getMainLooper()).idle();
        EditText value = debug.findViewById(R.id.value_edit_box);
        click(debug, debug.getString(R.string.debug_setting_read));
        // The read runs on the operation's thread; a non-empty box is the sign that its value
        // arrived.
        idleUntil(() -> value.getText().length() > 0);
        String read = value.getText().toString();
        // At least two characters are needed because the callers' edits take substring(2).
        assertTrue(shown(debug), read.length() >= 2);
        // The edited value is kept so that the second read can be compared with exactly what was
        // written.
        String written = edit.apply(read);
        value.setText(written);
        ((EditText) debug.findViewById(R.id.workshop_code_box)).setText("0102030405AB");
        // The save also needs a workshop code of 12 hex digits;
        // debugCodingRefusesAnInvalidWorkshopCode shows that a shorter one is refused.
        click(debug, debug.getString(R.string.debug_setting_save));
        // String.valueOf turns a missing latest toast into "null", so the comparison does not
        // throw while the wait polls before any toast exists.
        idleUntil(() -> debug.getString(R.string.saved).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(debug.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // Emptying the box means the wait below can only end on a fresh read, not on the text left
        // from the save.
        value.setText("");
        click(debug, debug.getString(R.string.debug_setting_read));
        idleUntil(() -> value.getText().length() > 0);
        assertEquals(written, value.getText().toString());
    }

    @Test
    public void parkingBrakeOpensForAPadChange() throws Exception {
        bluetooth(true, true);
        // The screen is given a Setting and the name of its read operation through its extras; the
        // pad-change action needs both before it can run.
        Intent intent = new Intent(app, EpbInstructionsActivity.class)
                .putExtra("epb_tool", new Setting(5)).putExtra("read_op", "ReadValuesOperation");
        EpbInstructionsActivity instructions = Robolectric.buildActivity(EpbInstructionsActivity.class, intent).setup().get();
        click(instructions, instructions.getString(R.string.continue_action));
        EpbActivity epb = next(instructions, EpbActivity.class);
        click(epb, epb.getString(R.string.epb_open_for_pad_change));
        assertShows(epb, epb.getString(R.string.tool_action_done));
    }

    @Test
    public void absInspectionRuns() throws Exception {
        bluetooth(true, true);
        Intent intent = new Intent(app, ToyotaAbsInspectionActivity.class).putExtra("abs_tool", new Setting(5));
        ToyotaAbsInspectionActivity abs = Robolectric.buildActivity(ToyotaAbsInspectionActivity.class, intent).setup().get();
        click(abs, abs.getString(R.string.toyota_abs_start_inspection));
        assertShows(abs, abs.getString(R.string.tool_action_done));
    }

    /** A restore, started as ControllerViewModel.restoreOperation starts it; its screen opens on it. */
    RestoreOperation startRestore() {
        // The session comes from the app's generated component, the same one the screens use, so
        // the operation started here is the one RestoreActivity finds by its runtime id.
        Session session = (Session) AppComponent.getSessionProvider((AppComponent) ((App) app).generatedComponent()).get();
        RestoreOperation operation = new RestoreOperation("backup-1", null);
        Intent intent = new Intent(app, RestoreActivity.class).putExtra("operation", operation.getRuntimeId());
        // The notice carries the notification's text and an intent that reopens RestoreActivity on
        // this operation.
        session.startOperation(operation, new CommunicationService.OperationNotice(R.string.restore_notification, intent));
        return operation;
    }

    static RestoreActivity openRestore(RestoreOperation operation) {
        // Built from RuntimeEnvironment rather than the test's app field so that the helper can
        // stay static.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestoreActivity.class).putExtra("operation", operation.getRuntimeId());
        return Robolectric.buildActivity(RestoreActivity.class, intent).setup().get();
    }

    /** The host's adapter types, scrolled down to the last ones. */
    static void scrollAdapterTypesDown(Activity host) throws Exception {
        android.view.ViewGroup types = host.findViewById(R.id.select_device_type_view);
        // The list of adapter types can appear and become enabled after the screen starts, so
        // scrolling waits for both.
        idleUntil(() -> types.isShown() && types.isEnabled());
        ((android.widget.ScrollView) types.getChildAt(0)).fullScroll(View.FOCUS_DOWN);
    }

    /** On the host's adapter types the user scrolls down to "Other Bluetooth adapter", taps it and grants the permissions asked for. */
    static void chooseClassicAdapter(Activity host) throws Exception {
        scrollAdapterTypesDown(host);
        // Picking the generic Bluetooth type makes the host request permissions with request code
        // 1, which the next line checks.
        click(host, host.getString(R.string.device_type_generic_bt));
        assertEquals(1, shadowOf(host).getLastRequestedPermission().requestCode);
        // Two zeros are PERMISSION_GRANTED results, one for each of the two Bluetooth permissions,
        // delivered as the system would deliver them.
        host.onRequestPermissionsResult(1, shadowOf(host).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        // Robolectric records the permission request as an activity started for result; taking it
        // out means the next entry is whatever the host starts after the grant.
        shadowOf(host).getNextStartedActivityForResult(); // the permission request itself
    }

    /** The request to turn Bluetooth on that the restore screen makes once the classic adapter is chosen. */
    static ShadowActivity.IntentForResult bluetoothRequest(RestoreActivity restore) throws Exception {
        chooseClassicAdapter(restore);
        // peek waits without taking the entry, so the get below returns the same request.
        idleUntil(() -> shadowOf(restore).peekNextStartedActivityForResult() != null);
        return shadowOf(restore).getNextStartedActivityForResult();
    }

    /** An operation screen (restore) hosts its operation: adapter type, permissions, Bluetooth on (request 1), adapter list, ignition cycle. */
    @Test
    public void operationHostTurnsBluetoothOnAndConnectsToTheChosenAdapter() throws Exception {
        // Bluetooth is off but the adapter is paired: the screen has to ask for Bluetooth, and
        // once it is on the adapter list has one row.
        bluetooth(false, true);
        RestoreOperation operation = startRestore();
        RestoreActivity main = openRestore(operation);
        ShadowActivity.IntentForResult enable = bluetoothRequest(main);
        // Action and request code are compared as one string so that a failure shows both.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE + " 1", enable.intent.getAction() + " " + enable.requestCode);
        // The adapter is switched on before RESULT_OK is delivered, so the screen sees Bluetooth
        // as on when it handles the result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(main).receiveResult(enable.intent, Activity.RESULT_OK, null);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.device_list);
        idleUntil(() -> list.getChildCount() > 0);
        // The first row is the paired adapter, the only one that bluetooth(false, true) reports.
        StartAppTest.tap(list.getChildAt(0));
        // The restored unit takes its backup after the ignition was switched off and on.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("request_ignition_cycle") != null);
        // The ignition-cycle dialog is shown while the operation waits in IGNITION_CYCLE_NEEDED,
        // so the state can be read as soon as the fragment exists.
        assertEquals(State.IGNITION_CYCLE_NEEDED, operation.getState());
        // Confirming the dialog lets the waiting operation go on to SUCCESS.
        StartAppTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button));
        idleUntil(() -> operation.getState() == State.SUCCESS);
        assertEquals(State.SUCCESS, operation.getState());
        System.out.println("Screen RestoreActivity: " + assertShows(main, main.getString(R.string.restore_done)));
    }

    /** Error table: a phone without Bluetooth gets its message; the dialog's report button opens the log upload. */
    @Test
    public void missingBluetoothShowsItsErrorAndReportsTheProblem() throws Exception {
        // Reports the phone as having no Bluetooth at all, so choosing the Bluetooth adapter type
        // ends in NO_CONNECTION_HARDWARE rather than a request to turn it on.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        RestoreOperation operation = startRestore();
        RestoreActivity restore = openRestore(operation);
        chooseClassicAdapter(restore);
        // The error dialog is shown from posted work, so the wait checks both that it exists and
        // that it is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        String message = StartAppTest.texts(dialog.getWindow().getDecorView(), new ArrayList<>()).toString();
        assertEquals(State.NO_CONNECTION_HARDWARE, operation.getState());
        assertTrue(message, message.contains(restore.getString(R.string.error_no_bluetooth)));
        StartAppTest.tap(dialog.findViewById(R.id.dialog_positive_button)); // "Report a problem"
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(restore).getNextStartedActivity();
        while (upload != null && upload.getComponent() == null) upload = shadowOf(restore).getNextStartedActivity(); // system requests
        assertEquals(UploadLogActivity.class.getName(), upload.getComponent().getClassName());
    }

    /**
     * The adapter that the app talked to is no longer paired: Home's read finds no adapter and cannot connect, and
     * the dialog leads to the no-devices screen and its problem report. Nothing waits for good: paired again, a read
     * reaches the car.
     */
    @Test
    public void anUnpairedAdapterLeadsToNoDevicesFound() throws Exception {
        // A signed-in user is needed for Home's read.
        StartAppTest.signIn("Una", "Paired", "una@example.com", "secret123");
        VehicleToolsTest.pairAdapter();
        VehicleToolsTest.openMain();
        // Advancing the looper's clock two minutes lets the idle connection time out, so the next
        // read has to connect again and meets the unpaired state.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2)); // the idle connection drops
        bluetooth(true, false); // the user unpairs the adapter
        MainActivity main = VehicleToolsTest.readFromHome();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The failed connection is left as the view model's connect operation, where its
        // CANNOT_CONNECT state is read.
        assertEquals(State.CANNOT_CONNECT, main.viewModel.connectOperation.getState());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String message = StartAppTest.texts(dialog, new ArrayList<>()).toString();
        assertTrue(message, message.contains(main.getString(R.string.error_cannot_connect)));
        // Cancel on the connection error dialog is what leads to the no-devices screen.
        click(dialog, main.getString(R.string.cancel_action));
        NoDevicesFoundActivity none = next(main, NoDevicesFoundActivity.class);
        System.out.println("Screen NoDevicesFoundActivity: " + shown(none));
        click(none, none.getString(R.string.report_problem));
        assertEquals(UploadLogActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        ArrayList<View> toggle = new ArrayList<>(); // the action bar's drawer toggle, by its label
        // The drawer toggle has no text, only a content description, so it is found with
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION.
        none.getWindow().getDecorView().findViewsWithText(toggle, none.getString(R.string.drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        StartAppTest.tap(toggle.get(0)); // the drawer opens with its rows
        // One second of looper time lets the drawer's opening run its posted steps before a row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        none.findViewById(R.id.drawer_layout).computeScroll(); // what the screen's next drawn frame does (Robolectric draws none)
        click(none, none.getString(R.string.buy_hardware));
        // "Buy hardware" opens an ACTION_VIEW intent instead of a screen of the app.
        assertEquals(Intent.ACTION_VIEW, shadowOf(none).getNextStartedActivity().getAction());
        click(none, none.getString(R.string.about_upload_log));
        assertEquals(UploadLogActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        // Pairing again and reopening Main shows that the unpaired state did not stick.
        bluetooth(true, true);
        VehicleToolsTest.openMain();
    }
    /** The user says no to turning Bluetooth on: the operation is cancelled and its screen closes. */
    @Test
    public void refusingBluetoothCancelsAndCloses() throws Exception {
        bluetooth(false, true);
        RestoreOperation operation = startRestore();
        RestoreActivity restore = openRestore(operation);
        ShadowActivity.IntentForResult enable = bluetoothRequest(restore);
        shadowOf(restore).receiveResult(enable.intent, Activity.RESULT_CANCELED, null);
        // Cancellation and finishing can come from separate posts, so one wait covers both before
        // each is asserted.
        idleUntil(() -> operation.getState() == State.CANCELLED && restore.isFinishing());
        assertEquals(State.CANCELLED, operation.getState());
        assertTrue(restore.isFinishing());
    }
    /** The user has no adapter: the shop's page for one opens and the operation ends with its screen. */
    @Test
    public void noAdapterOpensTheBuyAdapterPageAndEnds() throws Exception {
        RestoreOperation operation = startRestore();
        RestoreActivity restore = openRestore(operation);
        scrollAdapterTypesDown(restore);
        // Reached by scrolling down the type list, as chooseClassicAdapter does, but without any
        // permission request.
        click(restore, restore.getString(R.string.device_type_none));
        Intent shop = shadowOf(restore).getNextStartedActivity();
        // Action and URL are compared as one string so that a failure shows both.
        assertEquals(Intent.ACTION_VIEW + " " + restore.getString(R.string.url_buy_hardware), shop.getAction() + " " + shop.getDataString());
        idleUntil(() -> operation.getState() == State.CANCELLED && restore.isFinishing());
        assertTrue(restore.isFinishing());
    }
    /** On an older screen: Bluetooth off is turned on through request 1, missing permissions are asked for with request 2. */
    @Test
    public void olderScreenTurnsBluetoothOnAndAsksForPermissions() throws Exception {
        bluetooth(false, true);
        // With both permissions denied, the screen must ask for them after Bluetooth is on, with
        // request 2.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        PreCheckVagScandalActivity pre = Robolectric.buildActivity(PreCheckVagScandalActivity.class).setup().get();
        click(pre, "Europe");
        click(pre, pre.getString(R.string.vag_scandal_connect));
        CheckVagScandalActivity check = next(pre, CheckVagScandalActivity.class);
        // The lambda takes recorded starts until one has request code 1 and returns it, or null if
        // none is recorded yet; the starts it skips are printed.
        ShadowActivity.IntentForResult enable = StartAppTest.waitFor(() -> { // the screen's other starts are not this request
            ShadowActivity.IntentForResult started = shadowOf(check).getNextStartedActivityForResult();
            while (started != null && started.requestCode != 1) {
                System.out.println("Started before the Bluetooth request: " + started.intent);
                started = shadowOf(check).getNextStartedActivityForResult();
            }
            return started;
        });
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE + " 1", enable.intent.getAction() + " " + enable.requestCode);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(check).receiveResult(enable.intent, Activity.RESULT_OK, null);
        idleUntil(() -> shadowOf(check).getLastRequestedPermission() != null);
        assertEquals(2, shadowOf(check).getLastRequestedPermission().requestCode);
        // The shadow grants the permissions first, so checks the screen makes after the result are
        // answered with granted.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The result for request 2 is delivered by hand, as the system would deliver it after the
        // user allowed both.
        check.onRequestPermissionsResult(2, shadowOf(check).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        assertShows(check, check.getString(R.string.vag_scandal_state_affected));
    }
    /** A workshop code that is not 12 hex digits is refused before anything is written. */
    @Test
    public void debugCodingRefusesAnInvalidWorkshopCode() throws Exception {
        DebugChangeVagLongCodingActivity debug = openDebugCoding();
        EditText value = debug.findViewById(R.id.value_edit_box);
        click(debug, debug.getString(R.string.debug_setting_read));
        idleUntil(() -> value.getText().length() > 0);
        ((EditText) debug.findViewById(R.id.workshop_code_box)).setText("12345");
        click(debug, debug.getString(R.string.debug_setting_save));
        // The message is read from the latest dialog right after the click.
        String message = StartAppTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).toString();
        assertTrue(message, message.contains(debug.getString(R.string.error_invalid_workshop_code)));
        // The active operation is still the read: the refused save never started a write.
        assertTrue(debug.activeOperation instanceof com.velveria.carista.operation.ReadValueOperation);
    }

    /** What a debug build's library answers (App reads debugMode from it once, as it starts), or a release build's. */
    static void debugBuild(boolean debug) throws Exception {
        // Unsafe's singleton is read from its private static field, since it has no public
        // constructor.
        java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        java.lang.reflect.Field debugMode = App.class.getField("debugMode");
        // Writes the boolean straight at App.debugMode's static offset, which changes the value
        // later reads of the field see without going through Field.set.
        unsafe.putBoolean(unsafe.staticFieldBase(debugMode), unsafe.staticFieldOffset(debugMode), debug);
    }

    /** A signed-in user opens More from the app's start and its debug menu (of a debug build, or of a release build). */
    static MoreActivity openDebugMenu(boolean debug) throws Exception {
        bluetooth(true, true);
        // The classic Bluetooth connector is set so that the debug screens list the paired
        // adapter.
        App.connectorPrefs.setConnectorType(com.velveria.carista.library.connection.Connector.Type.BLUETOOTH_2);
        // System.nanoTime() in the address makes every sign-in in the test run a new account.
        StartAppTest.signIn("Dee", "Bug", "dee" + System.nanoTime() + "@example.com", "secret123");
        MoreActivity more = MoreTest.openMore();
        // The build type is switched only for the tap that opens the debug menu; the menu's rows
        // are decided by it.
        debugBuild(debug);
        StartAppTest.tap(more.binding.garageItem);
        debugBuild(false); // for the other tests of this JVM
        return more;
    }

    static android.widget.ListView debugMenuRows() {
        // The debug menu is an AppCompat AlertDialog; its ListView holds one row per menu entry.
        return ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** The user of a debug build picks the row of the debug menu, and then the paired adapter. */
    static <T extends Activity> T fromDebugMenu(int row, Class<T> screen) throws Exception {
        MoreActivity more = openDebugMenu(true);
        // Clicking from the list's root view searches the whole dialog window for the row's text.
        click(debugMenuRows().getRootView(), more.getString(row));
        // The screen is built from the intent that More started, so it gets the same extras the
        // app gave it.
        Intent intent = StartAppTest.next(more);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView adapters = opened.findViewById(R.id.device_list);
        // The adapter list fills after the screen starts, so the first row is awaited before it is
        // tapped.
        idleUntil(() -> adapters.getChildCount() > 0);
        StartAppTest.tap(adapters.getChildAt(0)); // the user picks the paired adapter
        return opened;
    }

    /** A release build's debug menu offers only collecting debug info (no playground, no raw access). */
    @Test
    public void releaseDebugMenuOffersOnlyDebugInfo() throws Exception {
        MoreActivity more = openDebugMenu(false);
        android.widget.ListView rows = debugMenuRows();
        // Only one row in a release build, and it is collect debug info.
        assertEquals(1, rows.getCount());
        assertEquals(more.getString(R.string.collect_debug_info), rows.getAdapter().getItem(0));
    }

    /** Collect debug info runs over the vehicle to its end and shares what it collected, the app's version first. */
    @Test
    public void debugInfoIsCollectedAndShared() throws Exception {
        CollectDebugInfoActivity collect = fromDebugMenu(R.string.collect_debug_info, CollectDebugInfoActivity.class);
        // The collected text arrives from the vehicle run; a non-empty view model list marks its
        // end.
        idleUntil(() -> !collect.viewModel.collected.isEmpty());
        click(collect, collect.getString(R.string.share_action));
        String shared = VehicleToolsTest.shared(collect);
        // The shared text must hold the app's version line, the Android line, the vehicle's VIN
        // and the last adapter's name.
        assertTrue(shared, shared.contains("App: 8.4 (840099)") && shared.contains("Android: ") && shared.contains("VIN: WVWZZZ1KZCW123456") && shared.contains("Last adapter: OBDII"));
    }

    /** Raw access lists the vehicle's control units; a unit's coding opens the debug coding screen. */
    static <T extends Activity> T fromEcu(int button, Class<T> screen) throws Exception {
        ShowEcuListActivity list = fromDebugMenu(R.string.menu_debug_raw_access, ShowEcuListActivity.class);
        idleUntil(() -> list.listView.getCount() > 0);
        // Four control units are listed, and row 1 is the ABS unit.
        assertEquals(4, list.listView.getCount());
        // getView with a null convert view builds row 1 fresh from the adapter, so the check does
        // not depend on which rows are laid out.
        assertEquals(list.getString(R.string.ecu_abs), ((android.widget.TextView) list.listView.getAdapter().getView(1, null, list.listView)).getText().toString());
        StartAppTest.tap(list.listView.getChildAt(1));
        ShowEcuActivity ecu = next(list, ShowEcuActivity.class);
        click(ecu, ecu.getString(button));
        return next(ecu, screen);
    }

    static DebugChangeVagLongCodingActivity openDebugCoding() throws Exception {
        return fromEcu(R.string.tools_ecu_single_coding_label, DebugChangeVagLongCodingActivity.class);
    }

    /** A unit's adaptation channel (the ECU screen's adaptations) is read and written. */
    @Test
    public void adaptationChannelIsReadAndWritten() throws Exception {
        DebugChangeSettingActivity debug = fromEcu(R.string.tools_ecu_adaptations_label, DebugChangeSettingActivity.class);
        ((EditText) debug.findViewById(R.id.channel_id)).setText("17");
        // The channel value is read as a decimal number and written back increased by 2, e.g. "40"
        // is written as "42".
        writtenValueReadsBack(debug, read -> String.valueOf(Integer.parseInt(read) + 2));
    }

    /** A unit's UDS long coding (the ECU screen's long coding) is read and written. */
    @Test
    public void udsLongCodingIsReadAndWritten() throws Exception {
        DebugChangeVagUdsLongCodingActivity debug = fromEcu(R.string.tools_ecu_multi_coding_label, DebugChangeVagUdsLongCodingActivity.class);
        // The same two-character edit as the single coding, with CD in place of AB.
        writtenValueReadsBack(debug, read -> "CD" + read.substring(2));
    }

    /** The ECU screen's fault codes are the codes of that unit (the ABS unit's, not the engine's). */
    @Test
    public void faultCodesOfTheUnitShow() throws Exception {
        CheckCodesActivity codes = fromEcu(R.string.tools_ecu_fault_codes_label, CheckCodesActivity.class);
        // "00287" must show and "P0171" must not, which tells the ABS unit's codes apart from the
        // engine's.
        String shown = assertShows(codes, "00287");
        assertTrue(shown, !shown.contains("P0171"));
    }

    /** The playground runs its job over the vehicle to its end and shows what it printed. */
    @Test
    public void playgroundRunsItsJob() throws Exception {
        PlaygroundActivity playground = fromDebugMenu(R.string.playground_activity, PlaygroundActivity.class);
        // The text the job prints once all ten steps are done, after connecting to the vehicle
        // with this VIN.
        assertShows(playground, "Connected to WVWZZZ1KZCW123456, step 10 of 10, done");
    }
}
