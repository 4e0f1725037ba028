/*
 * Serves as both a condition and a consumer for the live data view model, with mode choosing the
 * action. As a condition it reports whether the view model's action is enabled, whatever the mode.
 * As a consumer, mode 1 forwards to onActionClicked; any other mode collects the distinct ECUs
 * behind the live data settings, logs a diagnose analytics event, starts a check-codes operation
 * through the service connector and emits an event to open the check-codes screen.
 */
package app.continuations;

import android.content.Intent;
import android.util.Pair;

import app.vehicle.Condition;
import app.vehicle.Consumer;
import app.vehicle.SettingFormatter;
import com.velveria.carista.Analytics;
import com.velveria.carista.App;
import com.velveria.carista.CheckCodesActivity;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.LiveDataViewModel;
import com.velveria.carista.R;
import com.velveria.carista.library.model.Ecu;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.model.VehicleProtocol;
import com.velveria.carista.library.operation.CheckCodesOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.CommunicationService;

import java.util.HashSet;
import java.util.regex.Pattern;

public final class LiveDataCallback implements Condition, Consumer {

  public final LiveDataViewModel viewModel;

  /**
   * 1 selects the action click in accept; any other value selects the diagnose flow.
   */
  public final int mode;

  public LiveDataCallback(LiveDataViewModel liveDataViewModel, int mode) {
    this.mode = mode;
    this.viewModel = liveDataViewModel;

  }

  /**
   * Return true if the condition is fulfilled
   *
   * @return true if the condition is fulfilled
   */
  @Override
  public boolean isFulfilled() {
    // The switch has only a default branch, so every mode gives the same answer.
    switch (mode) {
      default:
        return viewModel.isActionEnabled();
    }
  }

  /**
   * Performs this operation on the given argument.
   *
   * @param o the input argument
   */
  @Override
  public void accept(Object o) {
switch (mode) {
  case 1:
      // Only null passes a cast to Void, so callers must pass null; any other object throws
      // ClassCastException.
      Void aBoolean = (Void) o;
      LiveDataViewModel m = this.viewModel;
      m.onActionClicked();
      break;
  default:
      LiveDataViewModel model = this.viewModel;
      Void aVoid = (Void) o;
      // Collect the ECUs of all live data settings and start a diagnosis on them
      HashSet<Ecu> ecus = new HashSet<>();
      Pair[] settingsAndValues = model.state.getValue().richState.settingsAndValues;
      for (Pair pair : settingsAndValues) {
          // The set drops duplicates: three settings spread over two ECUs give an ecu_count of 2.
          ecus.add(((Setting) pair.first).getEcu());
      }
      Operation operation = model.getOperation(true);
      Operation.RichState.General general = model.state.getValue().richState.general;
      VehicleProtocol manufacturerSpecificProtocol = general.manufacturerSpecificProtocol;
      String protocolName;
      if (manufacturerSpecificProtocol != null) {
          protocolName = manufacturerSpecificProtocol.name();
      } else {
          protocolName = null;
      }
      Analytics analytics = App.ANALYTICS;
      Analytics.EventParams params = new Analytics.EventParams();
      Pattern pattern = SettingFormatter.EMAIL_PATTERN;
      // A missing protocol or chassis ID is logged as the text null, so the event always carries
      // both keys.
      String protocolValue = protocolName == null ? "null" : protocolName;
      params.bundle.putString("protocol", protocolValue);
      String chassisId = general.chassisId;
      String chassisValue = chassisId != null ? chassisId : "null";
      params.bundle.putString("chassis_id", chassisValue);
      long ecuCount = ecus.size();
      params.bundle.putLong("ecu_count", ecuCount);
      analytics.logEvent("read_live_data_tap_diagnose", params);
      // The array is sized from the set and holds each distinct ECU once, in the set's unspecified
      // iteration order.
      CheckCodesOperation checkCodesOperation = new CheckCodesOperation((Ecu[]) ecus.toArray(new Ecu[ecus.size()]),
              operation);
      Intent intent = CheckCodesActivity.createIntent(App.appContext, checkCodesOperation);
      // The same intent goes into the service notice and the start event below, so both lead to
      // the check-codes screen for this operation.
      model.serviceConnector.startOperation(checkCodesOperation, new CommunicationService.OperationNotice(R.string.check_codes_in_progress, intent));
      model.activityResults.setEvent(new ControllerViewModel.StartActivityEvent(2, intent));
      break;
}
  }

}
