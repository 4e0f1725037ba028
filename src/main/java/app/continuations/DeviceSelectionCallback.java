/*
 * Routes the user's choices from a device-picker screen into the activity's pending operation.
 * Variant 0 takes a device-type choice, maps it to a connector type, stores that type on the
 * activity's session and then tells the operation that a type was chosen. Any other variant passes
 * the chosen Device straight to the operation. Both paths do nothing when the activity has no
 * operation, so the callback must be built with the activity that holds the current operation.
 */
package app.continuations;

import com.velveria.carista.App;
import com.velveria.carista.CommunicationActivity;
import com.velveria.carista.R;
import com.velveria.carista.SelectDeviceTypeView;
import com.velveria.carista.library.connection.Connector;
import com.velveria.carista.library.connection.Device;
import com.velveria.carista.library.operation.Operation;

import functions.Consumer;

public final class DeviceSelectionCallback implements Consumer {
    public final int variant;
    public final CommunicationActivity activity;

    @Override
    public final void run(Object obj) {
        // Variant 0 expects a DeviceTypeChoice argument and every other variant expects a Device;
        // a wrong argument type fails the cast with ClassCastException.
        switch (this.variant) {
            case 0:
                CommunicationActivity communicationActivity = this.activity;
                SelectDeviceTypeView.DeviceTypeChoice deviceTypeChoice = (SelectDeviceTypeView.DeviceTypeChoice) obj;
                Connector.Type type;
                // The mapping is by ordinal: 0 and 3 both give BLUETOOTH_2, 1 gives BLUETOOTH_4,
                // and 2 gives UNOPTIMISED_BLE. Ordinal 5 leaves the flow, and 4 or any other
                // ordinal yields a null type.
                switch (deviceTypeChoice.ordinal()) {
                    case 0:
                        type = Connector.Type.BLUETOOTH_2;
                        break;
                    case 1:
                        type = Connector.Type.BLUETOOTH_4;
                        break;
                    case 2:
                        type = Connector.Type.UNOPTIMISED_BLE;
                        break;
                    case 3:
                        type = Connector.Type.BLUETOOTH_2;
                        break;
                    case 5:
                        // Opens the shop page and abandons the pending operation.
                        App.openUrlInBrowser(communicationActivity, communicationActivity.getString(R.string.url_buy_hardware));
                        Operation operation = communicationActivity.operation;
                        if (operation != null) {
                            operation.cancel();
                            // The activity is finished only when there was an operation to cancel;
                            // with none, it stays open behind the browser.
                            communicationActivity.finish();
                        }
                        return;
                    default:
                        type = null;
                        break;
                }
                // The connector type is stored on the session before the operation is notified. A
                // null type from the default branch is passed on as is.
                if (communicationActivity.operation != null) {
                    communicationActivity.session3.setConnectorType(type);
                    communicationActivity.operation.onDeviceTypeSelected();
                }
                return;
            default:
                CommunicationActivity selectingActivity = this.activity;
                Device device = (Device) obj;
                Operation currentOperation = selectingActivity.operation;
                if (currentOperation != null) {
                    currentOperation.onDeviceSelected(device);
                    return;
                }
                return;
        }
    }

    public DeviceSelectionCallback(CommunicationActivity communicationActivity, int i) {
        this.variant = i;
        this.activity = communicationActivity;
    }
}
