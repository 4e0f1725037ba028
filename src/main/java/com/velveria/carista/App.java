/*
 * Sets up process-wide state when the Android application starts. onCreate picks the UI language,
 * then builds analytics, falling back to a null Analytics object if any setup step throws. It
 * configures the shared OkHttp client and log uploader, creates the storage objects and starts an
 * asynchronous version check. It then encrypts a native seed and passes it with the backup and
 * cache paths to initNative. Many public static fields are aliases assigned the same objects so
 * other classes can read them under other names; they stay null until onCreate has filled them.
 */
package com.velveria.carista;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yariksoffice.lingver.Lingver;
import com.velveria.carista.library.connection.DeviceLatestInfo;
import com.velveria.carista.library.connection.DeviceStorage;
import com.velveria.carista.library.network.AndroidHttpClient;
import com.velveria.carista.library.resources.PlacesApi;
import com.velveria.carista.library.util.storage.Storage;
import com.velveria.carista.util.Log;
import com.velveria.carista.util.LogServerUrlProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

import auth.AuthRepository;
import app.continuations.InjectedApplication;
import app.dispatch2.InvalidSettingsCleanup;
import handlers.LifecycleEventHandler;
import locale.LanguageCodes;
import app.service.NotificationChannels;
import app.persistence.RealmPersistence;
import support.Callback;
import app.vehicle.AppRepository;
import services.ThemeSetter;
import services.ServiceInitializer;
import billing.OperationState;
import support.CrashReporter;
import support.LogUploader;
import support.NetworkHolder;
import support.ThreadUtils;
import support.VersionChecker;
import app.vehicle.DiagnosticsSentStore;
import app.vehicle.EventLiveData;
import promo.RemoteConfig;
import app.vehicle.ResourceManager;
import app.vehicle.VehicleInfoRepository;

/**
 * onCreate calls get() on several of the injected Provider fields right after super.onCreate, so
 * they must be set by that point.
 */
public class App extends InjectedApplication implements androidx.lifecycle.LifecycleObserver {

    /**
     * Returns the flag last stored by setLogUploadEnabled, which is true until that method is
     * first called.
     */
    public static boolean isLogUploadEnabled() {
        return logUploadEnabled;
    }

    public static Boolean logUploadEnabled = true;
    /**
     * Stores the flag, then rebuilds the upload URL as the base URL chosen for that flag followed
     * by the url_path_upload_log string; for example, base "A/" and path "upload" give "A/upload".
     * It reads appContext and NetworkHolder.logUploader, so calling it before onCreate has set
     * both throws NullPointerException.
     */
    public static void setLogUploadEnabled(Boolean enabled) {
        logUploadEnabled = enabled;
        String prefixUrl = LogServerUrlProvider.URL.getBaseUrl(enabled);
        String url = String.format("%s%s", prefixUrl, appContext.getString(R.string.url_path_upload_log));
        NetworkHolder.logUploader.uploadUrl = url;
    }
    public static Context appContext;

    static {
        // The native library is loaded before the native getBetaMode and getDebugMode calls below,
        // because every native method of this class needs it; if the library is missing, class
        // loading fails with UnsatisfiedLinkError.
        System.loadLibrary("Carista");
        betaMode = getBetaMode();
        // debugEnabled and debugMode both take the result of a single native call, so they always
        // hold the same value.
        debugEnabled = debugMode = getDebugMode();
    }

    /**
     * These providers are set from outside this class and are read only inside onCreate.
     */
    public javax.inject.Provider<RemoteConfig> remoteConfigProvider;
    public javax.inject.Provider<VehicleInfoRepository> vehicleInfoRepositoryProvider;
    public javax.inject.Provider<ResourceManager> resourceManagerProvider;
    public javax.inject.Provider<AnalyticsLogger> analyticsProvider;
    public javax.inject.Provider<AuthRepository> authRepositoryProvider;
    public javax.inject.Provider<AppRepository> appRepositoryProvider;
    public javax.inject.Provider<OperationState> operationStateProvider;
    public javax.inject.Provider<RealmPersistence> persistenceProvider;

    /**
     * onCreate XORs aesKey with keyMask byte by byte to form the AES key, so keyMask must be at
     * least as long as aesKey.
     */
    public static final byte[] aesKey = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static final byte[] keyMask = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static DiagnosticsSentStore serviceManager;
    private static native boolean getBetaMode();
    private static native boolean getDebugMode();
    /**
     * Supplies the bytes that onCreate encrypts and hands to initNative.
     */
    private static native byte[] getSeed();

