/*
 * Maps view-model class names to factories for a dependency-injection container. The constructor
 * creates fifty-two ViewModelProvider objects, each tagged with an index from 0 to 51, and
 * getHiltViewModelMap publishes them under fully qualified class-name keys. When a provider's
 * get() runs, it switches on its index, pulls each dependency from the shared AppComponent and
 * builds the matching view model. For four view models, get() then calls a static inject helper
 * that fills fields the factory call does not set. The index assigned in the constructor, the case
 * in get() and the map key must all agree, or a lookup yields the wrong class.
 */
package app.continuations;

import com.velveria.carista.AccountViewModel;
import com.velveria.carista.AdditionalAccountInfoViewModel;
import com.velveria.carista.AnalyticsLogger;
import com.velveria.carista.AppSettingsViewModel;
import com.velveria.carista.AuthorizeViewModel;
import com.velveria.carista.BetaEligibilityViewModel;
import com.velveria.carista.ChangeMultipleChoiceSettingViewModel;
import com.velveria.carista.ChangeNumericalSettingViewModel;
import com.velveria.carista.ChangeTextSettingViewModel;
import com.velveria.carista.CheckCodesViewModel;
import com.velveria.carista.CollectDebugInfoViewModel;
import com.velveria.carista.ConfirmVehicleViewModel;
import com.velveria.carista.ConnectViewModel;
import com.velveria.carista.CreateNewPasswordViewModel;
import com.velveria.carista.DummyViewModel;
import com.velveria.carista.EmissionTestsViewModel;
import com.velveria.carista.Enable2faViewModel;
import com.velveria.carista.FeatureDetailsViewModel;
import com.velveria.carista.FordUpsellAdapterViewModel;
import com.velveria.carista.ForgottenPasswordViewModel;
import com.velveria.carista.FreezeFrameDataViewModel;
import com.velveria.carista.FullScanViewModel;
import com.velveria.carista.GarageViewModel;
import com.velveria.carista.GenericToolViewModel;
import com.velveria.carista.LanguageSettingsViewModel;
import com.velveria.carista.LiveDataViewModel;
import com.velveria.carista.LogInViewModel;
import com.velveria.carista.MainViewModel;
import com.velveria.carista.MoreActivityViewModel;
import com.velveria.carista.NameVehicleViewModel;
import com.velveria.carista.NotificationRationaleViewModel;
import com.velveria.carista.OtpVerificationViewModel;
import com.velveria.carista.PaymentModalViewModel;
import com.velveria.carista.PlaygroundViewModel;
import com.velveria.carista.PricingViewModel;
import com.velveria.carista.PurchaseFailedViewModel;
import com.velveria.carista.RegisterViewModel;
import com.velveria.carista.ResetCodesViewModel;
import com.velveria.carista.RestoreViewModel;
import com.velveria.carista.SelectVehicleViewModel;
import com.velveria.carista.ServiceIndicatorViewModel;
import com.velveria.carista.SettingReportViewModel;
import com.velveria.carista.SuccessfulPurchaseViewModel;
import com.velveria.carista.TextEditViewModel;
import com.velveria.carista.ThemeSettingsViewModel;
import com.velveria.carista.TpmsViewModel;
import com.velveria.carista.UnlockSettingViewModel;
import com.velveria.carista.UploadLogViewModel;
import com.velveria.carista.UpsellAdapterViewModel;
import com.velveria.carista.Validate2faViewModel;
import com.velveria.carista.VehicleDetailsViewModel;
import com.velveria.carista.WebViewViewModel;
import com.velveria.carista.connect.ConnectToVehicleViewModel;
import com.velveria.carista.library.connection.DeviceLatestInfo;
import com.velveria.carista.networking.ApiService;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;
import com.velveria.carista.util.OneSignalManager;
import auth.AuthRepository;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import promo.RemoteConfig;
import app.vehicle.AppRepository;
import app.vehicle.AppSharedPreferences;
import app.vehicle.DeviceDescriptor;
import core.DiagnosticsRepository;
import app.vehicle.IntentCreator;
import app.vehicle.PermissionPreferences;
import app.vehicle.ResourceManager;
import app.vehicle.NetworkStatusManager;
import app.vehicle.StringValidation;
import app.vehicle.VehicleInfoRepository;
import kotlin.coroutines.CoroutineContext;
import javax.inject.Provider;
import java.util.Map;
import billing.OperationState;
import app.persistence.RealmPersistence;
import app.storage.LocalStorage;
import app.service.SupportHelper;

/**
 * Overrides getHiltViewModelMap from ViewModelFactoryBase. All of its state is the AppComponent
 * plus one provider field per view model, and every one of those fields is assigned in the
 * constructor.
 */
public final class ViewModelModule extends ViewModelFactoryBase {

