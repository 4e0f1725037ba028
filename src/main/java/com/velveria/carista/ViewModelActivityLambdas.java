/*
 * One listener class serves several prompts of ViewModelActivity. The kind given at construction
 * picks, in accept, which action runs; kinds other than 1 to 4 go to run, which maps the chosen
 * device type to a connector type. Every permission request and the enable-Bluetooth request use
 * request code 1.
 */
package com.velveria.carista;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.velveria.carista.library.connection.Connector;

/**
 * The listeners of ViewModelActivity: kind 0 gets the adapter type the user chose, 1 asks for
 * the connection permissions, 2 the device list's connect request, 3 asks to turn Bluetooth on,
 * 4 asks to switch the ignition off and on (its only button: done).
 * Request code 1 is the one the activity and the view model check on the way back.
 */
public final class ViewModelActivityLambdas implements functions.Consumer, app.vehicle.Consumer {
    public final ViewModelActivity<?> activity;
    public final int kind;

    public ViewModelActivityLambdas(ViewModelActivity<?> activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run(Object choice) {
        // Each listed choice maps to one connector type. Any other choice, including NO_ADAPTER,
        // leaves it null and ends the operation below.
        Connector.Type type = null;
        if (choice == SelectDeviceTypeView.DeviceTypeChoice.BLUETOOTH_CLASSIC
                || choice == SelectDeviceTypeView.DeviceTypeChoice.OTHER_BLUETOOTH_CLASSIC) {
            type = Connector.Type.BLUETOOTH_2;
        } else if (choice == SelectDeviceTypeView.DeviceTypeChoice.BLUETOOTH_LOW_ENERGY) {
            type = Connector.Type.BLUETOOTH_4;
        } else if (choice == SelectDeviceTypeView.DeviceTypeChoice.BLUETOOTH_LOW_ENERGY_UNOPTIMISED) {
            type = Connector.Type.UNOPTIMISED_BLE;
        }
        if (type == null) {
            // Not sure or no adapter: nothing to connect to, so the operation ends here; without an adapter the
            // shop's page opens first (as DeviceSelectionCallback 5 does on the older screen).
            if (choice == SelectDeviceTypeView.DeviceTypeChoice.NO_ADAPTER) App.openUrlInBrowser(activity, activity.getString(R.string.url_buy_hardware));
            // Runs for every unmapped choice, whether or not the shop page opened.
            activity.viewModel.cancelOperation(true);
            activity.viewModel.finishEvents.setEvent(null);
            return;
        }
        // The type is stored before connector is read on the next lines, so the permission request
        // goes through session2's connector after the change.
        activity.session2.setConnectorType(type);
        // The permission answer (onRequestPermissionsResult) goes on with onDeviceTypeSelected.
        activity.viewModel.pendingDeviceTypeSelection = true;
        // The flag is raised before the request, so it is already set when the answer arrives.
        activity.session2.connector.requestPermission(activity, 1);
    }

    @Override
    public void accept(Object value) {
        // Kinds 1 and 2 share the permission request. Kind 0 and any unknown kind fall through to
        // run with the received value.
        switch (kind) {
            case 1:
            case 2:
                activity.session2.connector.requestPermission(activity, 1);
                break;
            case 3:
                // Android's enable-Bluetooth prompt; its answer returns to onActivityResult with
                // code 1.
                activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                break;
            case 4:
                showIgnitionCycleDialog();
                break;
            default:
                run(value);
                break;
        }
    }

    /** Asks to switch the ignition off and on; its answer comes back as "request_ignition_cycle". */
    private void showIgnitionCycleDialog() {
        final String tag = "request_ignition_cycle";
        // A fragment already present under this tag means the dialog is showing, so repeated calls
        // do not stack dialogs.
        if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("msgId", R.string.must_cycle_ignition);
        args.putInt("positiveButton", R.string.done);
        args.putString("tag", tag);
        CaristaDialogBuilder.CaristaDialogFragment dialog = new CaristaDialogBuilder.CaristaDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), tag);
    }
}
