/*
 * Runs one main-menu action chosen by the type fixed at construction; the value passed to accept
 * is ignored. Types 0 to 3 each mark an operation as started, record the feature tap, show
 * loading, and build an operation on the view model's connect operation. Each then starts that
 * operation with a notice carrying the result screen's intent and launches that same intent. Any
 * other type defers to the view model's menu-action handler.
 */
package app.continuations;

import android.content.Intent;

import com.velveria.carista.App;
import com.velveria.carista.CheckCodesActivity;
import com.velveria.carista.MainViewModel;
import com.velveria.carista.R;
import com.velveria.carista.ShowAvailableToolsActivity;
import com.velveria.carista.ShowLiveDataActivity;
import com.velveria.carista.ShowSettingCategoriesActivity;
import com.velveria.carista.library.operation.CheckAvailableToolsOperation;
import com.velveria.carista.library.operation.CheckCodesOperation;
import com.velveria.carista.library.operation.CheckLiveDataOperation;
import com.velveria.carista.library.operation.CheckSettingsOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.CommunicationService;

import app.vehicle.Consumer;
import navigation.ActivityLauncher;

public final class MainMenuClickListener
        implements Consumer {
    public final MainViewModel viewModel;
    public final int type;

    public MainMenuClickListener(MainViewModel viewModel, int type) {
        super();

        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public final void accept(Object o) {
        Operation operation = null;

        Intent intent = null;

        MainViewModel viewModel = this.viewModel;

        switch (type) {
            case 0:
                // Diagnostics differs from the other cases: its intent is built from the operation
                // itself by CheckCodesActivity.createIntent rather than by putting a runtime id
                // extra.
                viewModel.operationStarted = true;
                viewModel.trackFeatureTap("diagnostics");
                viewModel.setLoading(true);
                CheckCodesOperation checkCodesOperation = new CheckCodesOperation(viewModel.connectOperation);
                intent = CheckCodesActivity.createIntent(App.appContext, checkCodesOperation);
                // The operation starts before navigation, and one intent object is shared by the
                // notice and the launcher, so both carry identical data.
                viewModel.operationLauncher.startOperation(checkCodesOperation, new CommunicationService.OperationNotice(R.string.check_codes_in_progress, intent));
                ActivityLauncher.launch(intent, false, viewModel.navigationEvents);
                break;

            case 1:
                viewModel.operationStarted = true;
                viewModel.trackFeatureTap("customize");
                viewModel.setLoading(true);

                operation = new CheckSettingsOperation(viewModel.connectOperation);
                intent = new Intent(App.appContext, ShowSettingCategoriesActivity.class);
                // The screen receives the operation only as its runtime id under the "operation"
                // extra; the settings screen also gets the pro-access flag as read at tap time.
                intent.putExtra("operation", operation.getRuntimeId());
                intent.putExtra("has_pro_access", viewModel.hasProAccess());

                viewModel.operationLauncher.startOperation(operation, new CommunicationService.OperationNotice(R.string.check_settings_notification, intent));
                ActivityLauncher.launch(intent, false, viewModel.navigationEvents);
                break;

            case 2:
                viewModel.operationStarted = true;
                viewModel.trackFeatureTap("service");
                viewModel.setLoading(true);

                // The service tools path passes no pro-access flag, unlike the settings path.
                operation = new CheckAvailableToolsOperation(viewModel.connectOperation);
                intent = new Intent(App.appContext, ShowAvailableToolsActivity.class);
                intent.putExtra("operation", operation.getRuntimeId());
                viewModel.operationLauncher.startOperation(operation, new CommunicationService.OperationNotice(R.string.check_avilable_tools_notification, intent));
                ActivityLauncher.launch(intent, false, viewModel.navigationEvents);
                break;

            case 3:
                viewModel.operationStarted = true;
                viewModel.trackFeatureTap("live_data");
                viewModel.setLoading(true);

                // Live data repeats the same sequence; only the operation class, target activity
                // and notice string differ.
                operation = new CheckLiveDataOperation(viewModel.connectOperation);
                intent = new Intent(App.appContext, ShowLiveDataActivity.class);
                intent.putExtra("operation", operation.getRuntimeId());
                viewModel.operationLauncher.startOperation(operation, new CommunicationService.OperationNotice(R.string.check_available_live_data_notification, intent));
                ActivityLauncher.launch(intent, false, viewModel.navigationEvents);
                break;

            default:
                // Reached for every type other than 0 to 3, and leaves operationStarted and the
                // loading state untouched.
                viewModel.onMenuActionRequested();
                break;
        }
    }

}
