/*
 * Builds the application-wide object graph: each dependency has a Provider field whose integer id
 * matches a case in SwitchingProvider.get, and that case builds the object by reading the
 * component's other provider fields for its own dependencies. Resolving one dependency can
 * therefore pull in many others. For example, the AuthRepository case reads the ApiService, which
 * reads the intercepted OkHttpClient, which in turn reads Gson, NavigationStack, Log, SessionStore
 * and DeviceDescriptor. The App receives providers rather than instances through inject, and
 * retained and service component builders are created over this same component. The storage and
 * device-info cases take static values from App and fail with a null check if those values are not
 * set yet.
 */
package app.continuations;

import yj.NavigationStack;
import android.accounts.Account;
import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import auth.SessionStore;
import auth.AuthRepository;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.velveria.carista.AnalyticsLogger;
import com.velveria.carista.App;
import com.velveria.carista.CaristaComponent;
import com.velveria.carista.R;
import com.velveria.carista.library.connection.DeviceLatestInfo;
import com.velveria.carista.library.resources.ZendeskCredentials;
import com.velveria.carista.library.util.storage.Storage;
import com.velveria.carista.networking.ApiService;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;
import com.velveria.carista.util.OneSignalManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import retrofit2.converter.gson.GsonConverterFactory;
import app.vehicle.AppRepository;
import app.vehicle.AppSharedPreferences;
import app.vehicle.DeviceDescriptor;
import app.vehicle.PermissionPreferences;
import app.vehicle.IntentCreator;
import app.vehicle.StringValidation;
import app.vehicle.ResourceManager;
import app.vehicle.NetworkStatusManager;
import core.DiagnosticsRepository;
import core.StateHolder;
import app.vehicle.VehicleInfoRepository;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.storage.LocalStorage;
import app.networking.AuthInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import app.networking.ApiCallAdapterFactory;
import dagger.internal.Preconditions;
import app.persistence.RealmPersistence;
import app.util.AppUtils;
import promo.RemoteConfig;
import promo.BannerPresenter;
import promo.RemoteConfigSource;
import retrofit2.Retrofit;
import com.facebook.login.LoginManager;
import billing.AdaptyBillingService;
import billing.BillingProvider;
import billing.OperationState;
import support.PermissionHelper;
import app.service.SupportHelper;

import java.util.Objects;
import java.util.Set;

import com.google.common.collect.ImmutableSet;

import okhttp3.OkHttpClient;

import zendesk.core.Zendesk;
import zendesk.support.Support;

public final class AppComponent extends CaristaComponent implements com.velveria.carista.SettingReporter.ComponentProvider, common.ApiComponent {
  /**
   * Self-reference passed to RetainedComponentBuilder and ServiceCBuilder.
   */
  public final AppComponent appComponent = this;

  /**
   * Satisfies ComponentProvider by returning this same component as its ApiComponent.
   */
  @Override
  public common.ApiComponent getComponent() {
    return this;
  }
  /**
   * Supplies the application Context to every case that needs one, through
   * ApplicationContextModule_ProvideContextFactory.
   */
  public final ApplicationContextModule appModule;
  /**
   * One provider per dependency, each assigned in the constructor; the SwitchingProvider cases
   * read these fields on the component to reach their dependencies.
   */
  public Provider<ResourceManager> resourceManagerProvider;
  public Provider<OperationState> operationStateProvider;
  public Provider<AnalyticsLogger> analyticsProvider;
  public Provider<RealmPersistence> persistenceProvider;
  public Provider<Gson> jsonMapperProvider;
  public Provider<Log> logProvider;
  public Provider<NavigationStack> accountProvider;
  public Provider<SessionStore> authPreferencesProvider;
  public Provider<DeviceDescriptor> authStateProvider;
  public Provider<OkHttpClient> apiClientProvider;
  public Provider<ApiService> apiServiceProvider;
  public Provider<LocalStorage> localStoreProvider;
  public Provider<OkHttpClient> baseClientProvider;
  public Provider<CoroutineContext> ioContextProvider;
  public Provider<AppSharedPreferences> sharedPreferencesProvider;
  public Provider<VehicleInfoRepository> vehicleInfoRepositoryProvider;
  public Provider<Zendesk> zendeskProvider;
  public Provider<Support> supportProvider;
  public Provider<SupportHelper> zendeskManagerProvider;
  public Provider<AppRepository> appRepositoryProvider;
  public Provider<GoogleSignInClient> signInClientProvider;
  public Provider<LoginManager> socialLoginManagerProvider;
  public Provider<OneSignalManager> oneSignalManagerProvider;
  public Provider<AuthRepository> authRepositoryProvider;
  public Provider<IntentCreator> intentCreatorProvider;
  public Provider<RemoteConfig> remoteConfigProvider;
  public Provider<PermissionPreferences> firmwareCheckerProvider;
  public Provider<Session> sessionProvider;
  public Provider<NetworkStatusManager> settingsStoreProvider;
  public Provider<StringValidation> localSettingsProvider;
  public Provider<Storage> storageProvider;
  public Provider<StateHolder> stateHolderProvider;
  public Provider<DiagnosticsRepository> stateControllerProvider;
  public Provider<DeviceLatestInfo> deviceLatestInfoProvider;

