/*
 * Static factory methods build the setting and connect view models by passing their dependencies
 * straight to each constructor. The three setting view models share one six-item dependency list
 * that ends with a NetworkStatusManager. The connect view model takes the same leading five,
 * followed by a RemoteConfig, PermissionPreferences, a VehicleInfoRepository, a OneSignalManager
 * and an IO coroutine context.
 */
package app.continuations;

import com.velveria.carista.ChangeMultipleChoiceSettingViewModel;
import com.velveria.carista.ChangeNumericalSettingViewModel;
import com.velveria.carista.ChangeTextSettingViewModel;
import com.velveria.carista.ConnectViewModel;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;
import com.velveria.carista.util.OneSignalManager;

import app.vehicle.AppSharedPreferences;
import app.vehicle.PermissionPreferences;
import app.vehicle.IntentCreator;
import app.vehicle.NetworkStatusManager;
import app.vehicle.VehicleInfoRepository;
import kotlin.coroutines.CoroutineContext;
import promo.RemoteConfig;
import billing.OperationState;

/**
 * Holds no state and only static methods.
 */
public final class ViewModelFactory {

    /**
     * Arguments go to the constructor in the same order as the parameters, and every call returns
     * a new instance with nothing cached.
     */
    public static ChangeMultipleChoiceSettingViewModel createChangeMultipleChoiceViewModel(
            AppSharedPreferences appSharedPreferences,
            Session session,
            Log log, OperationState operationState,
            IntentCreator intentCreator,
            NetworkStatusManager settingViewModelDependency
    ) {
        return new ChangeMultipleChoiceSettingViewModel(
                appSharedPreferences,
                session,
                log, operationState,
                intentCreator, settingViewModelDependency);
    }

    /**
     * Takes the same parameter list and order as the multiple-choice factory.
     */
    public static ChangeNumericalSettingViewModel createChangeNumericalViewModel(
            AppSharedPreferences appSharedPreferences,
            Session session,
            Log log, OperationState operationState,
            IntentCreator intentCreator,
            NetworkStatusManager settingViewModelDependency
    ) {
        return new ChangeNumericalSettingViewModel(
                appSharedPreferences, session,
                log, operationState,
                intentCreator,
                settingViewModelDependency);
    }

    /**
     * Follows the same contract as the other two setting factories: six dependencies and a new
     * view model per call.
     */
    public static ChangeTextSettingViewModel createChangeTextViewModel(
            AppSharedPreferences appSharedPreferences,
            Session session,
            Log log, OperationState operationState,
            IntentCreator intentCreator,
            NetworkStatusManager settingViewModelDependency
    ) {
        return new ChangeTextSettingViewModel(appSharedPreferences, session, log, operationState, intentCreator, settingViewModelDependency);
    }

    /**
     * The remote config and the permission preferences go in, in that order; swapping them would
     * hand the constructor the wrong object.
     */
    public static ConnectViewModel createConnectViewModel(
            AppSharedPreferences appSharedPreferences,
            Session session,
            Log log, OperationState operationState,
            IntentCreator intentCreator,
            RemoteConfig oneSignalManager,
            PermissionPreferences obdLinkDfuManager,
            VehicleInfoRepository vehicleInfoRepository,
            OneSignalManager oneSignalManager2,
            CoroutineContext ioContext
    ) {
        // ioContext goes last, and no argument is checked for null before construction.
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
