package app.continuations;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One component implementing every activity injector interface, so a call to generatedComponent()
 * on any activity can be cast to that activity's injector. The remaining interfaces provide
 * view-model, fragment and view component access. Adding an activity requires adding its injector
 * interface here.
 */
public abstract class AppActivityComponent implements AccountActivityCallback,
        AdditionalAccountInfoInjector,
        AppSettingsActivityInjector,
        AuthorizeActivityInjector,
        BetaEligibilityListener,
        ChangeBitwiseRawValueActivityInjector,
        ChangeDecimalRawValueActivityInjector,
        ChangeMultipleChoiceSettingInjector,
        ChangeNumericalSettingListener,
        ViewInjector,
        ChangeTextSettingActivityInjector,
        CheckCodesActivityInjector,
        DebugInfoCallback,
        ConfirmVehicleActivityInjector,
        ConnectActivityInjector,
        BaseDoorLockActivityInjector,
        EmissionTestsActivityInjector,
        ConnectToVehicleActivityInjector,
        CreateNewPasswordInjector,
        Enable2faInjector2,
        FeatureDetailsActivityInjector,
        FreezeFrameDataInjector,
        FullScanInjector,
        GarageActivityInjector,
        GenericToolActivityInjector,
        FordUpsellAdapterActivityInjector,
        ForgottenPasswordInjector2,
        LiveDataActivityInjector2,
        LogInInjector,
        MainActivityInjector,
        MoreInjector,
        NameVehicleListener,
        NotificationRationaleInjector,
        OtpVerificationActivityInjector,
        PlaygroundActivityInjector,
        PricingActivityInjector,
        PurchaseFailedActivityInjector,
        InputDataIdInjector2,
        RegisterInjector,
        ResetCodesInjector2,
        RestoreActivityInjector,
        SelectVehicleActivityInjector,
        ServiceIndicatorActivityInjectorInterface,
        SettingReportInjector,
        LanguageSettingsInjector2,
        ShowEcuActivityInjector,
        ShowEcuListActivityInjector,
        ShowLiveDataInjector,
        ShowSettingCategoriesInjector,
        ShowSettingsActivityInjector,
        SuccessfulPurchaseActivityInjector,
        TextEditInjector,
        ShowAvailableToolsActivityInjector,
        ThemeSettingsActivityInjector,
        UnlockSettingInjector2,
        UploadLogActivityInjector,
        UpsellAdapterActivityInjector,
        Validate2faInjector,
        VehicleDetailsInjector,
        WebViewActivityInjector,
        TpmsActivityCallback,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {
}