    /**
     * Source of every dependency the providers resolve. The static inject helpers read it through
     * this field, and it is the same object handed to each provider, so helpers and providers draw
     * from one component.
     */
    public final AppComponent appComponent;
    /**
     * Provider fields are public, non-final and use the raw ViewModelProvider type.
     * getHiltViewModelMap reads them each time it is called, so reassigning a field after
     * construction changes what later maps contain. Each field is created with the index of the
     * case in ViewModelProvider.get that builds its view model.
     */
    public ViewModelProvider accountViewModelProvider;
    public ViewModelProvider additionalAccountInfoViewModelProvider;
    public ViewModelProvider appSettingsViewModelProvider;
    public ViewModelProvider authorizeViewModelProvider;
    public ViewModelProvider betaEligibilityViewModelProvider;
    public ViewModelProvider changeMultipleChoiceSettingViewModelProvider;
    public ViewModelProvider changeNumericalSettingViewModelProvider;
    public ViewModelProvider changeTextSettingViewModelProvider;
    public ViewModelProvider checkCodesViewModelProvider;
    public ViewModelProvider collectDebugInfoViewModelProvider;
    public ViewModelProvider confirmVehicleViewModelProvider;
    public ViewModelProvider connectToVehicleViewModelProvider;
    public ViewModelProvider connectViewModelProvider;
    public ViewModelProvider createNewPasswordViewModelProvider;
    public ViewModelProvider dummyViewModelProvider;
    public ViewModelProvider emissionTestsViewModelProvider;
    public ViewModelProvider enable2faViewModelProvider;
    public ViewModelProvider featureDetailsViewModelProvider;
    public ViewModelProvider fordUpsellAdapterViewModelProvider;
    public ViewModelProvider forgottenPasswordViewModelProvider;
    public ViewModelProvider freezeFrameDataViewModelProvider;
    public ViewModelProvider fullScanViewModelProvider;
    public ViewModelProvider garageViewModelProvider;
    public ViewModelProvider genericToolViewModelProvider;
    public ViewModelProvider languageSettingsViewModelProvider;
    public ViewModelProvider liveDataViewModelProvider;
    public ViewModelProvider logInViewModelProvider;
    public ViewModelProvider mainViewModelProvider;
    public ViewModelProvider moreActivityViewModelProvider;
    public ViewModelProvider nameVehicleViewModelProvider;
    public ViewModelProvider notificationRationaleViewModelProvider;
    public ViewModelProvider otpVerificationViewModelProvider;
    public ViewModelProvider paymentModalViewModelProvider;
    public ViewModelProvider playgroundViewModelProvider;
    public ViewModelProvider pricingViewModelProvider;
    public ViewModelProvider purchaseFailedViewModelProvider;
    public ViewModelProvider registerViewModelProvider;
    public ViewModelProvider resetCodesViewModelProvider;
    public ViewModelProvider restoreViewModelProvider;
    public ViewModelProvider selectVehicleViewModelProvider;
    public ViewModelProvider serviceIndicatorViewModelProvider;
    public ViewModelProvider settingReportViewModelProvider;
    public ViewModelProvider successfulPurchaseViewModelProvider;
    public ViewModelProvider textEditViewModelProvider;
    public ViewModelProvider themeSettingsViewModelProvider;
    public ViewModelProvider tpmsViewModelProvider;
    public ViewModelProvider unlockSettingViewModelProvider;
    public ViewModelProvider uploadLogViewModelProvider;
    public ViewModelProvider upsellAdapterViewModelProvider;
    public ViewModelProvider validate2faViewModelProvider;
    public ViewModelProvider vehicleDetailsViewModelProvider;
    public ViewModelProvider webViewViewModelProvider;

    /**
     * Builds all providers eagerly but resolves no dependencies. A ViewModelProvider only stores
     * its three arguments, so no view model or service object is requested until some get() is
     * called. Passing this gives each provider the module that the inject helpers take as their
     * first argument.
     */
    public ViewModelModule(AppComponent appComponent, RetainedComponentImpl retainedComponent) {

        // Set before the providers are created. The providers get appComponent directly as a
        // parameter, and the inject helpers later read the same object back from this field.
        this.appComponent = appComponent;
        // Indices run from 0 to 51 in the same alphabetical order as the fields. Index 0 selects
        // case 0 in get(), which builds AccountViewModel. If an index here changes without the
        // matching case changing, the map key for this class would produce a different view model.
        this.accountViewModelProvider = new ViewModelProvider(appComponent, this, 0);
        this.additionalAccountInfoViewModelProvider = new ViewModelProvider(appComponent, this, 1);
        this.appSettingsViewModelProvider = new ViewModelProvider(appComponent, this, 2);
        this.authorizeViewModelProvider = new ViewModelProvider(appComponent, this, 3);
        this.betaEligibilityViewModelProvider = new ViewModelProvider(appComponent, this, 4);
        this.changeMultipleChoiceSettingViewModelProvider = new ViewModelProvider(appComponent, this, 5);
        this.changeNumericalSettingViewModelProvider = new ViewModelProvider(appComponent, this, 6);
        this.changeTextSettingViewModelProvider = new ViewModelProvider(appComponent, this, 7);
        this.checkCodesViewModelProvider = new ViewModelProvider(appComponent, this, 8);
        this.collectDebugInfoViewModelProvider = new ViewModelProvider(appComponent, this, 9);
        this.confirmVehicleViewModelProvider = new ViewModelProvider(appComponent, this, 10);
        // ConnectToVehicleViewModel takes index 11, ahead of ConnectViewModel at 12, following the
        // field order. Its class is the one view model here that sits in the connect subpackage.
        this.connectToVehicleViewModelProvider = new ViewModelProvider(appComponent, this, 11);
        this.connectViewModelProvider = new ViewModelProvider(appComponent, this, 12);
        this.createNewPasswordViewModelProvider = new ViewModelProvider(appComponent, this, 13);
        this.dummyViewModelProvider = new ViewModelProvider(appComponent, this, 14);
        this.emissionTestsViewModelProvider = new ViewModelProvider(appComponent, this, 15);
        this.enable2faViewModelProvider = new ViewModelProvider(appComponent, this, 16);
        this.featureDetailsViewModelProvider = new ViewModelProvider(appComponent, this, 17);
        this.fordUpsellAdapterViewModelProvider = new ViewModelProvider(appComponent, this, 18);
        this.forgottenPasswordViewModelProvider = new ViewModelProvider(appComponent, this, 19);
        this.freezeFrameDataViewModelProvider = new ViewModelProvider(appComponent, this, 20);
        this.fullScanViewModelProvider = new ViewModelProvider(appComponent, this, 21);
        this.garageViewModelProvider = new ViewModelProvider(appComponent, this, 22);
        this.genericToolViewModelProvider = new ViewModelProvider(appComponent, this, 23);
        this.languageSettingsViewModelProvider = new ViewModelProvider(appComponent, this, 24);
        this.liveDataViewModelProvider = new ViewModelProvider(appComponent, this, 25);
        this.logInViewModelProvider = new ViewModelProvider(appComponent, this, 26);
        this.mainViewModelProvider = new ViewModelProvider(appComponent, this, 27);
        this.moreActivityViewModelProvider = new ViewModelProvider(appComponent, this, 28);
        this.nameVehicleViewModelProvider = new ViewModelProvider(appComponent, this, 29);
        this.notificationRationaleViewModelProvider = new ViewModelProvider(appComponent, this, 30);
        this.otpVerificationViewModelProvider = new ViewModelProvider(appComponent, this, 31);
        this.paymentModalViewModelProvider = new ViewModelProvider(appComponent, this, 32);
        this.playgroundViewModelProvider = new ViewModelProvider(appComponent, this, 33);
        this.pricingViewModelProvider = new ViewModelProvider(appComponent, this, 34);
        this.purchaseFailedViewModelProvider = new ViewModelProvider(appComponent, this, 35);
        this.registerViewModelProvider = new ViewModelProvider(appComponent, this, 36);
        this.resetCodesViewModelProvider = new ViewModelProvider(appComponent, this, 37);
        this.restoreViewModelProvider = new ViewModelProvider(appComponent, this, 38);
        this.selectVehicleViewModelProvider = new ViewModelProvider(appComponent, this, 39);
        this.serviceIndicatorViewModelProvider = new ViewModelProvider(appComponent, this, 40);
        this.settingReportViewModelProvider = new ViewModelProvider(appComponent, this, 41);
        this.successfulPurchaseViewModelProvider = new ViewModelProvider(appComponent, this, 42);
        this.textEditViewModelProvider = new ViewModelProvider(appComponent, this, 43);
        this.themeSettingsViewModelProvider = new ViewModelProvider(appComponent, this, 44);
        this.tpmsViewModelProvider = new ViewModelProvider(appComponent, this, 45);
        this.unlockSettingViewModelProvider = new ViewModelProvider(appComponent, this, 46);
        this.uploadLogViewModelProvider = new ViewModelProvider(appComponent, this, 47);
        this.upsellAdapterViewModelProvider = new ViewModelProvider(appComponent, this, 48);
        this.validate2faViewModelProvider = new ViewModelProvider(appComponent, this, 49);
        this.vehicleDetailsViewModelProvider = new ViewModelProvider(appComponent, this, 50);
        // 51 is the highest index, and get()'s default branch throws for anything beyond it.
        // Adding a view model therefore takes four matching edits: a field, index 52 here, a case
        // 52 in get(), and a map entry.
        this.webViewViewModelProvider = new ViewModelProvider(appComponent, this, 51);
    }

