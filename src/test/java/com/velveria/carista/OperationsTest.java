package com.velveria.carista;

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

import com.velveria.carista.service.CommunicationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import stubs.server.StandInBackend;

/**
 * Vehicle operations (J17, J19 to J23): each screen runs its operation through the session and the
 * communication service to the native stand-in, which plays the car behind a Bluetooth adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OperationsTest {
    private final StandInBackend backend = StartAppTest.startBackend();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What the system does: binding the communication service hands out its binder.
        CommunicationService service = Robolectric.buildService(CommunicationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CommunicationService.class),
                service.onBind(new Intent(app, CommunicationService.class)));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The phone's Bluetooth, on or off, with the vehicle's adapter paired (or none). */
    static void bluetooth(boolean on, boolean paired) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(on);
        shadowOf(adapter).setBondedDevices(paired
                ? Collections.singleton(ShadowBluetoothDevice.newInstance("00:1D:A5:68:98:8B"))
                : Collections.<BluetoothDevice>emptySet());
    }

    static String shown(Activity activity) {
        return StartAppTest.texts(activity.getWindow().getDecorView(), new ArrayList<>()).toString();
    }

    /** Idles the main looper until the screen shows the text (the operation runs on the session's thread). */
    static String waitFor(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !shown(activity).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text + " in " + shown(activity), !found.isEmpty());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emissionsCheckForARegionShowsTheVerdict() throws Exception {
        bluetooth(true, true);
        PreCheckVagScandalActivity pre = Robolectric.buildActivity(PreCheckVagScandalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(pre, "Europe");
        click(pre, pre.getString(R.string.vag_scandal_connect));
        CheckVagScandalActivity check = next(pre, CheckVagScandalActivity.class);
        String shown = waitFor(check, check.getString(R.string.vag_scandal_state_affected));
        System.out.println("Screen CheckVagScandalActivity: " + shown);
        assertTrue(shown, shown.contains(check.getString(R.string.vag_scandal_state_affected)));
    }
}
