/*
 * Handles activity events around device setup. With kind 1, accept either shows a Bluetooth
 * permission rationale dialog or requests the permission. With kind 2 it shows an ignition-cycle
 * dialog, and with any other kind it shows the defective-device view. run maps a chosen device
 * type to a connector kind and passes it to the operation view model's hardware selection. Each
 * dialog goes through the fragment manager under a tag and is skipped while a fragment with that
 * tag already exists.
 */
package app.continuations;

import actions.Action;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.vehicle.Consumer;

import com.velveria.carista.CaristaDialogBuilder;
import com.velveria.carista.OperationViewModel;
import com.velveria.carista.R;
import com.velveria.carista.SelectDeviceTypeView;
import com.velveria.carista.ViewModelActivity;
import com.velveria.carista.ui.DeviceDefectiveView;

import handlers.ActivityCallback;

import java.util.HashMap;

/**
 * Activity actions around device selection; {@code kind} selects which event is handled.
 */
public final class ActivityActionHandler implements Action, Consumer {
  /**
   * Picks the accept branch: 1 and 2 pick a dialog, and every other value picks the
   * defective-device view.
   */
  public final int kind;
  public final ViewModelActivity owner;

  public ActivityActionHandler(ViewModelActivity owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void accept(Object arg) {
    switch (kind) {
      case 1:
        {
          // If the platform says a rationale should be shown, the user gets an explanation instead
          // of the request; otherwise the permission is requested straight away.
          if (owner.bluetoothManager.bluetoothConnector.shouldShowRequestPermissionRationale(owner)) {
            Bundle bundle = new Bundle();
            bundle.putInt("msgId", R.string.bluetooth_permission_rationale);
            bundle.putInt("positiveButton", R.string.ok_action);
            FragmentManager supportFragmentManager = owner.getSupportFragmentManager();
            // The tag lookup stops a second rationale dialog from stacking on one already shown.
            if (supportFragmentManager.findFragmentByTag("bluetooth_permission_rationale") == null) {
              bundle.putString("tag", "bluetooth_permission_rationale");
              CaristaDialogBuilder.SimpleDialog dialog = new CaristaDialogBuilder.SimpleDialog();
              dialog.setArguments(bundle);
              dialog.listener = null;
              dialog.show(supportFragmentManager, "bluetooth_permission_rationale");
              owner.onDialogShown("bluetooth_permission_rationale");
            }
          } else {
            owner.bluetoothManager.bluetoothConnector.requestPermission(owner, 1);
          }
          return;
        }
      case 2:
        {
          Bundle bundle = new Bundle();
          bundle.putInt("msgId", R.string.must_cycle_ignition);
          bundle.putInt("positiveButton", R.string.done);
          bundle.putInt("negativeButton", R.string.cancel_action);
          // Only this dialog is cancelable and has a negative button; the rationale dialog has
          // just an OK button.
          bundle.putBoolean("cancelable", true);
          FragmentManager supportFragmentManager = owner.getSupportFragmentManager();
          if (supportFragmentManager.findFragmentByTag("request_ignition_cycle") == null) {
            bundle.putString("tag", "request_ignition_cycle");
            CaristaDialogBuilder.SimpleDialog dialog = new CaristaDialogBuilder.SimpleDialog();
            dialog.setArguments(bundle);
            dialog.listener = null;
            dialog.show(supportFragmentManager, "request_ignition_cycle");
            owner.onDialogShown("request_ignition_cycle");
          }
          return;
        }
      default:
        {
          // A defective view already in the layout is reused; otherwise a new one replaces the
          // whole content view.
          DeviceDefectiveView view = (DeviceDefectiveView) owner.findViewById(R.id.device_defective_view);
          if (view == null) {
            view = new DeviceDefectiveView(owner, null);
            owner.setContentView(view);
          }
          view.show(owner, new ActivityCallback(owner, 7));
          return;
        }
    }
  }

  @Override
  public final void run(Object arg) {
    SelectDeviceTypeView.DeviceType deviceType = (SelectDeviceTypeView.DeviceType) arg;
    // The table is rebuilt on each call and maps each type to the kind of the same name, e.g.
    // KIWI3 to KIWI3. A type not in the table yields null, which is passed to select unchanged.
    HashMap map = new HashMap<>();
    map.put(SelectDeviceTypeView.DeviceType.CARISTA, OperationViewModel.HardwareState.ConnectorKind.CARISTA);
    map.put(SelectDeviceTypeView.DeviceType.RACECHIP, OperationViewModel.HardwareState.ConnectorKind.RACECHIP);
    map.put(SelectDeviceTypeView.DeviceType.KIWI3, OperationViewModel.HardwareState.ConnectorKind.KIWI3);
    map.put(SelectDeviceTypeView.DeviceType.GENERIC_BT, OperationViewModel.HardwareState.ConnectorKind.GENERIC_BT);
    map.put(SelectDeviceTypeView.DeviceType.NONE, OperationViewModel.HardwareState.ConnectorKind.NONE);
    ((OperationViewModel) owner.viewModel).hardwareTypeSelection.select(
        (OperationViewModel.HardwareState.ConnectorKind) map.get(deviceType));
  }
}
