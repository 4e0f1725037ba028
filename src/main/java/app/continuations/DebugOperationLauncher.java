/*
 * Acts as a consumer and as a condition, both bound to one controller view model. As a consumer it
 * builds an operation chosen by mode: 0 collects debug info, 1 is the playground, any other value
 * lists ECUs. It starts that operation on the view model's session with a notice, then emits the
 * same intent as a navigation event. As a condition it reports whether such navigation may happen
 * now, which is true only when the view model is not blocked and has no open dialogs.
 */
package app.continuations;

import android.content.Context;
import android.content.Intent;

import navigation.ActivityLauncher;
import app.vehicle.Condition;
import app.vehicle.Consumer;
import com.velveria.carista.App;
import com.velveria.carista.CollectDebugInfoActivity;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.PlaygroundActivity;
import com.velveria.carista.R;
import com.velveria.carista.ShowEcuListActivity;
import com.velveria.carista.library.operation.CollectDebugInfoOperation;
import com.velveria.carista.library.operation.GetEcuListOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.PlaygroundOperation;
import com.velveria.carista.service.CommunicationService;

public final class DebugOperationLauncher implements Consumer, Condition {
    public final ControllerViewModel host;
    public final int mode;

    public DebugOperationLauncher(ControllerViewModel host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        ControllerViewModel controllerViewModel = this.host;
        switch (i) {
            case 0:
                // The value passed in carries no data; the cast only confirms that it is a Void.
                obj = (Void) obj;
                controllerViewModel.getClass();
                Operation operation = new CollectDebugInfoOperation(null);
                Context context2 = App.appContext;
                Intent intent = new Intent(context2, CollectDebugInfoActivity.class);
                // The intent carries the operation's runtime id under the operation key, which
                // ties the screen it opens to the operation started on the next line.
                intent.putExtra("operation", operation.getRuntimeId());
                // The operation is started before navigation is emitted. The notice gets a string
                // resource for its text and the same intent that is launched below.
                controllerViewModel.session.startOperation(operation, new CommunicationService.OperationNotice(R.string.debug_collect_data_notification, intent));
                ActivityLauncher.launch(intent, false, controllerViewModel.navigationEvents);
                break;
            case 1:
                obj = (Void) obj;
                controllerViewModel.getClass();
                Operation operation2 = new PlaygroundOperation();
                Context context3 = App.appContext;
                Intent intent2 = new Intent(context3, PlaygroundActivity.class);
                intent2.putExtra("operation", operation2.getRuntimeId());
                // Unlike the other two cases, the notice text here is the app slogan rather than a
                // progress message.
                controllerViewModel.session.startOperation(operation2, new CommunicationService.OperationNotice(R.string.app_slogan, intent2));
                ActivityLauncher.launch(intent2, false, controllerViewModel.navigationEvents);
                break;
            default:
                obj = (Void) obj;
                controllerViewModel.getClass();
                Operation operation3 = new GetEcuListOperation();
                Context context4 = App.appContext;
                Intent intent3 = new Intent(context4, ShowEcuListActivity.class);
                intent3.putExtra("operation", operation3.getRuntimeId());
                // The same three steps as above: tag the intent, start the operation, then emit
                // the intent.
                controllerViewModel.session.startOperation(operation3, new CommunicationService.OperationNotice(R.string.get_ecu_list_in_progress, intent3));
                ActivityLauncher.launch(intent3, false, controllerViewModel.navigationEvents);
                break;
        }
    }

    @Override
    public final boolean isFulfilled() {
        ControllerViewModel this$0 = this.host;
        // Either check alone is enough to refuse. For example, an unblocked view model with one
        // open dialog still returns false.
        if (this$0.isActivityBlocked || !this$0.openDialogs.isEmpty()) {
            return false;
        }
        return true;
    }
}
