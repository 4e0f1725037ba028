package app.continuations;

import account.AccountManager;
import android.accounts.Account;
import android.content.Context;

import appcontext.ApplicationContextModule;
import auth.AuthPreferences;
import auth.AuthRepository;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Tasks;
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

import config.RemoteConfigClient;
import config.RemoteConfigComponent;
import config.RemoteConfigSettings;
import converter.JsonConverterFactory;
import app.vehicle.AppRepository;
import app.vehicle.AppSharedPreferences;
import core.AuthState;
import core.FirmwareChecker;
import app.vehicle.IntentCreator;
import core.LocalSettings;
import app.vehicle.ResourceManager;
import app.vehicle.SettingsStore;
import core.StateController;
import core.StateHolder;
import app.vehicle.VehicleInfoRepository;
import coroutines.IoContext;
import dispatchers.AppDispatchers;
import firebase.AppInstance;
import gmschecks.Assertions;
import inject.Provider;
import json.JsonMapper;
import json.JsonMapperBuilder;
import localstore.LocalStore;
import network.AuthInterceptor;
import network.LoggingInterceptor;
import network.ResultCallAdapterFactory;
import nullchecks.NullChecks;
import app.persistence.RealmPersistence;
import app.util.AppUtils;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigHolder;
import remoteconfig.RemoteConfigImpl;
import rest.RestAdapter;
import signin.SignInClient;
import sociallogin.SocialLoginManager;
import state.OperationState;
import state.OperationStateImpl;
import state.OperationStates;
import support.PermissionHelper;
import support.ZendeskManager;
import tasks.IndexedCallable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import okhttp3.OkHttpClient;

import zendesk.core.Zendesk;
import zendesk.support.Support;

/**
 * Dependency graph for the application. Each dependency is exposed as a Provider created by
 * AppUtils.createWrapped with a numeric id, and that id selects the matching case in
 * SwitchingProvider.get. The id passed here must therefore match the case that builds the field's
 * type. Ids are assigned out of declaration order, for example apiServiceProvider is 5 and
 * apiClientProvider is 6.
 */
public final class AppComponent extends CaristaComponent {
  public final AppComponent appComponent = this;
  public final ApplicationContextModule appModule;
  public Provider<ResourceManager> resourceManagerProvider;
  public Provider<OperationState> operationStateProvider;
  public Provider<AnalyticsLogger> analyticsProvider;
  public Provider<RealmPersistence> persistenceProvider;
  public Provider<JsonMapper> jsonMapperProvider;
  public Provider<Log> logProvider;
  public Provider<AccountManager> accountProvider;
  public Provider<AuthPreferences> authPreferencesProvider;
  public Provider<AuthState> authStateProvider;
  public Provider<OkHttpClient> apiClientProvider;
  public Provider<ApiService> apiServiceProvider;
  public Provider<LocalStore> localStoreProvider;
  public Provider<OkHttpClient> baseClientProvider;
  public Provider<IoContext> ioContextProvider;
  public Provider<AppSharedPreferences> sharedPreferencesProvider;
  public Provider<VehicleInfoRepository> vehicleInfoRepositoryProvider;
  public Provider<Zendesk> zendeskProvider;
  public Provider<Support> supportProvider;
  public Provider<ZendeskManager> zendeskManagerProvider;
  public Provider<AppRepository> appRepositoryProvider;
  public Provider<SignInClient> signInClientProvider;
  public Provider<SocialLoginManager> socialLoginManagerProvider;
  public Provider<OneSignalManager> oneSignalManagerProvider;
  public Provider<AuthRepository> authRepositoryProvider;
  public Provider<IntentCreator> intentCreatorProvider;
  public Provider<RemoteConfig> remoteConfigProvider;
  public Provider<FirmwareChecker> firmwareCheckerProvider;
  public Provider<Session> sessionProvider;
  public Provider<SettingsStore> settingsStoreProvider;
  public Provider<LocalSettings> localSettingsProvider;
  public Provider<Storage> storageProvider;
  public Provider<StateHolder> stateHolderProvider;
  public Provider<StateController> stateControllerProvider;
  public Provider<DeviceLatestInfo> deviceLatestInfoProvider;

