package app.continuations;

import com.velveria.carista.ChangeMultipleChoiceSettingViewModel;
import com.velveria.carista.ChangeNumericalSettingViewModel;
import com.velveria.carista.ChangeTextSettingViewModel;
import com.velveria.carista.ConnectViewModel;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;
import com.velveria.carista.util.OneSignalManager;

import app.vehicle.AppSharedPreferences;
import common.DfuManager;
import app.vehicle.IntentCreator;
import app.vehicle.SettingsStore;
import app.vehicle.VehicleInfoRepository;
import kotlin.coroutines.CoroutineContext;
import push.PushManager;
import state.OperationState;

/**
 * Static factories that pass their arguments straight to the view model constructors in the same
 * order.
 */
public final class ViewModelFactory implements gl.b_2 {

    public static ChangeMultipleChoiceSettingViewModel newMultipleChoiceViewModel(
            AppSharedPreferences appSharedPreferences,
            Session session,
            Log log, OperationState operationState,
            IntentCreator intentCreator,
            SettingsStore settingViewModelDependency
    ) {
        return new ChangeMultipleChoiceSettingViewModel(
                appSharedPreferences,
                session,
                log, operationState,
                intentCreator, settingViewModelDependency);
    }

    public static ChangeNumericalSettingViewModel newNumericalViewModel(
            AppSharedPreferences appSharedPreferences,
            Session session,
            Log log, OperationState operationState,
            IntentCreator intentCreator,
            SettingsStore settingViewModelDependency
    ) {
        return new ChangeNumericalSettingViewModel(
                appSharedPreferences, session,
                log, operationState,
                intentCreator,
                settingViewModelDependency);
    }

    public static ChangeTextSettingViewModel newTextViewModel(
            AppSharedPreferences appSharedPreferences,
            Session session,
            Log log, OperationState operationState,
            IntentCreator intentCreator,
            SettingsStore settingViewModelDependency
    ) {
        return new ChangeTextSettingViewModel(appSharedPreferences, session, log, operationState, intentCreator, settingViewModelDependency);
    }

    /**
     * Both a PushManager and a OneSignalManager go in, in that order; swapping them would hand the
     * constructor the wrong object.
     */
    public static ConnectViewModel newConnectViewModel(
            AppSharedPreferences appSharedPreferences,
            Session session,
            Log log, OperationState operationState,
            IntentCreator intentCreator,
            PushManager oneSignalManager,
            DfuManager obdLinkDfuManager,
            VehicleInfoRepository vehicleInfoRepository,
            OneSignalManager oneSignalManager2,
            CoroutineContext ioContext
    ) {
        return new ConnectViewModel(appSharedPreferences,
                session,
                log,
                operationState,
                intentCreator,
                oneSignalManager,
                obdLinkDfuManager,
                vehicleInfoRepository,
                oneSignalManager2,
                ioContext
        );
    }

}