    /**
     * Returns an immutable map from class-name string to provider. It holds one entry per provider
     * field, and its values are the field objects themselves, not view models, so nothing is
     * constructed until the container calls get() on one.
     */
    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {

        // The expected size of 52 matches the number of puts below, so the builder does not need
        // to grow. The size is only a capacity hint: a wrong value would not change the map that
        // is built.
        ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(52);
        // Keys are class names written as string literals, so renaming or moving a view model
        // requires editing the string by hand. No compile-time check ties the key to the
        // provider's case. The value stored is whatever the field holds at the moment this call
        // runs.
        builder.put("com.velveria.carista.AccountViewModel", this.accountViewModelProvider);
        builder.put("com.velveria.carista.AdditionalAccountInfoViewModel", this.additionalAccountInfoViewModelProvider);
        builder.put("com.velveria.carista.AppSettingsViewModel", this.appSettingsViewModelProvider);
        builder.put("com.velveria.carista.AuthorizeViewModel", this.authorizeViewModelProvider);
        builder.put("com.velveria.carista.BetaEligibilityViewModel", this.betaEligibilityViewModelProvider);
        builder.put("com.velveria.carista.ChangeMultipleChoiceSettingViewModel", this.changeMultipleChoiceSettingViewModelProvider);
        builder.put("com.velveria.carista.ChangeNumericalSettingViewModel", this.changeNumericalSettingViewModelProvider);
        builder.put("com.velveria.carista.ChangeTextSettingViewModel", this.changeTextSettingViewModelProvider);
        builder.put("com.velveria.carista.CheckCodesViewModel", this.checkCodesViewModelProvider);
        builder.put("com.velveria.carista.CollectDebugInfoViewModel", this.collectDebugInfoViewModelProvider);
        builder.put("com.velveria.carista.ConfirmVehicleViewModel", this.confirmVehicleViewModelProvider);
        // This key includes the connect subpackage, unlike its neighbours. A lookup made with the
        // class's full name must match this string exactly.
        builder.put("com.velveria.carista.connect.ConnectToVehicleViewModel", this.connectToVehicleViewModelProvider);
        builder.put("com.velveria.carista.ConnectViewModel", this.connectViewModelProvider);
        builder.put("com.velveria.carista.CreateNewPasswordViewModel", this.createNewPasswordViewModelProvider);
        builder.put("com.velveria.carista.DummyViewModel", this.dummyViewModelProvider);
        builder.put("com.velveria.carista.EmissionTestsViewModel", this.emissionTestsViewModelProvider);
        builder.put("com.velveria.carista.Enable2faViewModel", this.enable2faViewModelProvider);
        builder.put("com.velveria.carista.FeatureDetailsViewModel", this.featureDetailsViewModelProvider);
        builder.put("com.velveria.carista.FordUpsellAdapterViewModel", this.fordUpsellAdapterViewModelProvider);
        builder.put("com.velveria.carista.ForgottenPasswordViewModel", this.forgottenPasswordViewModelProvider);
        builder.put("com.velveria.carista.FreezeFrameDataViewModel", this.freezeFrameDataViewModelProvider);
        builder.put("com.velveria.carista.FullScanViewModel", this.fullScanViewModelProvider);
        builder.put("com.velveria.carista.GarageViewModel", this.garageViewModelProvider);
        builder.put("com.velveria.carista.GenericToolViewModel", this.genericToolViewModelProvider);
        builder.put("com.velveria.carista.LanguageSettingsViewModel", this.languageSettingsViewModelProvider);
        builder.put("com.velveria.carista.LiveDataViewModel", this.liveDataViewModelProvider);
        builder.put("com.velveria.carista.LogInViewModel", this.logInViewModelProvider);
        builder.put("com.velveria.carista.MainViewModel", this.mainViewModelProvider);
        builder.put("com.velveria.carista.MoreActivityViewModel", this.moreActivityViewModelProvider);
        builder.put("com.velveria.carista.NameVehicleViewModel", this.nameVehicleViewModelProvider);
        builder.put("com.velveria.carista.NotificationRationaleViewModel", this.notificationRationaleViewModelProvider);
        builder.put("com.velveria.carista.OtpVerificationViewModel", this.otpVerificationViewModelProvider);
        builder.put("com.velveria.carista.PaymentModalViewModel", this.paymentModalViewModelProvider);
        builder.put("com.velveria.carista.PlaygroundViewModel", this.playgroundViewModelProvider);
        builder.put("com.velveria.carista.PricingViewModel", this.pricingViewModelProvider);
        builder.put("com.velveria.carista.PurchaseFailedViewModel", this.purchaseFailedViewModelProvider);
        builder.put("com.velveria.carista.RegisterViewModel", this.registerViewModelProvider);
        builder.put("com.velveria.carista.ResetCodesViewModel", this.resetCodesViewModelProvider);
        builder.put("com.velveria.carista.RestoreViewModel", this.restoreViewModelProvider);
        builder.put("com.velveria.carista.SelectVehicleViewModel", this.selectVehicleViewModelProvider);
        builder.put("com.velveria.carista.ServiceIndicatorViewModel", this.serviceIndicatorViewModelProvider);
        builder.put("com.velveria.carista.SettingReportViewModel", this.settingReportViewModelProvider);
        builder.put("com.velveria.carista.SuccessfulPurchaseViewModel", this.successfulPurchaseViewModelProvider);
        builder.put("com.velveria.carista.TextEditViewModel", this.textEditViewModelProvider);
        builder.put("com.velveria.carista.ThemeSettingsViewModel", this.themeSettingsViewModelProvider);
        builder.put("com.velveria.carista.TpmsViewModel", this.tpmsViewModelProvider);
        builder.put("com.velveria.carista.UnlockSettingViewModel", this.unlockSettingViewModelProvider);
        builder.put("com.velveria.carista.UploadLogViewModel", this.uploadLogViewModelProvider);
        builder.put("com.velveria.carista.UpsellAdapterViewModel", this.upsellAdapterViewModelProvider);
        builder.put("com.velveria.carista.Validate2faViewModel", this.validate2faViewModelProvider);
        builder.put("com.velveria.carista.VehicleDetailsViewModel", this.vehicleDetailsViewModelProvider);
        builder.put("com.velveria.carista.WebViewViewModel", this.webViewViewModelProvider);
        // buildOrThrow throws IllegalArgumentException if two puts share a key. A line copied with
        // an unchanged string therefore fails when the map is built, instead of quietly replacing
        // an earlier entry. The resulting map iterates in insertion order.
        return builder.buildOrThrow();
    }