  public AppComponent(ApplicationContextModule appModuleParam) {
    this.appModule = appModuleParam;
    // Only provider objects are created here; no dependency is built yet. The order of assignment
    // still matters, because a case that calls another provider's get() reads that field when it
    // runs. Every field must be assigned before the first get() call on any provider.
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
   * These static accessors return the stored provider itself, not a new instance. Callers
   * therefore receive whatever reuse behaviour createWrapped applied to that provider.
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

  @Override
  public final ResourceManager getResourceManager() {
    return resourceManagerProvider.get();
  }

  @Override
  public final getComponentHolder createComponentHolder() {
    return new getComponentHolder(appComponent);
  }

  @Override
  public final PermissionHelper getPermissionHelper() {
    // A new PermissionHelper is built on every call, while the FirmwareChecker comes from its
    // provider.
    return new PermissionHelper(firmwareCheckerProvider.get());
  }

  @Override
  public final void inject(App app) {
    // The App receives provider objects rather than built instances. Each dependency is therefore
    // only built when the App first calls get() on it.
    app.resourceManager = resourceManagerProvider;
    app.operationState = operationStateProvider;
    app.analytics = analyticsProvider;
    app.persistence = persistenceProvider;
    app.appRepository = appRepositoryProvider;
    app.vehicleInfoRepository = vehicleInfoRepositoryProvider;
    app.authRepository = authRepositoryProvider;
    app.remoteConfig = remoteConfigProvider;
  }

  @Override
  public final com.google.common.collect.a0_2 getEmptyCollection() {
    // This static field is read and the value discarded.
    int ignored = com.google.common.collect.p_2.c;
    return com.google.common.collect.a0_2.n;
  }

  @Override
  public final RealmPersistence getRealmPersistence() {
    return persistenceProvider.get();
  }

  @Override
  public final getComponentHolder getComponentHolder() {
    return new getComponentHolder(appComponent);
  }

  @Override
  public final OkHttpClient getOkHttpClient() {
    return apiClientProvider.get();
  }

  /**
   * Builds the dependency selected by id each time get() runs. Whether the result is reused
   * depends on how createWrapped wrapped this provider. An id with no case throws AssertionError,
   * so every id used in the constructor needs a case here.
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
      switch (id) {
        case 0:
          {
            Context context = component.appModule.context;
            // The module's context must be non-null before any context-backed dependency is built.
            NullChecks.checkNotNull(context);
            return (T) new ResourceManager(context);
          }
        case 1:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            OperationStateImpl operationState = OperationStates.create(context);
            NullChecks.checkNotNull(operationState);
            return (T) operationState;
          }
        case 2:
          return (T) new AnalyticsLogger();
        case 3:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            return (T) new RealmPersistence(context);
          }
        case 4:
          {
            AnalyticsLogger analytics = component.analyticsProvider.get();
            ApiService service = component.apiServiceProvider.get();
            RealmPersistence persistence = component.persistenceProvider.get();
            LocalStore localStore = component.localStoreProvider.get();
            OkHttpClient client = component.baseClientProvider.get();
            IoContext ioContext = component.ioContextProvider.get();
            VehicleInfoRepository vehicleInfoRepository = component.vehicleInfoRepositoryProvider.get();
            Log log = component.logProvider.get();
            OperationState operationState = component.operationStateProvider.get();
            ZendeskManager zendeskManager = component.zendeskManagerProvider.get();
            // Building the repository pulls in ten other providers. Any of them that depend on
            // each other are built first through their own get() calls.
            return (T) new AppRepository(analytics, service, persistence, localStore, client, ioContext,
                vehicleInfoRepository, log, operationState, zendeskManager);
          }
        case 5:
          {
            OkHttpClient client = component.apiClientProvider.get();
            JsonMapper jsonMapper = component.jsonMapperProvider.get();
            RestAdapter.Builder builder = new RestAdapter.Builder();
            // The base URL is set before the client and factories, and all of them are added
            // before build().
            builder.baseUrl(ApiService.URL.value());
            // Fails with "client == null" before the client is assigned as the call factory.
            Objects.requireNonNull(client, "client == null");
            builder.callFactory = client;
            JsonConverterFactory converterFactory = JsonConverterFactory.create(jsonMapper);
            // The same JsonMapper is used for body conversion and by the call adapter that wraps
            // results.
            builder.converterFactories.add(converterFactory);
            ResultCallAdapterFactory callAdapterFactory = new ResultCallAdapterFactory(jsonMapper);
            builder.callAdapterFactories.add(callAdapterFactory);
            ApiService service = builder.build().create(ApiService.class);
            NullChecks.checkNotNull(service);
            return (T) service;
          }
        case 6:
          {
            JsonMapper jsonMapper = component.jsonMapperProvider.get();
            AccountManager accountManager = component.accountProvider.get();
            RealmPersistence persistence = component.persistenceProvider.get();
            AnalyticsLogger analytics = component.analyticsProvider.get();
            AuthPreferences authPreferences = component.authPreferencesProvider.get();
            AuthState authState = component.authStateProvider.get();
            // Every request on this client passes through the auth interceptor first and then the
            // logging interceptor, because interceptors run in the order they are added. Case 13
            // builds a separate client with no interceptors.
            AuthInterceptor authInterceptor = new AuthInterceptor(jsonMapper, accountManager, persistence, analytics,
                authPreferences, authState);
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new LoggingInterceptor.DefaultLogger());
            OkHttpClient client = new OkHttpClient().newBuilder().addInterceptor(authInterceptor)
                .addInterceptor(loggingInterceptor).build();
            NullChecks.checkNotNull(client);
            return (T) client;
          }
        case 7:
          {
            JsonMapperBuilder builder = new JsonMapperBuilder();
            // Null fields are written into JSON output rather than left out.
            builder.serializeNulls = true;
            return (T) builder.create();
          }
        case 8:
          {
            Log log = component.logProvider.get();
            return (T) new AccountManager(log);
          }
        case 9:
          return (T) new Log();
        case 10:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            return (T) new AuthPreferences(context);
          }
        case 11:
          return (T) new AuthState();
        case 12:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            return (T) new LocalStore(context);
          }
        case 13:
          {
            // A plain client with no auth or logging interceptors, separate from the client in
            // case 6.
            OkHttpClient client = new OkHttpClient.Builder().build();
            NullChecks.checkNotNull(client);
            return (T) client;
          }
        case 14:
          {
            IoContext ioContext = AppDispatchers.IO;
            NullChecks.checkNotNull(ioContext);
            return (T) ioContext;
          }
        case 15:
          {
            RealmPersistence persistence = component.persistenceProvider.get();
            IoContext ioContext = component.ioContextProvider.get();
            AppSharedPreferences sharedPreferences = component.sharedPreferencesProvider.get();
            ApiService service = component.apiServiceProvider.get();
            LocalStore localStore = component.localStoreProvider.get();
            AnalyticsLogger analytics = component.analyticsProvider.get();
            OkHttpClient client = component.baseClientProvider.get();
            return (T) new VehicleInfoRepository(persistence, ioContext, sharedPreferences, service, localStore,
                analytics, client);
          }
        case 16:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            return (T) new AppSharedPreferences(context);
          }
        case 17:
          {
            Zendesk zendesk = component.zendeskProvider.get();
            Support support = component.supportProvider.get();
            return (T) new ZendeskManager(zendesk, support);
          }
        case 18:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            Zendesk zendesk = Zendesk.INSTANCE;
            // Initialises the shared Zendesk singleton with credentials from ZendeskCredentials.
            zendesk.init(context, ZendeskCredentials.getUrl(), ZendeskCredentials.getAppId(),
                ZendeskCredentials.getClientId());
            return (T) zendesk;
          }
        case 19:
          {
            // Support is initialised with the Zendesk instance from case 18, so that
            // initialisation runs first.
            Zendesk zendesk = component.zendeskProvider.get();
            Support support = Support.INSTANCE;
            support.init(zendesk);
            return (T) support;
          }
        case 20:
          {
            ApiService service = component.apiServiceProvider.get();
            OkHttpClient client = component.apiClientProvider.get();
            RealmPersistence persistence = component.persistenceProvider.get();
            AppRepository appRepository = component.appRepositoryProvider.get();
            VehicleInfoRepository vehicleInfoRepository = component.vehicleInfoRepositoryProvider.get();
            AnalyticsLogger analytics = component.analyticsProvider.get();
            SignInClient signInClient = component.signInClientProvider.get();
            SocialLoginManager socialLoginManager = component.socialLoginManagerProvider.get();
            OneSignalManager manager = component.oneSignalManagerProvider.get();
            AuthPreferences authPreferences = component.authPreferencesProvider.get();
            AuthState authState = component.authStateProvider.get();
            Log log = component.logProvider.get();
            IoContext ioContext = component.ioContextProvider.get();
            OperationState operationState = component.operationStateProvider.get();
            ZendeskManager zendeskManager = component.zendeskManagerProvider.get();
            return (T) new AuthRepository(service, client, persistence, appRepository, vehicleInfoRepository,
                analytics, signInClient, socialLoginManager, manager, authPreferences, authState, log, ioContext,
                operationState, zendeskManager);
          }
        case 21:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            // Default sign-in options extended with an ID token request for the build's client id
            GoogleSignInOptions defaults = GoogleSignInOptions.p;
            new HashSet<>();
            new HashMap<>();
            Assertions.checkNotNull(defaults);
            // Copies the scope set and settings from the defaults so that the defaults object
            // itself is not modified.
            HashSet scopes = new HashSet<>(defaults.b);
            boolean serverAuthCodeRequested = defaults.e;
            boolean forceCodeForRefreshToken = defaults.f;
            String serverClientId = defaults.k;
            Account account = defaults.c;
            String hostedDomain = defaults.l;
            HashMap extensions = GoogleSignInOptions.O(defaults.m);
            String logSessionId = defaults.n;
            // Debug builds use the default web client id and release builds use the release id.
            // The id must be non-empty.
            String clientId = context.getString(App.DEBUG ? R.string.default_web_client_id
                : R.string.google_request_id_token_release);
            Assertions.checkNotEmpty(clientId);
            // If the defaults already carry a server client id, it must equal the chosen one,
            // otherwise the argument check fails.
            Assertions.checkArgument("two different server client ids provided",
                serverClientId == null || serverClientId.equals(clientId));
            scopes.add(GoogleSignInOptions.q);
            if (scopes.contains(GoogleSignInOptions.t)) {
              Scope scope = GoogleSignInOptions.s;
              if (scopes.contains(scope)) {
                scopes.remove(scope);
              }
            }
            // When there is no account, or the scope set is non-empty, scope r is added as well.
            if (account == null || !scopes.isEmpty()) {
              scopes.add(GoogleSignInOptions.r);
            }
            // The boolean argument true requests an ID token for the chosen clientId.
            GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions,
                logSessionId);
            return (T) new SignInClient(context, options);
          }
        case 22:
          // Returns the shared singleton instead of building a new instance.
          return (T) SocialLoginManager.Companion.getInstance();
        case 23:
          {
            OperationState operationState = component.operationStateProvider.get();
            return (T) new OneSignalManager(operationState);
          }
        case 24:
          {
            JsonMapper jsonMapper = component.jsonMapperProvider.get();
            // The IntentCreator needs AuthRepository, and AuthRepository needs AppRepository.
            // Those are built first through their providers.
            IntentCreator intentCreator = component.intentCreatorProvider.get();
            AppRepository appRepository = component.appRepositoryProvider.get();
            RemoteConfigHolder holder = new RemoteConfigHolder(intentCreator, appRepository);
            RemoteConfigClient client = AppInstance.getInstance().get(RemoteConfigComponent.class).getDefault();
            if (App.DEBUG) {
              // Debug builds fetch remote config without a minimum interval
              RemoteConfigSettings.Builder builder = new RemoteConfigSettings.Builder();
              // A fetch interval of 0 seconds means every fetch may go to the server in debug
              // builds.
              builder.fetchIntervalSeconds = 0L;
              RemoteConfigSettings settings = new RemoteConfigSettings(builder);
              Tasks.call(client.executor, new IndexedCallable(8, client, settings));
            }
            RemoteConfigImpl remoteConfig = new RemoteConfigImpl(client, holder, jsonMapper);
            // A holder may receive a config only once. Building a second RemoteConfigImpl into the
            // same holder throws AssertionError.
            if (holder.remoteConfig != null) {
              throw new AssertionError("Remote config already initialized");
            }
            holder.remoteConfig = remoteConfig;
            return (T) remoteConfig;
          }
        case 25:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            AuthRepository authRepository = component.authRepositoryProvider.get();
            return (T) new IntentCreator(context, authRepository);
          }
        case 26:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            return (T) new FirmwareChecker(context);
          }
        case 27:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            return (T) new Session(context);
          }
        case 28:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            return (T) new SettingsStore(context);
          }
        case 29:
          {
            Context context = component.appModule.context;
            NullChecks.checkNotNull(context);
            return (T) new LocalSettings(context);
          }
        case 30:
          {
            // Returns App.STORAGE, which must be set before this provider is first used.
            Storage storage = App.STORAGE;
            NullChecks.checkNotNull(storage);
            return (T) storage;
          }
        case 31:
          {
            ResourceManager resourceManager = component.resourceManagerProvider.get();
            OperationState operationState = component.operationStateProvider.get();
            StateHolder stateHolder = component.stateHolderProvider.get();
            return (T) new StateController(resourceManager, operationState, stateHolder);
          }
        case 32:
          return (T) new StateHolder();
        case 33:
          {
            // Returns App.DEVICE_LATEST_INFO, which must be non-null when this runs.
            DeviceLatestInfo deviceLatestInfo = App.DEVICE_LATEST_INFO;
            NullChecks.checkNotNull(deviceLatestInfo);
            return (T) deviceLatestInfo;
          }
        default:
          throw new AssertionError(id);
      }
    }
  }
}