  /**
   * Ids are not in field order: each field gets the id of the SwitchingProvider case whose result
   * matches its type (5 builds the ApiService, 6 the intercepted OkHttpClient, 13 the plain one),
   * covering 0 through 33 once each. The assignments are ordered so that each provider is set
   * after every provider its case reads, e.g. jsonMapper (7) and apiClient (6) before apiService
   * (5); keep that order when adding one.
   */
  public AppComponent(ApplicationContextModule appModuleParam) {
    this.appModule = appModuleParam;
    this.resourceManagerProvider = AppUtils.createWrapped(this, 0);
    this.operationStateProvider = AppUtils.createWrapped(this, 1);
    this.analyticsProvider = AppUtils.createWrapped(this, 2);
    this.persistenceProvider = AppUtils.createWrapped(this, 3);
    this.jsonMapperProvider = AppUtils.createWrapped(this, 7);
    this.logProvider = AppUtils.createWrapped(this, 9);
    this.accountProvider = AppUtils.createWrapped(this, 8);
    this.authPreferencesProvider = AppUtils.createWrapped(this, 10);
    this.authStateProvider = AppUtils.createWrapped(this, 11);
    this.apiClientProvider = AppUtils.createWrapped(this, 6);
    this.apiServiceProvider = AppUtils.createWrapped(this, 5);
    this.localStoreProvider = AppUtils.createWrapped(this, 12);
    this.baseClientProvider = AppUtils.createWrapped(this, 13);
    this.ioContextProvider = AppUtils.createWrapped(this, 14);
    this.sharedPreferencesProvider = AppUtils.createWrapped(this, 16);
    this.vehicleInfoRepositoryProvider = AppUtils.createWrapped(this, 15);
    this.zendeskProvider = AppUtils.createWrapped(this, 18);
    this.supportProvider = AppUtils.createWrapped(this, 19);
    this.zendeskManagerProvider = AppUtils.createWrapped(this, 17);
    this.appRepositoryProvider = AppUtils.createWrapped(this, 4);
    this.signInClientProvider = AppUtils.createWrapped(this, 21);
    this.socialLoginManagerProvider = AppUtils.createWrapped(this, 22);
    this.oneSignalManagerProvider = AppUtils.createWrapped(this, 23);
    this.authRepositoryProvider = AppUtils.createWrapped(this, 20);
    this.intentCreatorProvider = AppUtils.createWrapped(this, 25);
    this.remoteConfigProvider = AppUtils.createWrapped(this, 24);
    this.firmwareCheckerProvider = AppUtils.createWrapped(this, 26);
    this.sessionProvider = AppUtils.createWrapped(this, 27);
    this.settingsStoreProvider = AppUtils.createWrapped(this, 28);
    this.localSettingsProvider = AppUtils.createWrapped(this, 29);
    this.storageProvider = AppUtils.createWrapped(this, 30);
    this.stateHolderProvider = AppUtils.createWrapped(this, 32);
    this.stateControllerProvider = AppUtils.createWrapped(this, 31);
    this.deviceLatestInfoProvider = AppUtils.createWrapped(this, 33);
  }

  /**
   * These static accessors return the raw provider fields, so get yields an Object that callers
   * must cast to the matching type themselves.
   */
  public static Provider getApiServiceProvider(AppComponent component) {
    return component.apiServiceProvider;
  }