    public static final boolean betaMode;

    public static final boolean debugMode;

    public static final boolean debugEnabled;

    public static Storage STORAGE;

    public static Analytics ANALYTICS;
    /**
     * Set to true only when the analytics setup block in onCreate throws.
     */
    public static boolean analyticsFailed = false;

    public static DeviceLatestInfo deviceLatestInfo;
    public static DeviceStorage deviceStorage;

    public static VersionChecker.VersionInfo latestVersionInfo;

    // Members that other classes read under other names; each stands for the field named beside it.
    public static App instance;                                // this application, set first in onCreate
    public static Context context;                             // = appContext
    public static VersionChecker.VersionInfo versionInfo;      // = latestVersionInfo
    public static final boolean isBetaBuild = betaMode;
    public static final boolean BETA = betaMode;
    public static final boolean isDebugBuild = debugMode;
    // Debug-only features (the Pro override, the beta eligibility shortcut) are on in debug builds.
    public static final boolean featureEnabled = debugMode;
    // Set by the debug menu to keep the forced-update dialog from showing.
    public static boolean skipForcedUpdate = false;
    // The version code of this build (the buildNumber passed to initNative), and its version name.
    public static final int versionCode = 840099;
    /**
     * onCreate fills this from the package info and leaves it as "" when that lookup throws.
     */
    public static String versionName = "";
    /**
     * Built in onCreate, either with the Facebook logger or, after a failed setup, without it, so
     * it is non-null once onCreate returns.
     */
    public static CaristaTracker ANALYTICS_TRACKER;
    // = deviceStorage: the saved adapter and connector-type choice
    public static DeviceStorage deviceCache, selection, connectorPrefs;
    // = deviceLatestInfo: the adapter in use / last known (names for tracking, brand checks)
    public static DeviceLatestInfo adapterInfo, device, adapterManager, account, userInfo, DEVICE_LATEST_INFO;
    public static DiagnosticsSentStore ddSentStore;            // = serviceManager

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    /** The intent that opens the app at its launcher screen, as a tap on the app icon does. */
    public static Intent createLaunchIntent(Context context) {
        // A null argument falls back to appContext, which is itself null before onCreate.
        Context ctx = context != null ? context : appContext;
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity. The
        // fallback builds a MAIN/LAUNCHER intent limited to this package, with NEW_TASK so it can
        // also be started from a non-activity context.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(ctx.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Same result as createLaunchIntent.
     */
    public static Intent getStartIntent(Context context) {
        return createLaunchIntent(context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // The language list is static, so it is built only once per process. It makes 12 entries
        // from the first 12 LanguageCodes.CODES, each paired with the id of the string
        // app_language_<code>. getIdentifier gives 0 when no such string exists.
        if (AppLanguage.supportedLanguages == null) {
            AppLanguage.Language[] languages = new AppLanguage.Language[12];
            for (int i = 0; i < 12; i++) {
                String code = LanguageCodes.CODES[i];
                languages[i] = new AppLanguage.Language(code,
                        getResources().getIdentifier("app_language_" + code, "string", getPackageName()));
            }
            AppLanguage.supportedLanguages = languages;
        }
        String savedLanguage = AppLanguage.getStoredLanguage(this);
        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(savedLanguage)) {
            // No saved language: follow the system locale
            Locale locale = Locale.getDefault();
            Lingver.init(this, locale);
            // The application context can be a different object from this one; it gets the same
            // locale too.
            Lingver.getInstance().setFollowSystemLocale(this);
        } else {
            Lingver.init(this, new Locale(savedLanguage));
        }
        appContext = getApplicationContext();
        context = appContext;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "";
        }
        // Android 7.0 needs an updated security provider for TLS 1.2
        if (Build.VERSION.SDK_INT == 24) {
            try {
                ProviderInstaller.installIfNeeded(appContext);
                // The null arguments make init use the default key managers, trust managers and
                // random source.
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                sslContext.createSSLEngine();
            } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
        }
        Throwable analyticsError = null;
        // Catching Throwable means even Errors from any SDK here lead to the fallback. The error
        // is logged further down, after the network and crash settings are in place.
        // ANALYTICS_TRACKER may already be set if the failure came after it was built.
        try {
            ServiceInitializer.init(this);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseCrashlytics errorReporter = FirebaseCrashlytics.getInstance();

            // A bad attribute key is logged and ignored by Crashlytics.
            errorReporter.setCustomKey("app_type", "GMS");

            FacebookSdk.sdkInitialize(this);
            AppEventsLogger.activateApp(this, null);
            AppEventsLogger controller = AppEventsLogger.newLogger(this);
            ANALYTICS_TRACKER = new CaristaTracker(com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id)), controller);
            ANALYTICS = new Analytics(
                    firebaseAnalytics,
                    controller,
                    operationStateProvider.get()
            );
        } catch (Throwable e) {
            analyticsError = e;
            analyticsFailed = true;
            ANALYTICS = Analytics.NUL();
        }
        // The tracker is still null only when the block above threw before the tracker was
        // created.
        if (ANALYTICS_TRACKER == null) {
            // Analytics failed to load: the tracker still records its hits, without the Facebook logger.
            ANALYTICS_TRACKER = new CaristaTracker(com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id)), null);
        }
        // This must follow the try/catch so the provider receives the fallback Analytics when
        // setup failed.
        analyticsProvider.get().analytics = ANALYTICS;
        // Crash reporting is on only in non-debug builds.
        boolean reportCrashes = !debugMode;
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        TimeUnit minuteTimeUnit = TimeUnit.MINUTES;
        // Each call may last up to 4 minutes in total, and the connect, read and write phases are
        // each limited to 1 minute.
        OkHttpClient client = builder
                .callTimeout((long) 4, minuteTimeUnit)
                .connectTimeout(1, minuteTimeUnit)
                .readTimeout(1, minuteTimeUnit)
                .writeTimeout(1, minuteTimeUnit)
                .build();
        NetworkHolder.client = client;
        // The uploader exists only from here on, so setLogUploadEnabled can set its URL only after
        // this line.
        NetworkHolder.logUploader = new LogUploader();
        CrashReporter.enabled = reportCrashes;
        if (analyticsFailed) {
            Log.error("Failed loading Analytics", analyticsError);
        }

        // Settings live in the shared-preferences file "CarTalkSettingHistory"; mode 0 is
        // MODE_PRIVATE.
        STORAGE = new Storage(getSharedPreferences("CarTalkSettingHistory",0), vehicleInfoRepositoryProvider.get());
        deviceStorage = new DeviceStorage(appContext);
        deviceCache = selection = connectorPrefs = deviceStorage;
        serviceManager = new DiagnosticsSentStore(appContext,(vehicleInfoRepositoryProvider.get()));
        ddSentStore = serviceManager;
        // Only the handler of the thread running onCreate is replaced. CrashReporter receives the
        // previous handler so it can hand the exception on.
        Thread currentThread = Thread.currentThread();
        currentThread.setUncaughtExceptionHandler(
                new CrashReporter(currentThread.getUncaughtExceptionHandler()));
        VersionChecker versionSourceTask = new VersionChecker(new VersionChecker.VersionSource(getString(R.string.url_version_check_android)));
        // The callback sets both versionInfo and latestVersionInfo. Both stay null until the task
        // completes, so readers must allow for null.
        Callback<VersionChecker.VersionInfo> dispatch = info -> versionInfo = latestVersionInfo = info;
        AsyncTask versionCheckTask = versionSourceTask.new VersionCheckTask(dispatch);

        // The task runs on ThreadUtils.EXECUTOR rather than AsyncTask's default executor, and
        // onCreate does not wait for it.
        versionCheckTask.executeOnExecutor(ThreadUtils.EXECUTOR, new Void[0]);

        File backupDir = new File(getFilesDir(), "backup");
        // The result of mkdir is not checked; the path goes to initNative either way.
        if (!backupDir.exists()) {
            backupDir.mkdir();
        }

        // Encrypt the native seed with the unmasked key; the IV is prepended
        byte[] seed = getSeed();
        byte[] ivAndEncrypted;
        try {
            // A new random 16-byte IV, one AES block, is made on each launch, so the encrypted
            // bytes differ on every start.
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            byte[] iv = new byte[16];
            secureRandom.nextBytes(iv);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // Only the copy is unmasked (XOR with keyMask), so the static aesKey array keeps its
            // declared bytes.
            byte[] unmaskedKey = new byte[aesKey.length];
            System.arraycopy(aesKey, 0, unmaskedKey, 0, aesKey.length);
            for (int i = 0; i < unmaskedKey.length; i++) unmaskedKey[i] ^= keyMask[i];
            SecretKeySpec key = new SecretKeySpec(unmaskedKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            byte[] encrypted = cipher.doFinal(seed);
            // The output is the 16 IV bytes followed by the ciphertext. PKCS5 padding always adds
            // between 1 and 16 bytes, so a 20-byte seed gives 32 bytes of ciphertext and 48 bytes
            // in total, and a 16-byte seed also gives 32.
            ivAndEncrypted = kotlin.collections.ArraysKt.plus(iv, encrypted);
        } catch (Exception e) {
            // Any exception in the encryption ends startup with a RuntimeException that has no
            // message or cause.
            throw new RuntimeException();
        }

        // This call needs the encrypted seed and the backup path prepared above. The literal build
        // number matches versionCode.
        initNative(ivAndEncrypted, backupDir.getAbsolutePath(),
                getCacheDir().getAbsolutePath(), new AndroidHttpClient(), 840099);

        // Read from native code after initNative. All the alias fields on the next line then refer
        // to this one object.
        deviceLatestInfo = getDeviceLatestInfo();
        adapterInfo = device = adapterManager = account = userInfo = DEVICE_LATEST_INFO = deviceLatestInfo;
        NotificationChannels.registerChannels(this);

        String theme = STORAGE.getString("theme_preference");
        // An empty stored theme means "dark".
        ThemeSetter.setTheme(theme.equals("") ? "dark" : theme);
        // A negative index means no language override; otherwise the index points into
        // supportedLanguages.
        int overrideIndex = AppLanguage.getLanguageIndex(appContext);
        if (overrideIndex >= 0) {
            Log.d("Overriding user language prefs with language: " + AppLanguage.supportedLanguages[overrideIndex].code);
        } else {
            Log.d("App does not override user language prefs");
        }
        // The singleton observer follows the whole process lifecycle. Its stateHolder is observed
        // with observeForever and is never removed, so LifecycleEventHandler sees every published
        // event for the life of the process.
        androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleObserver.getInstance());
        AppLifecycleObserver.getInstance().stateHolder.observeForever(
                new EventLiveData.EventObserver<>(new LifecycleEventHandler(this, 3)));

        RealmPersistence realmPersistence = persistenceProvider.get();
        // The cleanup runs on RealmPersistence.executor, not on the thread running onCreate.
        RealmPersistence.executor.execute(new InvalidSettingsCleanup(realmPersistence));
        // The remote config (promo banner texts and links) is fetched and activated for later reads.
        remoteConfigProvider.get().fetchAndActivate();
        // The key is picked by build type: debug first, then beta, otherwise release. The chosen
        // string is Base64-decoded as UTF-8 before being passed to OneSignal.
        String vsApiKey = getDebugMode() ?
                mn.j_2.L("TTRvd3hnWllLUExtTVJGMW1WMGJXSEVRNWpFQk5xd1o4YVRGUUxteVF6bmRadG5xSHFFMnVuNGFkalRFdmdrbzgzZ3R6Q3ZPCg==", "egwLQ1VSPmoqfSkMKzEkCFUz", "exlZQFVeO2Bl", "fFEJQB5QbG9+") :
                        getBetaMode() ?
                                mn.j_2.L("Y3h0MXFKTWZGNHhWM29oejdLS2dpcGxueUM0Wm1jSWVxcDQxRkloaDdkVGpjeXhsSHVpMDdvd3NPT2FKcWg5ejdXZWFkTGRG", "UU9FBVx5eFIgGUtkC1ZdTVF5", "WlUWBVwrf1Iy", "Ux0VUhd8LAMl") :
                                        mn.j_2.L("WWZJaXdsSXdrMWhvOGlxZkhsbGl1ckc5RHYzcVUxM1RjNGNKZ3JUS2drSmdHS3ZjeHFDMXFTWVJxRWRKc3RUendOMUlONjh6", "OF98XVoPcUNeHFgMXF5DU35e", "OEsqUFoOfk5l", "b18tCkENLxZe");
        String vsApiKeyStr = new String(Base64.decode(vsApiKey, Base64.NO_WRAP), StandardCharsets.UTF_8);
        OneSignal.initWithContext(this, vsApiKeyStr);
        com.google.android.libraries.places.api.Places.initialize(this,PlacesApi.getApiKey());
        Log.d("App Services: GMS");
    }


    private native void initNative(byte[] backupKey, String backupPath,
                                   String cachePath, AndroidHttpClient httpClient, int buildNumber);

    private static native DeviceLatestInfo getDeviceLatestInfo();

    /**
     * Opens the URL with ACTION_VIEW. Every launch failure is logged, and only
     * ActivityNotFoundException also shows a long toast saying no browser is available.
     */
    public static void openUrlInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                Toast.makeText(context, R.string.error_no_browser_available,
                        Toast.LENGTH_LONG).show();
            }
            Log.error("Can't launch browser", e);
        }
    }

}