    /**
     * One Provider class serves all fifty-two view models, with the index choosing the case. It
     * holds no cached instance, so every call to get() runs its whole case again and asks the
     * component's providers afresh.
     */
    public static final class ViewModelProvider<T> implements Provider<T> {

        /**
         * Supplies the constructor and factory arguments in every case.
         */
        public final AppComponent appComponent;
        /**
         * Read only in cases 5, 6, 7 and 12, where it is passed to the static inject helpers. No
         * other case touches it.
         */
        public final ViewModelModule module;
        /**
         * Selects the case in get(). Valid values are 0 through 51, and the value is fixed for the
         * lifetime of the provider.
         */
        public final int index;

        /**
         * Stores the three arguments without checking them. An index outside 0 to 51 is accepted
         * here and fails only later, in get().
         */
        public ViewModelProvider(AppComponent appComponent, ViewModelModule module, int index) {
            this.appComponent = appComponent;
            this.module = module;
            this.index = index;
        }

        /**
         * The (T) casts are unchecked because T is erased at run time. A wrong pairing of index
         * and class is not caught by the cast here; it surfaces wherever the caller first uses the
         * result as the class it expected.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {

            // Each case fetches its dependencies from AppComponent providers at call time. Java
            // evaluates constructor arguments left to right, so the providers are asked in the
            // order the arguments are written.
            switch (index) {
                case 0:
                    // Thirteen dependencies, the most of any case here. The first three, shared
                    // preferences, session and log, open nearly every case in this switch; the
                    // exceptions are case 32 and the session-first order of cases 29 and 50.
                    return (T) new AccountViewModel(appComponent.sharedPreferencesProvider.get(), appComponent.sessionProvider.get(), appComponent.logProvider.get(), appComponent.ioContextProvider.get(), appComponent.appRepositoryProvider.get(), appComponent.authRepositoryProvider.get(), appComponent.analyticsProvider.get(), appComponent.localStoreProvider.get(), appComponent.intentCreatorProvider.get(), appComponent.localSettingsProvider.get(), appComponent.accountProvider.get(), appComponent.operationStateProvider.get(), appComponent.resourceManagerProvider.get());

                case 1:
                    // Nine arguments. The io context appears after the intent creator here but
                    // fourth in case 0, so each argument list follows its own constructor's
                    // parameter order rather than a shared template.
                    return (T) new AdditionalAccountInfoViewModel(appComponent.sharedPreferencesProvider.get(), appComponent.sessionProvider.get(), appComponent.logProvider.get(), appComponent.intentCreatorProvider.get(), appComponent.ioContextProvider.get(), appComponent.authRepositoryProvider.get(), appComponent.appRepositoryProvider.get(), appComponent.resourceManagerProvider.get(), appComponent.localSettingsProvider.get());

                case 2:
                    // The only case that reads storageProvider. It passes the shared three plus
                    // the intent creator and that storage value.
                    return (T) new AppSettingsViewModel(appComponent.sharedPreferencesProvider.get(), appComponent.sessionProvider.get(), appComponent.logProvider.get(), appComponent.intentCreatorProvider.get(), appComponent.storageProvider.get());

                case 3:
                    // Receives both repositories and the analytics logger but no coroutine context
                    // from the component.
                    return (T) new AuthorizeViewModel(appComponent.sharedPreferencesProvider.get(), appComponent.sessionProvider.get(), appComponent.logProvider.get(), appComponent.intentCreatorProvider.get(), appComponent.authRepositoryProvider.get(), appComponent.appRepositoryProvider.get(), appComponent.analyticsProvider.get());

                case 4:
                    // Minimal shape, with only the shared three. Cases 14, 17 and 51 use the same
                    // three arguments.
                    return (T) new BetaEligibilityViewModel(appComponent.sharedPreferencesProvider.get(), appComponent.sessionProvider.get(), appComponent.logProvider.get());

                case 5: {
                    // Built through a ViewModelFactory method instead of a constructor. The six
                    // values passed here are only part of what the view model receives; the inject
                    // call on the next line assigns four more.
                    ChangeMultipleChoiceSettingViewModel changeMultipleChoiceSettingViewModel = ViewModelFactory.createChangeMultipleChoiceViewModel(appComponent.sharedPreferencesProvider.get(), appComponent.sessionProvider.get(), appComponent.logProvider.get(), appComponent.operationStateProvider.get(), appComponent.intentCreatorProvider.get(), appComponent.settingsStoreProvider.get());
                    // Runs before the return, so no caller ever holds this object with the
                    // injected fields unset. module is the ViewModelModule that created this
                    // provider.
                    ViewModelModule.injectChangeMultipleChoiceSettingViewModel(module, changeMultipleChoiceSettingViewModel);
                    return (T) changeMultipleChoiceSettingViewModel;
                }

                case 6: {
                    // Same pattern and the same six factory arguments as case 5, but using the
                    // numerical factory method and its own inject helper.
                    ChangeNumericalSettingViewModel changeNumericalSettingViewModel = ViewModelFactory.createChangeNumericalViewModel(appComponent.sharedPreferencesProvider.get(), appComponent.sessionProvider.get(), appComponent.logProvider.get(), appComponent.operationStateProvider.get(), appComponent.intentCreatorProvider.get(), appComponent.settingsStoreProvider.get());
                    ViewModelModule.injectChangeNumericalSettingViewModel(module, changeNumericalSettingViewModel);
                    return (T) changeNumericalSettingViewModel;
                }

                case 7: {
                    // Text-setting variant of the case 5 pattern. All three setting cases pass the
                    // settingsStoreProvider value as the last factory argument.
                    ChangeTextSettingViewModel changeTextSettingViewModel = ViewModelFactory.createChangeTextViewModel(appComponent.sharedPreferencesProvider.get(), appComponent.sessionProvider.get(), appComponent.logProvider.get(), appComponent.operationStateProvider.get(), appComponent.intentCreatorProvider.get(), appComponent.settingsStoreProvider.get());
                    ViewModelModule.injectChangeTextSettingViewModel(module, changeTextSettingViewModel);
                    return (T) changeTextSettingViewModel;
                }

                case 8: {
                    // Dependencies are pulled into locals one at a time. The order of these get()
                    // calls is the order in which the providers are asked, including the call
                    // whose value is not kept.
                    AppSharedPreferences appSharedPreferences = appComponent.sharedPreferencesProvider.get();
                    Session session = appComponent.sessionProvider.get();
                    Log log = appComponent.logProvider.get();
                    OperationState operationState = appComponent.operationStateProvider.get();
                    // Resolved but not passed to the view model.
                    appComponent.resourceManagerProvider.get();
                    // stateControllerProvider supplies the DiagnosticsRepository here. Cases 21
                    // and 45 read the same provider through its static accessor.
                    DiagnosticsRepository diagnosticsRepository = appComponent.stateControllerProvider.get();
                    IntentCreator intentCreator = appComponent.intentCreatorProvider.get();
                    AnalyticsLogger analyticsLogger = appComponent.analyticsProvider.get();
                    // Constructor arguments follow the order of the locals, skipping the resource
                    // manager, which has no local variable.
                    return (T) new CheckCodesViewModel(appSharedPreferences, session, log, operationState, diagnosticsRepository, intentCreator, analyticsLogger);
                }

                case 9:
                    // createDebugInfoCollector() is a method on the component rather than a
                    // provider. The collector comes from calling that method each time this case
                    // runs.
                    return (T) new CollectDebugInfoViewModel(appComponent.sharedPreferencesProvider.get(), appComponent.sessionProvider.get(), appComponent.logProvider.get(), appComponent.operationStateProvider.get(), appComponent.resourceManagerProvider.get(), appComponent.createDebugInfoCollector(), appComponent.intentCreatorProvider.get());

                case 10:
                    // Reads vehicleInfoRepositoryProvider as a field. From case 11 onward, most
                    // reads go through static accessors of the form
                    // AppComponent.getXProvider(appComponent), with an explicit cast on each
                    // result.
                    return (T) new ConfirmVehicleViewModel(appComponent.sharedPreferencesProvider.get(), appComponent.sessionProvider.get(), appComponent.logProvider.get(), appComponent.vehicleInfoRepositoryProvider.get(), appComponent.resourceManagerProvider.get(), appComponent.intentCreatorProvider.get(), appComponent.ioContextProvider.get());

                case 11:
                    // Mixes the two access styles in one call: the first four arguments read
                    // fields, and the last four use static accessors and casts. Argument order
                    // still follows the constructor.
                    return (T) new ConnectToVehicleViewModel(appComponent.sharedPreferencesProvider.get(), appComponent.sessionProvider.get(), appComponent.logProvider.get(), appComponent.vehicleInfoRepositoryProvider.get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get(), (AnalyticsLogger) AppComponent.getAnalyticsProvider(appComponent).get());

                case 12: {
                    // Ten values are resolved left to right before the factory runs. The
                    // PermissionPreferences argument comes from getFirmwareCheckerProvider, the
                    // same accessor used in case 30.
                    ConnectViewModel connectViewModel = ViewModelFactory.createConnectViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (RemoteConfig) AppComponent.getRemoteConfigProvider(appComponent).get(), (PermissionPreferences) AppComponent.getFirmwareCheckerProvider(appComponent).get(), (VehicleInfoRepository) AppComponent.getVehicleInfoRepositoryProvider(appComponent).get(), (OneSignalManager) AppComponent.getOneSignalManagerProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get());
                    // Sets only appRepository. Unlike the three setting helpers, nothing else is
                    // assigned after this factory returns.
                    ViewModelModule.injectConnectViewModel(module, connectViewModel);
                    return (T) connectViewModel;
                }

                case 13:
                    // Receives ApiService and a StringValidation value read through
                    // getLocalSettingsProvider. Cases 19, 26 and 36 also take that pair.
                    return (T) new CreateNewPasswordViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (ApiService) AppComponent.getApiServiceProvider(appComponent).get(), (StringValidation) AppComponent.getLocalSettingsProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get(), (AuthRepository) AppComponent.getAuthRepositoryProvider(appComponent).get(), (AppRepository) AppComponent.getAppRepositoryProvider(appComponent).get());

                case 14:
                    // Only the shared three dependencies.
                    return (T) new DummyViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get());

                case 15:
                    // Five-argument shape: the shared three plus OperationState and IntentCreator.
                    // Cases 23, 25, 33, 37, 38, 40 and 43 have the same shape.
                    return (T) new EmissionTestsViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 16:
                    // Eight arguments, with AppRepository fourth and the io context fifth, an
                    // order not shared with the other cases that take both.
                    return (T) new Enable2faViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (AppRepository) AppComponent.getAppRepositoryProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (AuthRepository) AppComponent.getAuthRepositoryProvider(appComponent).get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get());

                case 17:
                    // Only the shared three dependencies, like case 4.
                    return (T) new FeatureDetailsViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get());

                case 18:
                    // Starts with the same six values as case 48: the shared three,
                    // OperationState, IntentCreator and ResourceManager. It then ends with the
                    // analytics logger, where case 48 adds the settings-store and remote-config
                    // values.
                    return (T) new FordUpsellAdapterViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get(), (AnalyticsLogger) AppComponent.getAnalyticsProvider(appComponent).get());

                case 19:
                    // Seven arguments, and a subset of case 26's inputs without AuthRepository or
                    // the analytics logger.
                    return (T) new ForgottenPasswordViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (ApiService) AppComponent.getApiServiceProvider(appComponent).get(), (StringValidation) AppComponent.getLocalSettingsProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get());

                case 20:
                    // The five-argument shape of case 15, with ResourceManager inserted before
                    // IntentCreator.
                    return (T) new FreezeFrameDataViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 21:
                    // The five-argument shape, with DiagnosticsRepository placed between
                    // OperationState and IntentCreator.
                    return (T) new FullScanViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (DiagnosticsRepository) AppComponent.getStateControllerProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 22:
                    // The NetworkStatusManager argument is read through getSettingsStoreProvider,
                    // as in case 48, and the cast fixes its static type.
                    return (T) new GarageViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (NetworkStatusManager) AppComponent.getSettingsStoreProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get(), (VehicleInfoRepository) AppComponent.getVehicleInfoRepositoryProvider(appComponent).get(), (AuthRepository) AppComponent.getAuthRepositoryProvider(appComponent).get());

                case 23:
                    // The five-argument shape, identical in argument list to case 15.
                    return (T) new GenericToolViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 24:
                    // The shared three plus the intent creator, the same shape as case 44.
                    return (T) new LanguageSettingsViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 25:
                    // The five-argument shape, identical to case 15.
                    return (T) new LiveDataViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 26:
                    // Nine arguments, ending with the StringValidation value and the io context in
                    // the same relative order as cases 19 and 36.
                    return (T) new LogInViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (AuthRepository) AppComponent.getAuthRepositoryProvider(appComponent).get(), (ApiService) AppComponent.getApiServiceProvider(appComponent).get(), (AnalyticsLogger) AppComponent.getAnalyticsProvider(appComponent).get(), (StringValidation) AppComponent.getLocalSettingsProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get());

                case 27:
                    // Adds VehicleInfoRepository and RemoteConfig after the five-argument base.
                    return (T) new MainViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (VehicleInfoRepository) AppComponent.getVehicleInfoRepositoryProvider(appComponent).get(), (RemoteConfig) AppComponent.getRemoteConfigProvider(appComponent).get());

                case 28:
                    // The only case that calls getZendeskManagerProvider, whose value is cast to
                    // SupportHelper. LocalStorage comes from getLocalStoreProvider, which case 0
                    // also reads, through its field.
                    return (T) new MoreActivityViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (AppRepository) AppComponent.getAppRepositoryProvider(appComponent).get(), (LocalStorage) AppComponent.getLocalStoreProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get(), (SupportHelper) AppComponent.getZendeskManagerProvider(appComponent).get());

                case 29: {
                    // Locals resolve in this order, but the constructor takes session before
                    // shared preferences. Reordering these lines changes only the order in which
                    // providers are called, not which value reaches which parameter.
                    AppSharedPreferences appSharedPreferences = (AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get();
                    Session session = (Session) AppComponent.getSessionProvider(appComponent).get();
                    Log log = (Log) AppComponent.getLogProvider(appComponent).get();
                    StringValidation stringValidation = (StringValidation) AppComponent.getLocalSettingsProvider(appComponent).get();
                    ResourceManager resourceManager = (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get();
                    IntentCreator intentCreator = (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get();
                    VehicleInfoRepository vehicleInfoRepository = (VehicleInfoRepository) AppComponent.getVehicleInfoRepositoryProvider(appComponent).get();
                    CoroutineContext ioContext = (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get();
                    // The argument order differs from the shared-three cases: session, then
                    // preferences, intent creator and log. Case 50 uses exactly the same order.
                    return (T) new NameVehicleViewModel(session, appSharedPreferences, intentCreator, log, resourceManager, stringValidation, vehicleInfoRepository, ioContext);
                }

                case 30:
                    // Takes the PermissionPreferences value from getFirmwareCheckerProvider, as
                    // case 12 does.
                    return (T) new NotificationRationaleViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (PermissionPreferences) AppComponent.getFirmwareCheckerProvider(appComponent).get());

                case 31:
                    // Ten arguments, among them ApiService and both repositories. AppRepository
                    // comes last.
                    return (T) new OtpVerificationViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get(), (ApiService) AppComponent.getApiServiceProvider(appComponent).get(), (AuthRepository) AppComponent.getAuthRepositoryProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (AnalyticsLogger) AppComponent.getAnalyticsProvider(appComponent).get(), (AppRepository) AppComponent.getAppRepositoryProvider(appComponent).get());

                case 32:
                    // The only case without the shared three: its constructor takes a single
                    // ResourceManager.
                    return (T) new PaymentModalViewModel((ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get());

                case 33:
                    // The five-argument shape, identical to case 15.
                    return (T) new PlaygroundViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 34: {
                    // Uses locals like case 8, so the providers are asked in a fixed sequence even
                    // for the values that are dropped.
                    AppSharedPreferences appSharedPreferences = (AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get();
                    Session session = (Session) AppComponent.getSessionProvider(appComponent).get();
                    Log log = (Log) AppComponent.getLogProvider(appComponent).get();
                    // Resolved but not passed to the view model.
                    AppComponent.getResourceManagerProvider(appComponent).get();
                    IntentCreator intentCreator = (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get();
                    RemoteConfig remoteConfig = (RemoteConfig) AppComponent.getRemoteConfigProvider(appComponent).get();
                    // Resolved but not passed to the view model.
                    AppComponent.getAnalyticsProvider(appComponent).get();
                    AppRepository appRepository = (AppRepository) AppComponent.getAppRepositoryProvider(appComponent).get();
                    // Six arguments, in the same order as the kept locals.
                    return (T) new PricingViewModel(appSharedPreferences, session, log, intentCreator, remoteConfig, appRepository);
                }

                case 35:
                    // The shared three plus ResourceManager and IntentCreator.
                    return (T) new PurchaseFailedViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 36:
                    // Eight arguments. It matches case 26 minus AuthRepository, with the analytics
                    // logger moved ahead of the validation value.
                    return (T) new RegisterViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (ApiService) AppComponent.getApiServiceProvider(appComponent).get(), (AnalyticsLogger) AppComponent.getAnalyticsProvider(appComponent).get(), (StringValidation) AppComponent.getLocalSettingsProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get());

                case 37:
                    // The five-argument shape, identical to case 15.
                    return (T) new ResetCodesViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 38:
                    // The five-argument shape, identical to case 15.
                    return (T) new RestoreViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 39:
                    // The shared three plus the vehicle repository, intent creator and io context.
                    return (T) new SelectVehicleViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (VehicleInfoRepository) AppComponent.getVehicleInfoRepositoryProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get());

                case 40:
                    // The five-argument shape, identical to case 15.
                    return (T) new ServiceIndicatorViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 41:
                    // Reads getPersistenceProvider, which case 47 also uses. It has no intent
                    // creator and no coroutine context.
                    return (T) new SettingReportViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get(), (RealmPersistence) AppComponent.getPersistenceProvider(appComponent).get(), (VehicleInfoRepository) AppComponent.getVehicleInfoRepositoryProvider(appComponent).get(), (StringValidation) AppComponent.getLocalSettingsProvider(appComponent).get());

                case 42:
                    // The shared three plus ResourceManager.
                    return (T) new SuccessfulPurchaseViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get());

                case 43:
                    // The five-argument shape, identical to case 15.
                    return (T) new TextEditViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 44:
                    // The shared three plus the intent creator, as in case 24.
                    return (T) new ThemeSettingsViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 45:
                    // Seven arguments, with ResourceManager and DiagnosticsRepository between
                    // OperationState and IntentCreator.
                    return (T) new TpmsViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get(), (DiagnosticsRepository) AppComponent.getStateControllerProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get());

                case 46:
                    // Ten arguments. It is the only case that calls getDeviceLatestInfoProvider or
                    // getAuthStateProvider, the latter cast to DeviceDescriptor.
                    return (T) new UnlockSettingViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (DeviceLatestInfo) AppComponent.getDeviceLatestInfoProvider(appComponent).get(), (AuthRepository) AppComponent.getAuthRepositoryProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get(), (DeviceDescriptor) AppComponent.getAuthStateProvider(appComponent).get());

                case 47:
                    // Reads the persistence value and both repository types, but no
                    // OperationState, IntentCreator or coroutine context.
                    return (T) new UploadLogViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (RealmPersistence) AppComponent.getPersistenceProvider(appComponent).get(), (StringValidation) AppComponent.getLocalSettingsProvider(appComponent).get(), (AppRepository) AppComponent.getAppRepositoryProvider(appComponent).get(), (VehicleInfoRepository) AppComponent.getVehicleInfoRepositoryProvider(appComponent).get());

                case 48:
                    // Eight arguments. The first six match case 18, followed by the settings-store
                    // value cast to NetworkStatusManager and then RemoteConfig.
                    return (T) new UpsellAdapterViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (OperationState) AppComponent.getOperationStateProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get(), (NetworkStatusManager) AppComponent.getSettingsStoreProvider(appComponent).get(), (RemoteConfig) AppComponent.getRemoteConfigProvider(appComponent).get());

                case 49:
                    // Eight arguments, ending with the io context and then VehicleInfoRepository.
                    return (T) new Validate2faViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get(), (AuthRepository) AppComponent.getAuthRepositoryProvider(appComponent).get(), (AppRepository) AppComponent.getAppRepositoryProvider(appComponent).get(), (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get(), (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get(), (VehicleInfoRepository) AppComponent.getVehicleInfoRepositoryProvider(appComponent).get());

                case 50: {
                    // The same eight dependencies as case 29, but resolved in a different local
                    // order. Only the order of provider calls differs.
                    AppSharedPreferences appSharedPreferences = (AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get();
                    Session session = (Session) AppComponent.getSessionProvider(appComponent).get();
                    Log log = (Log) AppComponent.getLogProvider(appComponent).get();
                    VehicleInfoRepository vehicleInfoRepository = (VehicleInfoRepository) AppComponent.getVehicleInfoRepositoryProvider(appComponent).get();
                    CoroutineContext ioContext = (CoroutineContext) AppComponent.getIoContextProvider(appComponent).get();
                    StringValidation stringValidation = (StringValidation) AppComponent.getLocalSettingsProvider(appComponent).get();
                    ResourceManager resourceManager = (ResourceManager) AppComponent.getResourceManagerProvider(appComponent).get();
                    IntentCreator intentCreator = (IntentCreator) AppComponent.getIntentCreatorProvider(appComponent).get();
                    // The constructor order is fixed at session, preferences, intent creator, log,
                    // resource manager, validation value, repository and context, whatever order
                    // the locals above were filled in.
                    return (T) new VehicleDetailsViewModel(session, appSharedPreferences, intentCreator, log, resourceManager, stringValidation, vehicleInfoRepository, ioContext);
                }

                case 51:
                    // Only the shared three dependencies.
                    return (T) new WebViewViewModel((AppSharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(), (Session) AppComponent.getSessionProvider(appComponent).get(), (Log) AppComponent.getLogProvider(appComponent).get());

                default:
                    // Reached for any index outside 0 to 51, and the AssertionError carries that
                    // index. The module's own constructor uses only 0 to 51, so this fires only
                    // for a provider created elsewhere with another index.
                    throw new AssertionError(index);
            }
        }
    }

    /**
     * Field injection for a ChangeMultipleChoiceSettingViewModel that has already been
     * constructed. It assigns analytics, authRepository, appRepository and resourceManager after the
     * constructor has run.
     */
    public static void injectChangeMultipleChoiceSettingViewModel(
            ViewModelModule viewModelModule, ChangeMultipleChoiceSettingViewModel changeMultipleChoiceSettingViewModel) {


        // Each field is resolved and assigned in turn. If a provider throws partway through, the
        // earlier fields stay set, but case 5 never returns the object, because it returns only
        // after this helper completes.
        changeMultipleChoiceSettingViewModel.analytics = viewModelModule.appComponent.analyticsProvider.get();
        changeMultipleChoiceSettingViewModel.authRepository = viewModelModule.appComponent.authRepositoryProvider.get();
        changeMultipleChoiceSettingViewModel.appRepository = viewModelModule.appComponent.appRepositoryProvider.get();
        changeMultipleChoiceSettingViewModel.resourceManager = viewModelModule.appComponent.resourceManagerProvider.get();
    }