  public static Provider getPersistenceProvider(AppComponent component) {
    return component.persistenceProvider;
  }

  public static Provider getDeviceLatestInfoProvider(AppComponent component) {
    return component.deviceLatestInfoProvider;
  }

  public static Provider getAuthStateProvider(AppComponent component) {
    return component.authStateProvider;
  }

  public static Provider getResourceManagerProvider(AppComponent component) {
    return component.resourceManagerProvider;
  }

  public static Provider getAppRepositoryProvider(AppComponent component) {
    return component.appRepositoryProvider;
  }

  public static Provider getLocalSettingsProvider(AppComponent component) {
    return component.localSettingsProvider;
  }

  public static Provider getSessionProvider(AppComponent component) {
    return component.sessionProvider;
  }

  public static Provider getSettingsStoreProvider(AppComponent component) {
    return component.settingsStoreProvider;
  }

  public static Provider getIntentCreatorProvider(AppComponent component) {
    return component.intentCreatorProvider;
  }

  public static Provider getZendeskManagerProvider(AppComponent component) {
    return component.zendeskManagerProvider;
  }

  public static Provider getFirmwareCheckerProvider(AppComponent component) {
    return component.firmwareCheckerProvider;
  }

  public static Provider getRemoteConfigProvider(AppComponent component) {
    return component.remoteConfigProvider;
  }

  public static Provider getSharedPreferencesProvider(AppComponent component) {
    return component.sharedPreferencesProvider;
  }

  public static Provider getVehicleInfoRepositoryProvider(AppComponent component) {
    return component.vehicleInfoRepositoryProvider;
  }

  public static Provider getAnalyticsProvider(AppComponent component) {
    return component.analyticsProvider;
  }

  public static Provider getOperationStateProvider(AppComponent component) {
    return component.operationStateProvider;
  }

  public static Provider getAuthRepositoryProvider(AppComponent component) {
    return component.authRepositoryProvider;
  }

  public static Provider getLogProvider(AppComponent component) {
    return component.logProvider;
  }

  public static Provider getIoContextProvider(AppComponent component) {
    return component.ioContextProvider;
  }

  public static Provider getLocalStoreProvider(AppComponent component) {
    return component.localStoreProvider;
  }

  public static Provider getStateControllerProvider(AppComponent component) {
    return component.stateControllerProvider;
  }

  public static Provider getOneSignalManagerProvider(AppComponent component) {
    return component.oneSignalManagerProvider;
  }

  public final ResourceManager getResourceManager() {
    return resourceManagerProvider.get();
  }

  @Override
  public final RetainedComponentBuilder retainedComponentBuilder() {
    // The child builder is wired to this same component, so it shares these providers.
    return new RetainedComponentBuilder(appComponent);
  }

  /**
   * A new PermissionHelper is built on every call, over the PermissionPreferences from
   * firmwareCheckerProvider (id 26).
   */
  public final PermissionHelper getPermissionHelper() {
    return new PermissionHelper(firmwareCheckerProvider.get());
  }

  @Override
  public final void inject(App app) {
    // Providers are copied rather than instances, so nothing is built here; App resolves each one
    // only when it calls get. Only these eight providers are handed to App.
    app.resourceManagerProvider = resourceManagerProvider;
    app.operationStateProvider = operationStateProvider;
    app.analyticsProvider = analyticsProvider;
    app.persistenceProvider = persistenceProvider;
    app.appRepositoryProvider = appRepositoryProvider;
    app.vehicleInfoRepositoryProvider = vehicleInfoRepositoryProvider;
    app.authRepositoryProvider = authRepositoryProvider;
    app.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // ImmutableSet.of() is the empty set, so no Boolean value is contributed for this flag.
    return ImmutableSet.of();
  }

  public final RealmPersistence getRealmPersistence() {
    return persistenceProvider.get();
  }

  /** The entry point that support.LogUploader asks the application for. */
  @Override
  public final RealmPersistence getSession() {
    // Same result as getRealmPersistence; both read persistenceProvider.
    return persistenceProvider.get();
  }

