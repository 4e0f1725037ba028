/*
 * Reacts to device-setup steps of the operation view model. With kind 1, accept turns a chosen
 * connector kind into a connector type, or opens the hardware shop URL. It then either raises a
 * Bluetooth permission request or tells the listener the type was chosen. Kind 3 forwards a chosen
 * device, and any other kind opens the troubleshooting URL. isFulfilled reports the mode flags
 * that these steps clear.
 */
package app.continuations;

import android.os.Build;

import app.vehicle.Condition;
import app.vehicle.Consumer;

import com.velveria.carista.App;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.OperationViewModel;
import com.velveria.carista.R;
import com.velveria.carista.library.connection.AndroidBluetoothConnector;
import com.velveria.carista.library.connection.Connector;
import com.velveria.carista.library.connection.Device;

/**
 * Connection setup callbacks and conditions; {@code kind} selects which one is handled.
 */
public final class ConnectionSetupHandler implements Condition, Consumer {
  public final int kind;
  public final OperationViewModel viewModel;

  public ConnectionSetupHandler(OperationViewModel viewModel, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object arg) {
    switch (kind) {
      case 1:
        {
          OperationViewModel.HardwareState.ConnectorKind connectorKind =
              (OperationViewModel.HardwareState.ConnectorKind)arg;
          // Both flags are reset before each selection, so isFulfilled for kind 0 reports false
          // from here on.
          viewModel.connectedMode = false;
          viewModel.permissionRequested = false;
          // Ordinals 0 and 3 give BLUETOOTH_2, 1 gives UNOPTIMISED_BLE, 2 gives BLUETOOTH_4 and 4
          // goes to the shop page; e.g. ordinal 2 sets BLUETOOTH_4 below.
          int ordinal = connectorKind.ordinal();
          Connector.Type type;
          if (ordinal != 0) {
            if (ordinal != 1) {
              if (ordinal != 2) {
                if (ordinal != 3) {
                  if (ordinal == 4) {
                    // No hardware yet: open the shop page instead of connecting
                    boolean openInBrowser = viewModel.shouldOpenInBrowser();
                    viewModel.trackBuyHardware(openInBrowser);
                    viewModel.openUrlEvent.setValue(new ControllerViewModel.UrlRequest(
                        App.appContext.getString(R.string.url_buy_hardware), openInBrowser));
                    return;
                  }
                  type = null;
                } else {
                  type = Connector.Type.BLUETOOTH_2;
                }
              } else {
                type = Connector.Type.BLUETOOTH_4;
              }
            } else {
              type = Connector.Type.UNOPTIMISED_BLE;
            }
          } else {
            type = Connector.Type.BLUETOOTH_2;
          }
          viewModel.connectionManager.setConnectorType(type);
          // From API level 31 Android needs runtime Bluetooth permissions. Without them the view
          // model raises a permission request instead of continuing, and permissionRequested
          // records that it did.
          if (Build.VERSION.SDK_INT >= 31
              && !((AndroidBluetoothConnector) viewModel.connectionManager.connector).hasPermissions()) {
            viewModel.permissionRequested = true;
            viewModel.requestPermissionEvent.setValue(null);
          } else {
            OperationViewModel.ListenerHolder holder = viewModel.listenerHolder;
            // With no listener holder attached, the selection is stored but no one is told.
            if (holder != null) {
              holder.callback.onDeviceTypeSelected();
            }
          }
          return;
        }
      case 3:
        {
          Device device = (Device)arg;
          // Clearing deviceMode makes isFulfilled return false for every kind other than 0.
          viewModel.deviceMode = false;
          OperationViewModel.ListenerHolder holder = viewModel.listenerHolder;
          if (holder != null) {
            holder.callback.onDeviceSelected(device);
          }
          return;
        }
      default:
        // The second argument is the same open-in-browser flag that case 1 takes from
        // shouldOpenInBrowser, fixed to true here.
        viewModel.openUrlEvent.setValue(new ControllerViewModel.UrlRequest(
            App.appContext.getString(R.string.url_bt_device_troubleshooting), true));
        return;
    }
  }

  @Override
  public final boolean isFulfilled() {
    switch (kind) {
      case 0:
        return viewModel.connectedMode;
      default:
        return viewModel.deviceMode;
    }
  }
}
