/*
 * Fills the injected fields of the app's activities from providers held by a singleton-level
 * parent component, and hands out builders for fragment, view and ViewModel child components. Each
 * override that takes an activity only forwards it to a private helper for that exact type. Every
 * helper assigns the same five fields first, navigationStack, session, networkStatusSource,
 * navigator and router, in that order and each from its own provider. It then sets whatever extra
 * fields that activity type declares. Every value comes from a separate get() call at injection
 * time. The component keeps no per-activity state: it holds only the two parents it was built with
 * and a reference to itself for the child builders.
 */
package app.continuations;

import com.google.common.collect.ImmutableSet;
import com.velveria.carista.AccountActivity;
import com.velveria.carista.AdditionalAccountInfoActivity;
import com.velveria.carista.AppSettingsActivity;
import com.velveria.carista.AuthorizeActivity;
import com.velveria.carista.BetaEligibilityActivity;
import com.velveria.carista.ChangeBitwiseRawValueActivity;
import com.velveria.carista.ChangeDecimalRawValueActivity;
import com.velveria.carista.ChangeMultipleChoiceSettingActivity;
import com.velveria.carista.ChangeNumericalSettingActivity;
import com.velveria.carista.ChangeTextSettingActivity;
import com.velveria.carista.CheckCodesActivity;
import com.velveria.carista.CollectDebugInfoActivity;
import com.velveria.carista.ConfirmVehicleActivity;
import com.velveria.carista.ConnectActivity;
import com.velveria.carista.CreateNewPasswordActivity;
import com.velveria.carista.EmissionTestsActivity;
import com.velveria.carista.Enable2faActivity;
import com.velveria.carista.FeatureDetailsActivity;
import com.velveria.carista.FordUpsellAdapterActivity;
import com.velveria.carista.ForgottenPasswordActivity;
import com.velveria.carista.FreezeFrameDataActivity;
import com.velveria.carista.FullScanActivity;
import com.velveria.carista.GarageActivity;
import com.velveria.carista.GenericToolActivity;
import com.velveria.carista.InputDataIdActivity;
import com.velveria.carista.LanguageSettingsActivity;
import com.velveria.carista.LiveDataActivity;
import com.velveria.carista.LogInActivity;
import com.velveria.carista.MainActivity;
import com.velveria.carista.MoreActivity;
import com.velveria.carista.NameVehicleActivity;
import com.velveria.carista.NotificationRationaleActivity;
import com.velveria.carista.OtpVerificationActivity;
import com.velveria.carista.PlaygroundActivity;
import com.velveria.carista.PricingActivity;
import com.velveria.carista.PurchaseFailedActivity;
import com.velveria.carista.RegisterActivity;
import com.velveria.carista.ResetCodesActivity;
import com.velveria.carista.RestoreActivity;
import com.velveria.carista.SelectVehicleActivity;
import com.velveria.carista.ServiceIndicatorActivity;
import com.velveria.carista.SettingReportActivity;
import com.velveria.carista.ShowAvailableToolsActivity;
import com.velveria.carista.ShowEcuActivity;
import com.velveria.carista.ShowEcuListActivity;
import com.velveria.carista.ShowLiveDataActivity;
import com.velveria.carista.ShowSettingCategoriesActivity;
import com.velveria.carista.ShowSettingsActivity;
import com.velveria.carista.SuccessfulPurchaseActivity;
import com.velveria.carista.TextEditActivity;
import com.velveria.carista.ThemeSettingsActivity;
import com.velveria.carista.TpmsActivity;
import com.velveria.carista.UnlockSettingActivity;
import com.velveria.carista.UploadLogActivity;
import com.velveria.carista.UpsellAdapterActivity;
import com.velveria.carista.Validate2faActivity;
import com.velveria.carista.VehicleDetailsActivity;
import com.velveria.carista.WebViewActivity;
import com.velveria.carista.connect.ConnectToVehicleActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class ActivityComponentImpl extends AppActivityComponent {

  /**
   * Application-level parent and the source of every value injected in this file. Whether two
   * activities, or two fields of one activity, end up sharing an object depends on how that
   * component builds its providers, not on anything here.
   */
  public final AppComponent singletonComponent;

  /**
   * Retained parent. No helper here reads from it; it is only handed on to the fragment, view and
   * ViewModel builders, so the components they create are linked to the same retained parent as
   * this one.
   */
  public final RetainedComponentImpl activityRetainedComponent;

  /**
   * Reference to this component, given to child builders as their activity-level parent. Field
   * initializers run before the constructor body, so it is already set before any builder method
   * can be called on the finished object.
   */
  public final ActivityComponentImpl self = this;

  /**
   * Stores the two parents without checking them. A null singletonComponent goes unnoticed until
   * the first helper reads a provider and throws a NullPointerException. A null retained parent
   * only travels on into the child builders.
   */
  public ActivityComponentImpl(AppComponent singletonComponent,
      RetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    // Both references are final and assigned once, so every later read in helpers and builders
    // uses these same two parents for the component's whole life.
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * Entry for MainActivity. The helper fills the activity in place and returns the same object,
   * which this method ignores, so the caller sees the result only through the activity's fields.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * Entry for ShowLiveDataActivity, whose helper stores eight fields. The similarly named
   * LiveDataActivity comes in through injectLiveDataActivity and receives only six.
   */
  @Override
  public void inject(ShowLiveDataActivity activity) {
    injectShowLiveDataActivity(activity);
  }

  @Override
  public void inject(FullScanActivity activity) {
    injectFullScanActivity(activity);
  }

  /**
   * The overload is chosen from the argument's static type. An activity passed as
   * RawValuesActivityBase gets only the base-level fields plus session3 from this path, and fields
   * that only its runtime subclass declares are not set here.
   */
  @Override
  public void inject(RawValuesActivityBase activity) {
    injectRawValuesActivityBase(activity);
  }

  /**
   * Entry whose helper is the one place in this file where a session4 field is filled; like the
   * other entries, it makes a single forwarding call.
   */
  @Override
  public void inject(InputDataIdActivity activity) {
    injectInputDataIdActivity(activity);
  }

  @Override
  public void inject(ConfirmVehicleActivity activity) {
    injectConfirmVehicleActivity(activity);
  }

  /**
   * Entry named collectDebugInfo by the parent type. It does no collecting itself and only fills
   * the activity's fields through its helper, like the inject overloads do.
   */
  @Override
  public void collectDebugInfo(CollectDebugInfoActivity activity) {
    injectCollectDebugInfoActivity(activity);
  }

  @Override
  public void inject(SettingReportActivity activity) {
    injectSettingReportActivity(activity);
  }

  @Override
  public void inject(LanguageSettingsActivity activity) {
    injectLanguageSettingsActivity2(activity);
  }

  /**
   * Despite the on-prefix, this runs no callback logic. Like onChangeNumericalSetting,
   * onAccountActivity, onTpmsActivity and onEligibilityChecked, it only forwards the activity to
   * its field-filling helper.
   */
  @Override
  public void onNameVehicle(NameVehicleActivity activity) {
    injectNameVehicleActivity(activity);
  }

  @Override
  public void inject(ServiceIndicatorActivity activity) {
    injectServiceIndicatorActivity(activity);
  }

  @Override
  public void onChangeNumericalSetting(ChangeNumericalSettingActivity activity) {
    injectChangeNumericalSettingActivity(activity);
  }

  /**
   * The private helper carries a 2 suffix because a method named injectGarageActivity that takes a
   * GarageActivity already exists here. Java forbids two methods with the same name and parameters
   * even when their return types differ.
   */
  @Override
  public void injectGarageActivity(GarageActivity activity) {
    injectGarageActivity2(activity);
  }

  @Override
  public void inject(ChangeTextSettingActivity activity) {
    injectChangeTextSettingActivity2(activity);
  }

  @Override
  public void injectFeatureDetailsActivity(FeatureDetailsActivity activity) {
    injectFeatureDetailsActivity2(activity);
  }

  @Override
  public void inject(AppSettingsActivity activity) {
    injectAppSettingsActivity(activity);
  }

  @Override
  public void inject(SuccessfulPurchaseActivity activity) {
    injectSuccessfulPurchaseActivity(activity);
  }

  @Override
  public void injectShowAvailableToolsActivity(ShowAvailableToolsActivity activity) {
    injectShowAvailableToolsActivity2(activity);
  }

  /**
   * Takes the ConnectToVehicleActivity from the connect subpackage. ConnectActivity is a different
   * type with its own entry, injectConnect, and an eight-field helper.
   */
  @Override
  public void injectConnectToVehicleActivity(ConnectToVehicleActivity activity) {
    injectConnectToVehicleActivity2(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void injectActivity(ResetCodesActivity activity) {
    injectResetCodesActivity(activity);
  }

  @Override
  public void inject(OtpVerificationActivity activity) {
    injectOtpVerificationActivity(activity);
  }

  @Override
  public void onAccountActivity(AccountActivity activity) {
    injectAccountActivity2(activity);
  }

  @Override
  public void injectActivity(ShowSettingCategoriesActivity activity) {
    injectShowSettingCategoriesActivity(activity);
  }

  /**
   * Returns a new builder on every call and caches nothing. Passing self makes the resulting
   * fragment components children of this activity component, with the same singleton and retained
   * parents.
   */
  @Override
  public FragmentComponentBuilderImpl fragmentComponentBuilder() {
    return new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent, self);
  }

  @Override
  public void inject(ForgottenPasswordActivity activity) {
    injectForgottenPasswordActivity2(activity);
  }

  /**
   * Gives Hilt's default ViewModel factory machinery the set of ViewModel class names it may
   * build, plus a builder for the component that creates them. A new set and a new builder are
   * made on each call.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Hilt checks this set by fully qualified class name when a ViewModel is requested; a class
    // missing from it is left to the non-Hilt delegate factory. The builder receives only the
    // singleton and retained parents, not self, so ViewModels built through it cannot draw on this
    // activity component.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableSet.<String>of("com.velveria.carista.AccountViewModel", "com.velveria.carista.AdditionalAccountInfoViewModel", "com.velveria.carista.AppSettingsViewModel", "com.velveria.carista.AuthorizeViewModel", "com.velveria.carista.BetaEligibilityViewModel", "com.velveria.carista.ChangeMultipleChoiceSettingViewModel", "com.velveria.carista.ChangeNumericalSettingViewModel", "com.velveria.carista.ChangeTextSettingViewModel", "com.velveria.carista.CheckCodesViewModel", "com.velveria.carista.CollectDebugInfoViewModel", "com.velveria.carista.ConfirmVehicleViewModel", "com.velveria.carista.connect.ConnectToVehicleViewModel", "com.velveria.carista.ConnectViewModel", "com.velveria.carista.CreateNewPasswordViewModel", "com.velveria.carista.DummyViewModel", "com.velveria.carista.EmissionTestsViewModel", "com.velveria.carista.Enable2faViewModel", "com.velveria.carista.FeatureDetailsViewModel", "com.velveria.carista.FordUpsellAdapterViewModel", "com.velveria.carista.ForgottenPasswordViewModel", "com.velveria.carista.FreezeFrameDataViewModel", "com.velveria.carista.FullScanViewModel", "com.velveria.carista.GarageViewModel", "com.velveria.carista.GenericToolViewModel", "com.velveria.carista.LanguageSettingsViewModel", "com.velveria.carista.LiveDataViewModel", "com.velveria.carista.LogInViewModel", "com.velveria.carista.MainViewModel", "com.velveria.carista.MoreActivityViewModel", "com.velveria.carista.NameVehicleViewModel", "com.velveria.carista.NotificationRationaleViewModel", "com.velveria.carista.OtpVerificationViewModel", "com.velveria.carista.PaymentModalViewModel", "com.velveria.carista.PlaygroundViewModel", "com.velveria.carista.PricingViewModel", "com.velveria.carista.PurchaseFailedViewModel", "com.velveria.carista.RegisterViewModel", "com.velveria.carista.ResetCodesViewModel", "com.velveria.carista.RestoreViewModel", "com.velveria.carista.SelectVehicleViewModel", "com.velveria.carista.ServiceIndicatorViewModel", "com.velveria.carista.SettingReportViewModel", "com.velveria.carista.SuccessfulPurchaseViewModel", "com.velveria.carista.TextEditViewModel", "com.velveria.carista.ThemeSettingsViewModel", "com.velveria.carista.TpmsViewModel", "com.velveria.carista.UnlockSettingViewModel", "com.velveria.carista.UploadLogViewModel", "com.velveria.carista.UpsellAdapterViewModel", "com.velveria.carista.Validate2faViewModel", "com.velveria.carista.VehicleDetailsViewModel", "com.velveria.carista.WebViewViewModel"), new ViewModelCBuilder(singletonComponent, activityRetainedComponent));
  }

  /**
   * Forwards a ChangeDecimalRawValueActivity to a helper that stores the repeated session read in
   * session3 rather than session2. The numbered session fields are separate members, so each
   * helper must name the one its activity's class declares.
   */
  @Override
  public void injectChangeDecimal(ChangeDecimalRawValueActivity activity) {
    injectChangeDecimalRawValueActivity(activity);
  }

  @Override
  public void inject(Validate2faActivity activity) {
    injectValidate2faActivity(activity);
  }

  @Override
  public void onTpmsActivity(TpmsActivity activity) {
    injectTpmsActivity2(activity);
  }

  @Override
  public void inject(MoreActivity activity) {
    injectMoreActivity(activity);
  }

  @Override
  public void onEligibilityChecked(BetaEligibilityActivity activity) {
    injectBetaEligibilityActivity(activity);
  }

  @Override
  public void inject(AdditionalAccountInfoActivity activity) {
    injectAdditionalAccountInfoActivity(activity);
  }

  /**
   * The Ford and generic upsell screens have separate entries and helpers, yet both helpers store
   * only the five common fields.
   */
  @Override
  public void injectFordUpsellAdapterActivity(FordUpsellAdapterActivity activity) {
    injectFordUpsellAdapterActivity2(activity);
  }

  @Override
  public void injectShowEcuList(ShowEcuListActivity activity) {
    injectShowEcuListActivity(activity);
  }

  @Override
  public void inject(PricingActivity activity) {
    injectPricingActivity(activity);
  }

  /**
   * Entry reached from InjectableActivity2.injectIfNeeded, which casts the component to
   * ChangeBitwiseRawValueActivityInjector before calling it. That cast succeeds only if this
   * component's type implements that interface.
   */
  @Override
  public void injectChangeBitwiseRawValue(ChangeBitwiseRawValueActivity activity) {
    injectChangeBitwiseRawValueActivity(activity);
  }

  @Override
  public void inject(UnlockSettingActivity activity) {
    injectUnlockSettingActivity2(activity);
  }

  @Override
  public void inject(EmissionTestsActivity activity) {
    injectEmissionTestsActivity(activity);
  }

  @Override
  public void injectWebViewActivity(WebViewActivity activity) {
    injectWebViewActivity2(activity);
  }

  @Override
  public void inject(CreateNewPasswordActivity activity) {
    injectCreateNewPasswordActivity2(activity);
  }

  /**
   * Entry typed on BaseDoorLockActivity, so any subclass passed through it is filled by the
   * base-level helper alone.
   */
  @Override
  public void inject(BaseDoorLockActivity activity) {
    injectBaseDoorLockActivity(activity);
  }

  @Override
  public void inject(PlaygroundActivity activity) {
    injectPlaygroundActivity(activity);
  }

  @Override
  public void inject(TextEditActivity activity) {
    injectTextEditActivity(activity);
  }

  @Override
  public void inject(Enable2faActivity activity) {
    injectEnable2faActivity2(activity);
  }

  /**
   * One of several injectActivity overloads that differ only in parameter type. Java picks among
   * them at compile time from the argument's static type.
   */
  @Override
  public void injectActivity(NotificationRationaleActivity activity) {
    injectNotificationRationaleActivity(activity);
  }

  @Override
  public void injectConnect(ConnectActivity activity) {
    injectConnectActivity(activity);
  }

  /**
   * Like fragmentComponentBuilder, this creates a new child builder per call with this component
   * as parent, so the view components it builds share this component's singleton and retained
   * parents.
   */
  @Override
  public ViewCBuilder viewComponentBuilder() {
    return new ViewCBuilder(singletonComponent, activityRetainedComponent, self);
  }

  /**
   * Entry whose helper stores seven fields and also makes one extra provider read whose value it
   * drops.
   */
  @Override
  public void inject(ChangeMultipleChoiceSettingActivity activity) {
    injectChangeMultipleChoiceSettingActivity(activity);
  }

  @Override
  public void inject(LogInActivity activity) {
    injectLogInActivity2(activity);
  }

  @Override
  public void injectAuthorizeActivity(AuthorizeActivity activity) {
    injectAuthorizeActivity2(activity);
  }

  @Override
  public void injectThemeSettings(ThemeSettingsActivity activity) {
    injectThemeSettingsActivity2(activity);
  }

  @Override
  public void injectActivity(VehicleDetailsActivity activity) {
    injectVehicleDetailsActivity(activity);
  }

  @Override
  public void injectLiveDataActivity(LiveDataActivity activity) {
    injectLiveDataActivity2(activity);
  }

  @Override
  public void inject(SelectVehicleActivity activity) {
    injectSelectVehicleActivity(activity);
  }

  /**
   * Entry for ShowSettingsActivity. Its helper stores car but drops the sharedPreferencesProvider
   * value that the ShowAvailableTools helper keeps in ble.
   */
  @Override
  public void inject(ShowSettingsActivity activity) {
    injectShowSettingsActivity(activity);
  }

  @Override
  public void inject(ShowEcuActivity activity) {
    injectShowEcuActivity(activity);
  }

  @Override
  public void inject(RestoreActivity activity) {
    injectRestoreActivity(activity);
  }

  @Override
  public void injectCheckCodesActivity(CheckCodesActivity activity) {
    injectCheckCodesActivity2(activity);
  }

  /**
   * Matches the single method declared by FreezeFrameDataInjector in name and signature. Its
   * helper sets only the five common fields.
   */
  @Override
  public void injectFreezeFrameDataActivity(FreezeFrameDataActivity activity) {
    injectFreezeFrameDataActivity2(activity);
  }

  @Override
  public void inject(UploadLogActivity activity) {
    injectUploadLogActivity(activity);
  }

  @Override
  public void inject(GenericToolActivity activity) {
    injectGenericToolActivity(activity);
  }

  /**
   * Its helper, like the one for injectPurchaseFailed below, stores only the five common fields.
   */
  @Override
  public void injectUpsellAdapter(UpsellAdapterActivity activity) {
    injectUpsellAdapterActivity(activity);
  }

  @Override
  public void injectPurchaseFailed(PurchaseFailedActivity activity) {
    injectPurchaseFailedActivity(activity);
  }

  /**
   * Sets the five common fields, then session2 and remoteConfig: seven provider reads in all, each
   * a separate get() call made in the order written.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    // Each helper pairs fields with providers on its own, with no common routine. Changing the
    // provider behind navigationStack therefore means editing this same line in every helper,
    // since each one repeats it.
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    // session2 is a second read from sessionProvider, not a copy of session. The two fields hold
    // one object only if that provider returns the same instance each time.
    instance.session2 = singletonComponent.sessionProvider.get();
    instance.remoteConfig = singletonComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Eight provider reads: the common five, then session3, then car from
   * vehicleInfoRepositoryProvider and appContext from analyticsProvider. Field names and provider
   * names differ here, and it is the code, not the names, that decides what each field receives.
   */
  private ShowLiveDataActivity injectShowLiveDataActivity(ShowLiveDataActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session3 = singletonComponent.sessionProvider.get();
    instance.car = singletonComponent.vehicleInfoRepositoryProvider.get();
    instance.appContext = singletonComponent.analyticsProvider.get();
    return instance;
  }

  /**
   * Five common fields plus session2. The CollectDebugInfo, ChangeNumericalSetting, ResetCodes,
   * Tpms, EmissionTests, Playground, LiveData and Restore helpers use this same six-read shape.
   */
  private FullScanActivity injectFullScanActivity(FullScanActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    return instance;
  }

  /**
   * Five common fields plus session3. The ChangeDecimal, ShowEcuList, ChangeBitwise, BaseDoorLock
   * and ShowEcu helpers set exactly the same fields, but each takes its own parameter type, so an
   * activity is filled by whichever helper its entry point calls.
   */
  private RawValuesActivityBase injectRawValuesActivityBase(RawValuesActivityBase instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session3 = singletonComponent.sessionProvider.get();
    return instance;
  }

  /**
   * The only helper that sets session4, read once more from sessionProvider after the five common
   * fields.
   */
  private InputDataIdActivity injectInputDataIdActivity(InputDataIdActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session4 = singletonComponent.sessionProvider.get();
    return instance;
  }

  /**
   * Minimal shape: the five common fields and nothing else. Many helpers below repeat it line for
   * line, for example those for Register, Pricing and LogIn.
   */
  private ConfirmVehicleActivity injectConfirmVehicleActivity(ConfirmVehicleActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private CollectDebugInfoActivity injectCollectDebugInfoActivity(CollectDebugInfoActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    return instance;
  }

  /**
   * Stores only the five common fields, yet still calls resourceManagerProvider.get() afterwards:
   * six providers are read and five values kept.
   */
  private SettingReportActivity injectSettingReportActivity(SettingReportActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    // Resolved through the provider, but not stored on the activity.
    singletonComponent.resourceManagerProvider.get();
    // Because that get() still runs, whatever the provider does to produce its value happens on
    // every injection of this activity, even though the value is dropped.
    return instance;
  }

  private LanguageSettingsActivity injectLanguageSettingsActivity2(LanguageSettingsActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Minimal five-field helper. The name of the entry that calls it, onNameVehicle, is set by the
   * parent type and implies no other work.
   */
  private NameVehicleActivity injectNameVehicleActivity(NameVehicleActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Seven reads: the five common fields, session2, and host from resourceManagerProvider. The
   * ChangeTextSetting, CheckCodes and GenericTool helpers set the same seven fields in the same
   * order.
   */
  private ServiceIndicatorActivity injectServiceIndicatorActivity(
      ServiceIndicatorActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    instance.host = singletonComponent.resourceManagerProvider.get();
    return instance;
  }

  /**
   * Six reads ending with session2, the same as FullScan. The five common assignments before it
   * appear in identical order in every helper.
   */
  private ChangeNumericalSettingActivity injectChangeNumericalSettingActivity(
      ChangeNumericalSettingActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    return instance;
  }

  /**
   * Minimal five-field helper. The 2 in its name only avoids the clash with the public entry of
   * the same name and changes nothing about what is set.
   */
  private GarageActivity injectGarageActivity2(GarageActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private ChangeTextSettingActivity injectChangeTextSettingActivity2(
      ChangeTextSettingActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    instance.host = singletonComponent.resourceManagerProvider.get();
    return instance;
  }

  /**
   * Sets host from resourceManagerProvider but, unlike the ServiceIndicator helper, no session2:
   * six reads in total.
   */
  private FeatureDetailsActivity injectFeatureDetailsActivity2(FeatureDetailsActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.host = singletonComponent.resourceManagerProvider.get();
    return instance;
  }

  private AppSettingsActivity injectAppSettingsActivity(AppSettingsActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Minimal helper. This screen and PurchaseFailedActivity at the end of the file are filled
   * identically.
   */
  private SuccessfulPurchaseActivity injectSuccessfulPurchaseActivity(
      SuccessfulPurchaseActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Eight reads: the common five, session3, ble from sharedPreferencesProvider and car from
   * vehicleInfoRepositoryProvider. ShowSettings reads the same two extra providers but stores only
   * car.
   */
  private ShowAvailableToolsActivity injectShowAvailableToolsActivity2(
      ShowAvailableToolsActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session3 = singletonComponent.sessionProvider.get();
    // ble receives whatever sharedPreferencesProvider yields, so the field's declared type must
    // accept that value or this line does not compile.
    instance.ble = singletonComponent.sharedPreferencesProvider.get();
    instance.car = singletonComponent.vehicleInfoRepositoryProvider.get();
    return instance;
  }

  /**
   * The activity lives in the connect subpackage, imported above, yet is filled exactly like the
   * other minimal five-field screens.
   */
  private ConnectToVehicleActivity injectConnectToVehicleActivity2(
      ConnectToVehicleActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private ResetCodesActivity injectResetCodesActivity(ResetCodesActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    return instance;
  }

  private OtpVerificationActivity injectOtpVerificationActivity(OtpVerificationActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private AccountActivity injectAccountActivity2(AccountActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Eight reads: the common five, session3, adapter from operationStateProvider and appContext
   * from analyticsProvider, the same appContext source the ShowLiveData helper uses.
   */
  private ShowSettingCategoriesActivity injectShowSettingCategoriesActivity(
      ShowSettingCategoriesActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session3 = singletonComponent.sessionProvider.get();
    instance.adapter = singletonComponent.operationStateProvider.get();
    instance.appContext = singletonComponent.analyticsProvider.get();
    return instance;
  }

  /**
   * The 2 suffix has no effect on behaviour: the helper sets only the five common fields.
   */
  private ForgottenPasswordActivity injectForgottenPasswordActivity2(
      ForgottenPasswordActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Same six fields as the raw-value base helper. It needs its own method because
   * injectChangeDecimal passes the concrete type, and each private helper here takes one exact
   * parameter type.
   */
  private ChangeDecimalRawValueActivity injectChangeDecimalRawValueActivity(
      ChangeDecimalRawValueActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session3 = singletonComponent.sessionProvider.get();
    return instance;
  }

  private Validate2faActivity injectValidate2faActivity(Validate2faActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private TpmsActivity injectTpmsActivity2(TpmsActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    return instance;
  }

  private MoreActivity injectMoreActivity(MoreActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Minimal helper reached through onEligibilityChecked. It performs no eligibility check and only
   * sets the five common fields.
   */
  private BetaEligibilityActivity injectBetaEligibilityActivity(BetaEligibilityActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private AdditionalAccountInfoActivity injectAdditionalAccountInfoActivity(
      AdditionalAccountInfoActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private FordUpsellAdapterActivity injectFordUpsellAdapterActivity2(
      FordUpsellAdapterActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Same five-plus-session3 shape as the raw-value base helper, but it takes the ECU list screen's
   * own type.
   */
  private ShowEcuListActivity injectShowEcuListActivity(ShowEcuListActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session3 = singletonComponent.sessionProvider.get();
    return instance;
  }

  private PricingActivity injectPricingActivity(PricingActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Target of the path started by InjectableActivity2. When that activity's context becomes
   * available, its injectIfNeeded call arrives here through injectChangeBitwiseRawValue and sets
   * the common five and session3, guarded by that class's flag so it runs once per instance.
   */
  private ChangeBitwiseRawValueActivity injectChangeBitwiseRawValueActivity(
      ChangeBitwiseRawValueActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session3 = singletonComponent.sessionProvider.get();
    return instance;
  }

  private UnlockSettingActivity injectUnlockSettingActivity2(UnlockSettingActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Six reads ending with session2, the same shape as the FullScan and Tpms helpers.
   */
  private EmissionTestsActivity injectEmissionTestsActivity(EmissionTestsActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    return instance;
  }

  private WebViewActivity injectWebViewActivity2(WebViewActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private CreateNewPasswordActivity injectCreateNewPasswordActivity2(
      CreateNewPasswordActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Called through the inject overload for BaseDoorLockActivity. Like the raw-value base helper it
   * sets session3, and fields that only a subclass declares are not set here.
   */
  private BaseDoorLockActivity injectBaseDoorLockActivity(BaseDoorLockActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session3 = singletonComponent.sessionProvider.get();
    return instance;
  }

  private PlaygroundActivity injectPlaygroundActivity(PlaygroundActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    return instance;
  }

  private TextEditActivity injectTextEditActivity(TextEditActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private Enable2faActivity injectEnable2faActivity2(Enable2faActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Minimal helper behind one of the several injectActivity overloads.
   */
  private NotificationRationaleActivity injectNotificationRationaleActivity(
      NotificationRationaleActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Eight stored fields: the common five, host, permission from firmwareCheckerProvider, and
   * remoteConfig. remoteConfig comes from the same provider as MainActivity's and is read last in
   * both helpers.
   */
  private ConnectActivity injectConnectActivity(ConnectActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.host = singletonComponent.resourceManagerProvider.get();
    instance.permission = singletonComponent.firmwareCheckerProvider.get();
    instance.remoteConfig = singletonComponent.remoteConfigProvider.get();
    return instance;
  }

  /**
   * Eight get() calls but seven stored fields. After host, the appRepositoryProvider value is read
   * and dropped, so the fields set match those of the ChangeTextSetting helper.
   */
  private ChangeMultipleChoiceSettingActivity injectChangeMultipleChoiceSettingActivity(
      ChangeMultipleChoiceSettingActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    instance.host = singletonComponent.resourceManagerProvider.get();
    // Resolved through the provider, but not stored on the activity.
    singletonComponent.appRepositoryProvider.get();
    return instance;
  }

  /**
   * Minimal helper. The sign-in client that the Authorize helper receives is not given to
   * LogInActivity here.
   */
  private LogInActivity injectLogInActivity2(LogInActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Adds signIn from signInClientProvider to the five common fields; this is the only helper that
   * reads that provider.
   */
  private AuthorizeActivity injectAuthorizeActivity2(AuthorizeActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.signIn = singletonComponent.signInClientProvider.get();
    return instance;
  }

  private ThemeSettingsActivity injectThemeSettingsActivity2(ThemeSettingsActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private VehicleDetailsActivity injectVehicleDetailsActivity(VehicleDetailsActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Six reads ending with session2. It differs from the ShowLiveData helper, which uses session3
   * and also sets car and appContext, so the two screens are filled independently.
   */
  private LiveDataActivity injectLiveDataActivity2(LiveDataActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    return instance;
  }

  private SelectVehicleActivity injectSelectVehicleActivity(SelectVehicleActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Providers are read in the written order: session3, then a sharedPreferencesProvider value that
   * is dropped, then car. Seven fields are stored from eight reads.
   */
  private ShowSettingsActivity injectShowSettingsActivity(ShowSettingsActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session3 = singletonComponent.sessionProvider.get();
    // Resolved through the provider, but not stored on the activity.
    singletonComponent.sharedPreferencesProvider.get();
    instance.car = singletonComponent.vehicleInfoRepositoryProvider.get();
    return instance;
  }

  /**
   * Five common fields plus session3, identical in effect to the ShowEcuList helper.
   */
  private ShowEcuActivity injectShowEcuActivity(ShowEcuActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session3 = singletonComponent.sessionProvider.get();
    return instance;
  }

  private RestoreActivity injectRestoreActivity(RestoreActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    return instance;
  }

  /**
   * Same seven fields as the ServiceIndicator helper: the common five, session2 and host. The 2
   * suffix avoids a clash with the public injectCheckCodesActivity entry.
   */
  private CheckCodesActivity injectCheckCodesActivity2(CheckCodesActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    instance.host = singletonComponent.resourceManagerProvider.get();
    return instance;
  }

  /**
   * Helper behind the entry that matches FreezeFrameDataInjector. It sets only the five common
   * fields.
   */
  private FreezeFrameDataActivity injectFreezeFrameDataActivity2(FreezeFrameDataActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  private UploadLogActivity injectUploadLogActivity(UploadLogActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Seven fields, ending with host from resourceManagerProvider, the same set the
   * ChangeTextSetting and CheckCodes helpers store.
   */
  private GenericToolActivity injectGenericToolActivity(GenericToolActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    instance.session2 = singletonComponent.sessionProvider.get();
    instance.host = singletonComponent.resourceManagerProvider.get();
    return instance;
  }

  private UpsellAdapterActivity injectUpsellAdapterActivity(UpsellAdapterActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }

  /**
   * Last of the minimal five-field helpers. Like every helper here, it returns the instance it was
   * given, and its caller ignores that return value.
   */
  private PurchaseFailedActivity injectPurchaseFailedActivity(PurchaseFailedActivity instance) {
    instance.navigationStack = singletonComponent.accountProvider.get();
    instance.session = singletonComponent.sessionProvider.get();
    instance.networkStatusSource = singletonComponent.settingsStoreProvider.get();
    instance.navigator = singletonComponent.intentCreatorProvider.get();
    instance.router = singletonComponent.zendeskManagerProvider.get();
    return instance;
  }
}