  @Override
  public final ServiceCBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(appComponent);
  }

  public final OkHttpClient getOkHttpClient() {
    // Returns the intercepted client from id 6, not the plain client from id 13.
    return apiClientProvider.get();
  }

  /** A new debug info collector for each view model that asks, over the latest adapter info. */
  public com.velveria.carista.DebugInfoCollector createDebugInfoCollector() {
    return new com.velveria.carista.DebugInfoCollector(deviceLatestInfoProvider.get());
  }

  /**
   * One class serves every dependency: id picks the case in get, and component gives each case
   * access to the provider fields it depends on. The unchecked casts hold only while each id is
   * paired with a field of the type its case returns.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent component;
    public final int id;

    public SwitchingProvider(AppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Cases reach other dependencies only through the component's provider fields, never by
      // running another case directly. Some build a new object; others return a shared one, such
      // as a getInstance result, an INSTANCE singleton or an App static.
      switch (id) {
        case 0:
          {
            // The Context comes from ApplicationContextModule, and checkNotNull throws
            // NullPointerException rather than let a null reach the constructor. Every
            // Context-based case below opens with these same two steps.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            return (T) new ResourceManager(context);
          }
        case 1:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            // The billing service comes from BillingProvider.getInstance rather than a constructor
            // and is returned as the OperationState.
            AdaptyBillingService operationState = BillingProvider.getInstance(context);
            Preconditions.checkNotNull(operationState);
            return (T) operationState;
          }
        case 2:
          // AnalyticsLogger, Log (9), DeviceDescriptor (11) and StateHolder (32) are created with
          // no arguments and read no other provider.
          return (T) new AnalyticsLogger();
        case 3:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            return (T) new RealmPersistence(context);
          }
        case 4:
          {
            // AppRepository takes ten dependencies, passed in the order they are fetched. It gets
            // the ApiService, whose calls go through the intercepted client, and also the plain
            // base client from id 13.
            AnalyticsLogger analytics = component.analyticsProvider.get();
            ApiService service = component.apiServiceProvider.get();
            RealmPersistence persistence = component.persistenceProvider.get();
            LocalStorage localStore = component.localStoreProvider.get();
            OkHttpClient client = component.baseClientProvider.get();
            CoroutineContext ioContext = component.ioContextProvider.get();
            VehicleInfoRepository vehicleInfoRepository = component.vehicleInfoRepositoryProvider.get();
            Log log = component.logProvider.get();
            OperationState operationState = component.operationStateProvider.get();
            SupportHelper zendeskManager = component.zendeskManagerProvider.get();
            return (T) new AppRepository(analytics, service, persistence, localStore, client, ioContext,
                vehicleInfoRepository, log, operationState, zendeskManager);
          }
        case 5:
          {
            OkHttpClient client = component.apiClientProvider.get();
            Gson jsonMapper = component.jsonMapperProvider.get();
            // Retrofit is built over the intercepted client from id 6, so every ApiService call
            // passes through AuthInterceptor and the logging interceptor. The one Gson instance
            // fetched here feeds both the converter and ApiCallAdapterFactory.
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(ApiService.URL.value());
            Objects.requireNonNull(client, "client == null");
            builder.callFactory(client);
            GsonConverterFactory converterFactory = GsonConverterFactory.create(jsonMapper);
            builder.addConverterFactory(converterFactory);
            ApiCallAdapterFactory callAdapterFactory = new ApiCallAdapterFactory(jsonMapper);
            builder.addCallAdapterFactory(callAdapterFactory);
            ApiService service = builder.build().create(ApiService.class);
            Preconditions.checkNotNull(service);
            return (T) service;
          }
        case 6:
          {
            Gson jsonMapper = component.jsonMapperProvider.get();
            // The interceptor needs Gson (7), NavigationStack (8, which itself reads Log 9),
            // persistence (3), SessionStore (10) and DeviceDescriptor (11).
            NavigationStack accountManager = component.accountProvider.get();
            RealmPersistence persistence = component.persistenceProvider.get();
            AnalyticsLogger analytics = component.analyticsProvider.get();
            SessionStore authPreferences = component.authPreferencesProvider.get();
            DeviceDescriptor authState = component.authStateProvider.get();
            AuthInterceptor authInterceptor = new AuthInterceptor(jsonMapper, accountManager, persistence, analytics,
                authPreferences, authState);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
            // OkHttp runs application interceptors in the order added, so AuthInterceptor handles
            // each request before the logging interceptor sees it, and responses pass back through
            // them in reverse.
            OkHttpClient client = new OkHttpClient().newBuilder().addInterceptor(authInterceptor)
                .addInterceptor(loggingInterceptor).build();
            Preconditions.checkNotNull(client);
            return (T) client;
          }
        case 7:
          {
            GsonBuilder builder = new GsonBuilder();
            // With serializeNulls, a field holding null is written as "field": null instead of
            // being left out of the JSON.
            builder.serializeNulls();
            return (T) builder.create();
          }
        case 8:
          {
            Log log = component.logProvider.get();
            return (T) new NavigationStack(log);
          }
        case 9:
          return (T) new Log();
        case 10:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            return (T) new SessionStore(context);
          }
        case 11:
          return (T) new DeviceDescriptor();
        case 12:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            return (T) new LocalStorage(context);
          }
        case 13:
          {
            // A client with no interceptors. AppRepository and VehicleInfoRepository receive it as
            // their plain client, separate from the intercepted one in id 6.
            OkHttpClient client = new OkHttpClient.Builder().build();
            Preconditions.checkNotNull(client);
            return (T) client;
          }
        case 14:
          {
            // The shared IO dispatcher from kotlinx.coroutines, used as the coroutine context by
            // both repositories and AuthRepository.
            CoroutineContext ioContext = Dispatchers.getIO();
            Preconditions.checkNotNull(ioContext);
            return (T) ioContext;
          }
        case 15:
          {
            // Like AppRepository, VehicleInfoRepository receives both the ApiService and the plain
            // client from id 13.
            RealmPersistence persistence = component.persistenceProvider.get();
            CoroutineContext ioContext = component.ioContextProvider.get();
            AppSharedPreferences sharedPreferences = component.sharedPreferencesProvider.get();
            ApiService service = component.apiServiceProvider.get();
            LocalStorage localStore = component.localStoreProvider.get();
            AnalyticsLogger analytics = component.analyticsProvider.get();
            OkHttpClient client = component.baseClientProvider.get();
            return (T) new VehicleInfoRepository(persistence, ioContext, sharedPreferences, service, localStore,
                analytics, client);
          }
        case 16:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            return (T) new AppSharedPreferences(context);
          }
        case 17:
          {
            // Zendesk (18) is fetched before Support (19). Support's own case also reads the
            // Zendesk provider, so the Zendesk it passes to support.init has already been through
            // init.
            Zendesk zendesk = component.zendeskProvider.get();
            Support support = component.supportProvider.get();
            return (T) new SupportHelper(zendesk, support);
          }
        case 18:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            // Zendesk.INSTANCE is a shared object. It is configured with the URL, app id and
            // client id from ZendeskCredentials before it is returned.
            Zendesk zendesk = Zendesk.INSTANCE;
            zendesk.init(context, ZendeskCredentials.getUrl(), ZendeskCredentials.getAppId(),
                ZendeskCredentials.getClientId());
            return (T) zendesk;
          }
        case 19:
          {
            Zendesk zendesk = component.zendeskProvider.get();
            Support support = Support.INSTANCE;
            support.init(zendesk);
            return (T) support;
          }
        case 20:
          {
            // AuthRepository takes fifteen dependencies, including both repositories, the sign-in
            // client (21), the login manager (22) and the OneSignal manager (23). Unlike
            // AppRepository, it receives the intercepted client (6), not the plain one.
            ApiService service = component.apiServiceProvider.get();
            OkHttpClient client = component.apiClientProvider.get();
            RealmPersistence persistence = component.persistenceProvider.get();
            AppRepository appRepository = component.appRepositoryProvider.get();
            VehicleInfoRepository vehicleInfoRepository = component.vehicleInfoRepositoryProvider.get();
            AnalyticsLogger analytics = component.analyticsProvider.get();
            GoogleSignInClient signInClient = component.signInClientProvider.get();
            LoginManager socialLoginManager = component.socialLoginManagerProvider.get();
            OneSignalManager manager = component.oneSignalManagerProvider.get();
            SessionStore authPreferences = component.authPreferencesProvider.get();
            DeviceDescriptor authState = component.authStateProvider.get();
            Log log = component.logProvider.get();
            CoroutineContext ioContext = component.ioContextProvider.get();
            OperationState operationState = component.operationStateProvider.get();
            SupportHelper zendeskManager = component.zendeskManagerProvider.get();
            return (T) new AuthRepository(service, client, persistence, appRepository, vehicleInfoRepository,
                analytics, signInClient, socialLoginManager, manager, authPreferences, authState, log, ioContext,
                operationState, zendeskManager);
          }
        case 21:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            // Default sign-in options extended with an ID token request for the build's client id
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            String clientId = context.getString(App.debugMode ? R.string.default_web_client_id
                : R.string.google_request_id_token_release);
            // The ID token is requested for the chosen clientId, together with the email scope.
            GoogleSignInOptions options = builder.requestIdToken(clientId).requestEmail().build();
            return (T) GoogleSignIn.getClient(context, options);
          }
        case 22:
          // getInstance returns the SDK's shared LoginManager rather than a new object.
          return (T) LoginManager.getInstance();
        case 23:
          {
            OperationState operationState = component.operationStateProvider.get();
            return (T) new OneSignalManager(operationState);
          }
        case 24:
          {
            // RemoteConfig needs AppRepository (4) and IntentCreator (25), and IntentCreator needs
            // AuthRepository (20). The first request here can therefore bring up most of the
            // graph.
            Gson jsonMapper = component.jsonMapperProvider.get();
            IntentCreator intentCreator = component.intentCreatorProvider.get();
            AppRepository appRepository = component.appRepositoryProvider.get();
            BannerPresenter holder = new BannerPresenter(intentCreator, appRepository);
            FirebaseRemoteConfig client = FirebaseRemoteConfig.getInstance();
            if (App.debugMode) {
              // Debug builds fetch remote config without a minimum interval
              FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
              builder.setMinimumFetchIntervalInSeconds(0L);
              FirebaseRemoteConfigSettings settings = builder.build();
              client.setConfigSettingsAsync(settings);
            }
            // The presenter and source point at each other: the source is built with the
            // presenter, then stored in holder.remoteConfig. The check throws AssertionError if
            // that field already holds a value, so the link is made only once per presenter.
            RemoteConfigSource remoteConfig = new RemoteConfigSource(client, holder, jsonMapper);
            if (holder.remoteConfig != null) {
              throw new AssertionError("Remote config already initialized");
            }
            holder.remoteConfig = remoteConfig;
            return (T) remoteConfig;
          }
        case 25:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            // Needing AuthRepository here is what makes the RemoteConfig case reach the
            // authentication side of the graph.
            AuthRepository authRepository = component.authRepositoryProvider.get();
            return (T) new IntentCreator(context, authRepository);
          }
        case 26:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            return (T) new PermissionPreferences(context);
          }
        case 27:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            return (T) new Session(context);
          }
        case 28:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            return (T) new NetworkStatusManager(context);
          }
        case 29:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
            Preconditions.checkNotNull(context);
            return (T) new StringValidation(context);
          }
        case 30:
          {
            // App.STORAGE is a static value, and checkNotNull throws if it has not been set before
            // this provider is asked for it.
            Storage storage = App.STORAGE;
            Preconditions.checkNotNull(storage);
            return (T) storage;
          }
        case 31:
          {
            // DiagnosticsRepository is built over the resource manager, the billing OperationState
            // and a StateHolder from id 32.
            ResourceManager resourceManager = component.resourceManagerProvider.get();
            OperationState operationState = component.operationStateProvider.get();
            StateHolder stateHolder = component.stateHolderProvider.get();
            return (T) new DiagnosticsRepository(resourceManager, operationState, stateHolder);
          }
        case 32:
          return (T) new StateHolder();
        case 33:
          {
            // Like storage, App.deviceLatestInfo must be set before this case runs, or
            // checkNotNull throws.
            DeviceLatestInfo deviceLatestInfo = App.deviceLatestInfo;
            Preconditions.checkNotNull(deviceLatestInfo);
            return (T) deviceLatestInfo;
          }
        default:
          // Any id outside 0 to 33 fails with an AssertionError carrying that id.
          throw new AssertionError(id);
      }
    }
  }
}
