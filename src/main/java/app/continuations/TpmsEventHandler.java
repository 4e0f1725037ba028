/*
 * Handles conditions and actions for the tire-pressure screen's view model, with the stored index
 * choosing the behavior. As a condition it gates sharing, operation starts and sensor editing. As
 * a consumer it builds share text, shows an information dialog, confirms or starts a relearn, or
 * opens a text editor for one sensor's id. Results leave through the view model's event streams
 * and fields, which the screen observes.
 */
package app.continuations;

import android.content.Context;
import android.content.Intent;

import com.velveria.carista.App;
import com.velveria.carista.CaristaDialogBuilder;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.R;
import com.velveria.carista.TextEditActivity;
import com.velveria.carista.TpmsViewModel;
import com.velveria.carista.library.model.TpmsInfo;
import com.velveria.carista.library.model.TpmsSensorInfo;

import app.vehicle.Condition;
import app.vehicle.Consumer;
import app.vehicle.SingleLiveEvent;
import app.vehicle.ResourceManager;
import util.ShareTextBuilder;

public final class TpmsEventHandler implements Condition, Consumer {
  public final TpmsViewModel model;
  /**
   * isFulfilled uses 0, 2 and 4 and accept uses 1, 3 and 5; every other index falls to each
   * method's default branch.
   */
  public final int index;

  public TpmsEventHandler(TpmsViewModel model, int index) {
    this.index = index;
    this.model = model;
  }

  @Override
  public final boolean isFulfilled() {
    switch (index) {
      case 2:
        return model.canStartOperation();
      case 4:
        return model.canStartOperation();
      case 0:
        return model.state.getValue().shareEnabled;
      default:
        // While a sensor edit is open this is false, so another edit cannot start until
        // editingSensor is reset.
        return !model.editingSensor;
    }
  }

  @Override
  public final void accept(Object o) {
    switch (index) {
      case 1: {
        TpmsViewModel viewModel = model;
        TpmsViewModel.TpmsState state = viewModel.state.getValue();
        SingleLiveEvent<String> shareText = viewModel.shareText;
        ShareTextBuilder textBuilder = viewModel.shareTextBuilder;
        textBuilder.getClass();
        // The text is the heading, a blank line, one sensor id per line, a blank line, then the
        // footer; for sensors A and B that gives heading, blank, A, B, blank, footer.
        StringBuilder buf = new StringBuilder();
        buf.append(textBuilder.resources.getString(R.string.tpms_sensor_ids));
        buf.append("\n\n");
        for (TpmsSensorInfo info : state.data.tpms.sensors) {
          buf.append(info.id);
          buf.append("\n");
        }
        buf.append("\n");
        ResourceManager resources = textBuilder.resources;
        Object[] args = new Object[1];
        resources.getClass();
        args[0] = "8.4";
        buf.append(ResourceManager.getFormattedString(R.string.email_body_footer_android, args));
        String text = buf.toString();
        shareText.setEvent(text);
        break;
      }
      case 3: {
        ControllerViewModel viewModel = model;

        SingleLiveEvent<CaristaDialogBuilder> dialogEvent = viewModel.modalEvents;
        CaristaDialogBuilder dialog = new CaristaDialogBuilder(R.string.tpms_tire_set_information);
        dialog.args.putInt("neutralButton", R.string.ok_action);
        dialog.setCancelable(true);
        dialogEvent.setEvent(dialog);
        break;
      }
      case 5: {
        TpmsViewModel viewModel = model;
        // When confirmation is needed, the dialog tagged confirm_relearn is shown instead and no
        // relearn starts here.
        if (viewModel.needsRelearnConfirmation()) {
          SingleLiveEvent<CaristaDialogBuilder> dialogEvent = viewModel.modalEvents;
          CaristaDialogBuilder dialog = new CaristaDialogBuilder(R.string.tpms_relearn_confirmation);
          dialog.setPositiveButton(R.string.continue_action);
          dialog.setNegativeButton(R.string.cancel_action);
          dialog.setCancelable(true);
          dialog.logTag = "confirm_relearn";
          dialogEvent.setEvent(dialog);
        } else {
          // The relearn key joins the tpms_relearn_ prefix with the protocol value, so a protocol
          // value X gives tpms_relearn_X.
          StringBuilder buf = new StringBuilder("tpms_relearn_");
          buf.append(viewModel.state.getValue().data.general.manufacturerSpecificProtocol);
          viewModel.startRelearn(buf.toString());
        }
        break;
      }
      default: {
        TpmsViewModel viewModel = model;
        // The argument is the zero-based sensor position; the title shows it plus one, so position
        // 0 is titled as tire 1.
        Integer position = (Integer) o;
        // Set before the editor opens, so the default condition turns false and blocks a second
        // edit meanwhile.
        viewModel.editingSensor = true;
        TpmsInfo tpms = viewModel.state.getValue().data.tpms;
        Context context = App.context;
        Intent intent = new Intent(context, TextEditActivity.class);
        long sensorIndex = position.intValue();
        ResourceManager resources = viewModel.resources;
        Object[] args = new Object[1];
        args[0] = position.intValue() + 1;
        resources.getClass();
        String title = ResourceManager.getFormattedString(R.string.tpms_tire, args);
        String label = viewModel.resources.getString(R.string.tpms_sensor_id);
        String id = tpms.sensors.get(position).id;
        ResourceManager formatterResources = viewModel.resources;
        TpmsViewModel.TpmsStateFormatter formatter = new TpmsViewModel.TpmsStateFormatter(formatterResources);
        TextEditActivity.Parameters parameters = new TextEditActivity.Parameters(sensorIndex, title, label, id, formatter);
        intent.putExtra("parameters", parameters);
        // Saved on the view model before the editor starts, so it reflects the set that was active
        // when editing began.
        viewModel.editedSecondarySetActive = tpms.secondarySetActive;
        // Request code 2 lets the edited result be matched to this request.
        ControllerViewModel.StartActivityEvent event = new ControllerViewModel.StartActivityEvent(2, intent);
        viewModel.activityResults.setEvent(event);
        break;
      }
    }
  }
}