    /**
     * Performs the same four assignments as the multiple-choice helper, on the numerical variant.
     * Case 6 calls it right after its factory call.
     */
    public static void injectChangeNumericalSettingViewModel(
            ViewModelModule viewModelModule, ChangeNumericalSettingViewModel changeNumericalSettingViewModel) {


        // Values come from the module's appComponent rather than the provider's. Both are the same
        // object, because the module passes its own component to every provider it creates.
        changeNumericalSettingViewModel.analytics = viewModelModule.appComponent.analyticsProvider.get();
        changeNumericalSettingViewModel.authRepository = viewModelModule.appComponent.authRepositoryProvider.get();
        changeNumericalSettingViewModel.appRepository = viewModelModule.appComponent.appRepositoryProvider.get();
        changeNumericalSettingViewModel.resourceManager = viewModelModule.appComponent.resourceManagerProvider.get();
    }

    /**
     * Text variant of the same four-field injection, called from case 7 before it returns.
     */
    public static void injectChangeTextSettingViewModel(
            ViewModelModule viewModelModule, ChangeTextSettingViewModel changeTextSettingViewModel) {


        // Same assignment order as the other two setting helpers: analytics, authRepository,
        // appRepository, then resourceManager.
        changeTextSettingViewModel.analytics = viewModelModule.appComponent.analyticsProvider.get();
        changeTextSettingViewModel.authRepository = viewModelModule.appComponent.authRepositoryProvider.get();
        changeTextSettingViewModel.appRepository = viewModelModule.appComponent.appRepositoryProvider.get();
        changeTextSettingViewModel.resourceManager = viewModelModule.appComponent.resourceManagerProvider.get();
    }

    /**
     * Called only from case 12. It sets the one field this module assigns after the connect
     * factory returns.
     */
    public static void injectConnectViewModel(ViewModelModule viewModelModule,
                                              ConnectViewModel connectViewModel) {

        // Resolved at injection time, so the field gets whatever appRepositoryProvider returns
        // when get() runs case 12.
        connectViewModel.appRepository = viewModelModule.appComponent.appRepositoryProvider.get();
    }
}
