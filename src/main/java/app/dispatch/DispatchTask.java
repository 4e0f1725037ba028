/*
 * Runs one of many unrelated deferred jobs through a single Runnable. Each constructor stores an
 * integer type code and two untyped slots, and run() switches on the code to a private handler
 * that casts target and payload to the types that job expects. The jobs cover Messenger IPC
 * connection updates and timeouts, sign-in resolution, pending-result release, measurement
 * startup, consent and session bookkeeping, upload setup, an extraction task loop, task listener
 * callbacks, token refresh and coroutine resumption. Callers must pair each code with the matching
 * argument types and slot order, because a mismatch only shows up as a ClassCastException when the
 * task runs.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.internal.measurement.zznw;
import com.google.android.gms.internal.measurement.zzon;
import com.google.android.gms.internal.measurement.zzpy;
import com.google.android.gms.internal.measurement.zzqj;
import com.google.android.gms.internal.measurement.zzqw;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import apiinternal.ApiResultHandler;
import apiinternal.ListenerSlot;
import apiinternal.MultiArgTask;
import apiinternal.SignInCallbacks;
import gapi.manager.SignInConnection;
import apiinternal.SignInCoordination;

import apiresults.ApiResult;

import appcore.AppInstance;

import commoninternal.AccountAccessResponse;
import commoninternal.AccountAccessor;
import commoninternal.AccountAccessorProxy;
import commoninternal.Checks;

import compat.ReceiverCompat;

import connection.ConnectionOutcome;

import coroutines.ResumableContinuation;
import coroutines.TaskDispatcher;

import extraction.ChunkTask;
import extraction.CleanupTask;
import extraction.CompletionHandler;
import extraction.CompletionTask;
import extraction.CopyTask;
import extraction.ExtractionCoordinator;
import extraction.ExtractionException;
import extraction.ExtractionTask;
import extraction.ExtractorLoop;
import extraction.IntentRelay;
import extraction.SessionReporter;
import extraction.SliceTask;
import extraction.StateUpdate;
import extraction.StatusHandler;
import extraction.StatusNotifier;
import extraction.StatusTask;
import extraction.TransactionRunner;

import futures.ResultFuture;

import launcher.CoroutineLauncher;

import listeners.CallbackAdapter;

import logging.TaggedLogger;

import measurement.AnalyticsRuntime;
import measurement.AppEnvironment;
import measurement.AppIdentity;
import measurement.AppInfo;
import measurement.AppMetadataStore;
import measurement.BackgroundSync;
import measurement.ComponentRegistry;
import measurement.ConditionalProperty;
import measurement.ConsentManager;
import measurement.ConsentState;
import measurement.ConsentValue;
import measurement.DelayedTask;
import measurement.DeviceState;
import measurement.DmaConsent;
import measurement.EventDatabase;
import measurement.Flags;
import measurement.LocalStore;
import measurement.LongPreference;
import measurement.MeasurementServiceClient;
import measurement.PreferenceStore;
import measurement.RuntimeComponent;
import measurement.RuntimeConfig;
import measurement.RuntimeUtils;
import measurement.ScreenInfo;
import measurement.ServiceBridge;
import measurement.ServiceConnectionCallbacks;
import measurement.ServiceProxy;
import measurement.TcfListener;
import measurement.TcfTask;
import measurement.TriggerReceiver;
import measurement.TriggerState;
import measurement.TriggerUri;
import measurement.UploadClient;
import measurement.UploadConfig;
import measurement.UploadCoordinator;
import measurement.UploadScheduler;
import measurement.UploadState;
import measurement.UploadValidator;
import measurement.UploadWatcher;
import measurement.WorkerComponent;

import messaging.ConnectionTask;
import messaging.MessengerChannel;
import messaging.MessengerConnection;
import messaging.PendingRequest;
import messaging.RequestException;

import outcomes.ResultFactory;

import registry.ListenerRegistry;
import registry.RegistryListener;

import signin.ClientFactory;

import signinresponse.SignInReply;

import taskcallbacks.CallbackHolder;
import taskcallbacks.CompleteListener;
import taskcallbacks.FailureListener;
import taskcallbacks.SuccessListener;
import taskcallbacks.TaskState;

import tokens.TokenResult;

import tokensync.TokenRefresher;

import unit.EmptyResult;

import wrappers.PackageInfoAccess;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds no state beyond its three fields, so the same instance can be posted again and will repeat
 * the same job; runDelayedTask() relies on this when it re-posts itself.
 */
public final class DispatchTask implements Runnable
{
    /**
     * Chosen once at construction and read only by run() to pick the handler.
     */
    public final int taskType;
    /**
     * What this slot holds depends on taskType. For some codes it is the object acted on and for
     * others the argument, and the constructors disagree on which argument lands here.
     */
    public Object target;
    /**
     * The counterpart of target, and just as dependent on taskType; handlers cast it without
     * checking, so its type must match what the chosen handler expects.
     */
    public Object payload;

    /**
     * Stores the arguments as named: the second parameter becomes target and the third becomes
     * payload.
     */
    public DispatchTask(final int taskType, final Object target, final Object payload)
    {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes the type code last, and stores its first argument in payload and its second in target,
     * the reverse of its parameter names. Callers using this form must order the arguments to suit
     * the handler's casts.
     */
    public DispatchTask(final Object target, final Object payload, final int taskType)
    {
        this.taskType = taskType;
        this.payload = target;
        this.target = payload;
    }

    // ===================== 27 - FirebaseAuth token refresh =====================
    public DispatchTask(final TokenRefresher target, final String token)
    {
        // Code 27 is handled by refreshToken(), which reads only target as the app name passed to
        // AppInstance.forName. The refresher stored in payload is never read by that handler.
        this.taskType = 27;
        this.payload = target;
        // The string is checked before it is stored, so any Checks.notEmpty failure surfaces where
        // the task is built rather than on the thread that later runs it.
        Checks.notEmpty(token);
        this.target = token;
    }

    // ===================== 17 - AppMeasurement event queue =====================
    public DispatchTask(final UploadCoordinator target, final Runnable runnable)
    {
        // Code 17 keeps the coordinator in target and the runnable in payload, which is the order
        // enqueuePendingTask() casts.
        this.taskType = 17;
        this.target = target;
        this.payload = runnable;
    }

    @Override
    public final void run()
    {
        // There is no case 4, so code 4 and any code outside 0 to 27, negative ones included,
        // reach the default branch.
        switch (taskType)
        {
            case 0 -> asyncCallback();
            case 1 -> updateServiceConnection();
            case 2 -> timeoutPendingRequests();
            case 3 -> notifyHeldListener();
            case 5 -> resolveSignInConnection();
            case 6 -> releasePendingResult();
            case 7 -> runDelayedTask();
            case 8 -> initializeAnalytics();
            case 9 -> applyConditionalProperty();
            case 10 -> queueTriggerUris();
            case 11 -> updateAppVersion();
            case 12 -> fetchSessionId();
            case 13 -> persistDmaConsent();
            case 14 -> applyMeasurementEnabled();
            case 15 -> forwardScreenEvent();
            case 16 -> handleServiceDisconnection();
            case 17 -> enqueuePendingTask();
            case 18 -> initializeUploadService();
            case 19 -> runExtractorLoop();
            case 20 -> notifyListeners();
            case 21 -> dispatchIntent();
            case 22 -> forwardEvent();
            case 23 -> forwardSecondaryEvent();
            case 24 -> notifyComplete();
            case 25 -> notifyFailure();
            case 26 -> deliverResult();
            case 27 -> refreshToken();
            // Default branch: treats target as a continuation and resumes it on the dispatcher
            // held in payload.
            default -> resumeContinuation();
        }
    }

    // ===================== 0 - 异步回调 =====================
    private void asyncCallback()
    {
        // Resumes the continuation with whatever the future's get() returns. Any throwable from
        // get() is routed to the catch below, so the continuation is resumed or cancelled on every
        // path.
        try
        {
            ((ResumableContinuation) target).resumeWith(((ResultFuture) payload).get());
        }
        catch (final Throwable th)
        {
            // Prefers the cause, so a wrapper thrown by get() is unwrapped to the underlying
            // failure. Without a cause, the throwable itself is used.
            Throwable realException = th.getCause();
            if (realException == null)
                realException = th;
            // Cancellation goes through cancel() instead of a failure result, so the continuation
            // sees it as cancelled. The type test is on the outer throwable, while the value
            // passed is the unwrapped one from above.
            if (th instanceof final CancellationException cancellation)
                ((ResumableContinuation) target).cancel(realException);
            else
                ((ResumableContinuation) target).resumeWith(ResultFactory.failure(realException));
        }
    }

    // ===================== 1 - Messenger: 更新服务连接 =====================
    private void updateServiceConnection()
    {
        MessengerConnection manager = (MessengerConnection) target;
        IBinder ibinder = (IBinder) payload;
        // Every connection change happens under the manager's monitor, the same lock
        // timeoutPendingRequests() takes, so a timeout cannot interleave with installing the
        // channel.
        synchronized (manager)
        {
            // A null binder means the bind produced no service. The connection is failed with code
            // 0 and the state is left unchanged.
            if (ibinder == null)
            {
                manager.fail(0, "Null service connection");
                return;
            }
            try
            {
                // If building the channel throws RemoteException, state is never set to 2 and the
                // connection fails with the exception's message instead.
                manager.messenger = new MessengerChannel(ibinder);
                // The new state is set before the follow-up ConnectionTask is queued on the
                // client's executor, so that task sees it when it runs.
                manager.state = 2;
                manager.client.executor.execute(new ConnectionTask(manager, 0));
                return;
            }
            catch (final RemoteException remoteException)
            {
                manager.fail(0, remoteException.getMessage());
            }
        }
    }

    // ===================== 2 - Messenger: 请求超时 =====================
    private void timeoutPendingRequests()
    {
        MessengerConnection manager = (MessengerConnection) target;
        // Only the request id is taken from the payload. The live request is looked up again under
        // the lock, because a response may already have removed it from the table.
        int what = ((PendingRequest) payload).requestId;
        synchronized (manager)
        {
            PendingRequest request = (PendingRequest) manager.pendingRequests.get(what);
            // A missing entry means the request already finished or was timed out earlier, so a
            // late timeout does nothing.
            if (request != null)
            {
                Log.w("MessengerIpcClient", "Timing out request: " + what);
                manager.pendingRequests.remove(what);
                request.fail(new RequestException("Timed out waiting for response", null));
                // Runs only after the timed-out request is removed, so the idle check counts just
                // the requests that remain.
                manager.unbindIfIdle();
            }
        }
    }

    // ===================== 3 - 通知持有的监听器 =====================
    private void notifyHeldListener()
    {
        ListenerSlot transformer = (ListenerSlot) target;
        ListenerSlot.Notifier notifier = (ListenerSlot.Notifier) payload;
        // The listener is read once into a local, so the null check and the notify call act on the
        // same object even if the slot changes.
        Object listener = transformer.listener;
        if (listener == null)
        {
            // An empty slot is reported as a failed notification rather than skipped silently.
            notifier.onNotifyListenerFailed();
        }
        else
        {
            try
            {
                notifier.notifyListener(listener);
            }
            catch (final RuntimeException runtimeException)
            {
                // The failure callback runs first and the exception is then rethrown, so it still
                // reaches whatever runs this task.
                notifier.onNotifyListenerFailed();
                throw runtimeException;
            }
        }
    }

    // ===================== 5 - SignInCoordinator =====================
    private void resolveSignInConnection()
    {
        // The roles are reversed here: payload carries the coordinator and target the sign-in
        // reply.
        SignInCoordination coordinator = (SignInCoordination) payload;
        SignInReply progressCallback = (SignInReply) target;
        ClientFactory clientFactory = SignInCoordination.CLIENT_FACTORY;
        ConnectionOutcome outcome = progressCallback.status;
        // Two checks run in turn: first the overall reply status, then the account-resolution
        // status inside it. Either failure is reported to the callbacks, and the sign-in client is
        // disconnected before returning.
        if (!outcome.isSuccess())
        {
            ((SignInConnection) coordinator.callbacks).reportFailure(outcome);
            coordinator.signInClient.disconnect();
            return;
        }
        AccountAccessResponse signInResponse = progressCallback.accountResponse;
        Checks.notNull(signInResponse);
        outcome = signInResponse.status;
        if (!outcome.isSuccess())
        {
            String str = String.valueOf(outcome);
            Exception exception = new Exception();
            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(str), exception);
            ((SignInConnection) coordinator.callbacks).reportFailure(outcome);
            coordinator.signInClient.disconnect();
            return;
        }
        SignInCallbacks callbacks = coordinator.callbacks;
        AccountAccessor accountAccessor = null;
        // The accessor binder is optional. When present, a same-process implementation from
        // queryLocalInterface is used directly; otherwise calls go through a proxy wrapping the
        // binder.
        IBinder accessorBinder = signInResponse.accessorBinder;
        if (accessorBinder != null)
        {
            IInterface localInterface = accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (localInterface instanceof AccountAccessor)
                accountAccessor = (AccountAccessor) localInterface;
            else
                accountAccessor = new AccountAccessorProxy(accessorBinder);
        }
        Set<Scope> scopes = coordinator.scopes;
        SignInConnection signInConnection = (SignInConnection) callbacks;
        // A missing accessor or missing scopes counts as failure even though both statuses were
        // successful, and is reported with a ConnectionOutcome of 4.
        if (accountAccessor == null || scopes == null)
        {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            signInConnection.reportFailure(new ConnectionOutcome(4));
        }
        else
        {
            signInConnection.accessor = accountAccessor;
            signInConnection.scopes = scopes;
            // The remote service is requested now only if the connection is already ready.
            // Otherwise accessor and scopes are only stored on the connection.
            if (signInConnection.serviceReady)
                signInConnection.client.getRemoteService(accountAccessor, scopes);
        }
        // Every path disconnects the sign-in client: the two failure branches do so before
        // returning, and this line covers both outcomes of the last check.
        coordinator.signInClient.disconnect();
    }

    // ===================== 6 - BasePendingResult 结果释放 =====================
    private void releasePendingResult()
    {
        try
        {
            // BasePendingResult.zaa is set to TRUE for the duration of the block, and the finally
            // resets it to FALSE on every path.
            BasePendingResult.zaa.set(Boolean.TRUE);
            // 没有可交付的结果：这里总会抛出，异常转交给 handler
            Checks.notNull(null);
            throw null;
        }
        catch (final RuntimeException runtimeException)
        {
            // The caught exception is posted to the handler as a message with what value 1, rather
            // than thrown on this thread.
            Handler resultHandler = ((ApiResultHandler) payload).handler;
            resultHandler.sendMessage(resultHandler.obtainMessage(1, runtimeException));
        }
        finally
        {
            BasePendingResult.zaa.set(Boolean.FALSE);
            // Release and client notification sit in finally, so they run whether or not the
            // exception was posted.
            ApiResultHandler.releaseResult((ApiResult) target);
            // The client is reached through a reference whose get() may return null; only a live
            // client is handed this handler.
            GoogleApiClient client = (GoogleApiClient) ((ApiResultHandler) payload).clientRef.get();
            if (client != null)
            {
                client.m((ApiResultHandler) payload);
            }
        }
    }

    // ===================== 7 - AppMeasurement 延迟任务 =====================
    private void runDelayedTask()
    {
        ((WorkerComponent) target).checkState();
        // If a handoff is needed, this same task is re-posted to the component's scheduler and
        // goes through these checks again when it next runs.
        if (CoroutineLauncher.needsHandoff())
        {
            ((WorkerComponent) target).scheduler().post(this);
            return;
        }
        // A non-zero scheduledTime marks the task as armed. Zeroing it before execute() means a
        // second run of the same scheduling finds zero and skips execution, so one scheduling
        // executes at most once.
        boolean wasScheduled = ((DelayedTask) payload).scheduledTime != 0L;
        ((DelayedTask) payload).scheduledTime = 0L;
        if (wasScheduled)
        {
            ((DelayedTask) payload).execute();
        }
    }

    // ===================== 8 - AppMeasurement 初始化分析 =====================
    private void initializeAnalytics()
    {
        // Payload is the runtime and target is the startup config. The worker-thread check runs
        // first, and every step below assumes that thread.
        AnalyticsRuntime runtime = (AnalyticsRuntime) payload;
        RuntimeConfig config = (RuntimeConfig) target;
        runtime.scheduler().ensureWorkerThread();
        // Components are created, initialized and only then stored on the runtime, one at a time
        // in this order, so each is ready before it is published.
        DeviceState deviceState = new DeviceState(runtime);
        deviceState.prepare();
        runtime.deviceState = deviceState;
        long version = config.buildVersion;
        AppIdentity identity = new AppIdentity(runtime, version);
        identity.initialize();
        runtime.appIdentity = identity;
        LocalStore localStore = new LocalStore(runtime);
        localStore.initialize();
        runtime.localStore = localStore;
        ServiceBridge bridge = new ServiceBridge(runtime);
        bridge.initialize();
        runtime.remoteBridge = bridge;
        AppEnvironment environment = runtime.environment;
        // Environment, preferences and identity each go through the same once-only sequence:
        // reject a second start, run onInitialize, bump the shared counter, set the flag. The
        // counter is compared with expectedComponents below.
        if (environment.initialized)
        {
            throw new IllegalStateException("Can't initialize twice");
        }
        environment.onInitialize();
        environment.runtime.initializedComponents.incrementAndGet();
        environment.initialized = true;
        PreferenceStore preferences = runtime.preferences;
        if (preferences.initialized)
        {
            throw new IllegalStateException("Can't initialize twice");
        }
        preferences.onInitialize();
        preferences.runtime.initializedComponents.incrementAndGet();
        preferences.initialized = true;
        // This is the AppIdentity created above, now getting its second-phase start; an earlier
        // second-phase start would make it throw.
        AppIdentity otherInstance = runtime.appIdentity;
        if (otherInstance.initialized)
        {
            throw new IllegalStateException("Can't initialize twice");
        }
        otherInstance.onInitialize();
        otherInstance.runtime.initializedComponents.incrementAndGet();
        otherInstance.initialized = true;
        runtime.log().info.logWith("App measurement initialized, version", 87000L);
        runtime.log().info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String packageName = identity.packageName();
        // The debug-mode hint is logged only when no override id is set. It says either that the
        // package is already in faster debug mode or how to enable it for this package.
        if (TextUtils.isEmpty(runtime.overrideId))
        {
            if (runtime.runtimeUtils().isDebugApp(packageName, runtime.settings.debugApp))
            {
                runtime.log().info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            }
            else
            {
                runtime.log().info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                        + packageName);
            }
        }
        runtime.log().debug.log("Debug-level message logging enabled");
        // A count mismatch is only logged. Startup continues, and the runtime is still marked
        // initialized.
        if (runtime.expectedComponents != runtime.initializedComponents.get())
        {
            runtime.log().error.logPair(runtime.expectedComponents, "Not all components initialized", runtime.initializedComponents.get());
        }
        runtime.initialized = true;

        zzdq initParams = config.initParams;
        ConsentState.ConsentType analyticsStorage = ConsentState.ConsentType.ANALYTICS_STORAGE;
        ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
        runtime.scheduler().ensureWorkerThread();
        // The trigger receiver is registered only when the zzpy gate, the TRIGGER_URI_SUPPORT flag
        // and runtime trigger support all pass. The same three checks guard the background sync
        // started near the end.
        if (zzpy.zza() && runtime.settings.isEnabled(null, Flags.TRIGGER_URI_SUPPORT) && runtime.runtimeUtils().supportsTriggers())
        {
            RuntimeUtils utils = runtime.runtimeUtils();
            utils.checkOnWorkerThread();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            TriggerReceiver receiver = new TriggerReceiver(utils.runtime);
            ReceiverCompat.registerReceiver(utils.runtime.context, receiver, filter, 2);
            utils.log().debug.log("Registered app receiver");
        }

        // 默认同意设置：清单中的默认值优先，其次是初始化参数
        ConsentState storedConsent = runtime.prefs().consentSettings();
        // The stored consent's source decides below whether a reset to an all-null default is
        // allowed.
        int storedSource = storedConsent.source;
        ConsentState defaultConsent;
        // Two parallel branches read the storage defaults, either as ConsentValue when the zznw
        // gate and CONSENT_DEFAULT_VALUES flag are on, or as nullable Booleans. Both then make the
        // same three-way choice.
        if (zznw.zza() && runtime.settings.isEnabled(null, Flags.CONSENT_DEFAULT_VALUES))
        {
            ConsentValue adStorage = runtime.settings.readConsentDefault("google_analytics_default_allow_ad_storage");
            ConsentValue analytics = runtime.settings.readConsentDefault("google_analytics_default_allow_analytics_storage");
            // First choice: if either storage default is set and source -10 may override, the
            // defaults become a state with source -10. For example, ad storage set with analytics
            // UNINITIALIZED gives a state holding both values.
            if ((adStorage != uninitialized || analytics != uninitialized) && runtime.prefs().canOverrideConsent(-10))
            {
                EnumMap map = new EnumMap<>(ConsentState.ConsentType.class);
                map.put(ConsentState.ConsentType.AD_STORAGE, adStorage);
                map.put(analyticsStorage, analytics);
                defaultConsent = new ConsentState(map, -10);
            }
            else if (!TextUtils.isEmpty(runtime.identity().gmpAppId())
                    && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40))
            {
                runtime.consentManager().applyConsent(new ConsentState(null, null, -10), runtime.startTime, false);
                defaultConsent = null;
            }
            else if (!TextUtils.isEmpty(runtime.identity().gmpAppId()) || initParams == null || initParams.zzg == null
                    || !runtime.prefs().canOverrideConsent(30)
                    || !(defaultConsent = ConsentState.fromBundle(30, initParams.zzg)).hasAnySetting())
            {
                defaultConsent = null;
            }
        }
        else
        {
            // A null Boolean means the setting is absent; one non-null value is enough to enter
            // the first choice.
            Boolean adStorage = runtime.settings.readBoolean("google_analytics_default_allow_ad_storage");
            Boolean analytics = runtime.settings.readBoolean("google_analytics_default_allow_analytics_storage");
            if ((adStorage != null || analytics != null) && runtime.prefs().canOverrideConsent(-10))
            {
                defaultConsent = new ConsentState(adStorage, analytics, -10);
            }
            else if (!TextUtils.isEmpty(runtime.identity().gmpAppId())
                    && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40))
            {
                runtime.consentManager().applyConsent(new ConsentState(null, null, -10), runtime.startTime, false);
                defaultConsent = null;
            }
            else if (!TextUtils.isEmpty(runtime.identity().gmpAppId()) || initParams == null || initParams.zzg == null
                    || !runtime.prefs().canOverrideConsent(30)
                    || !(defaultConsent = ConsentState.fromBundle(30, initParams.zzg)).hasAnySetting())
            {
                defaultConsent = null;
            }
        }
        // A chosen default is applied, with propagation controlled by CONSENT_PROPAGATION, and it
        // replaces the stored state handed to setConsentState.
        if (defaultConsent != null)
        {
            runtime.consentManager().applyConsent(defaultConsent, runtime.startTime, runtime.settings.isEnabled(null, Flags.CONSENT_PROPAGATION));
            storedConsent = defaultConsent;
        }
        // Reached on every path, so the consent manager ends up holding either the stored state or
        // the newly chosen default.
        runtime.consentManager().setConsentState(storedConsent);

        // The labelled block lets the first applied ad-user-data default skip the remaining DMA
        // fallbacks via break.
        dmaDefaults:
        {
            if (zzon.zza() && runtime.settings.isEnabled(null, Flags.DMA_CONSENT))
            {
                // The source of the stored DMA settings, used with ConsentState.canOverride just
                // as the storage source is used above.
                int dmaSource = runtime.prefs().dmaSettings().source;
                if (zznw.zza() && runtime.settings.isEnabled(null, Flags.CONSENT_DEFAULT_VALUES))
                {
                    ConsentValue adUserData = runtime.settings.readConsentDefault("google_analytics_default_allow_ad_user_data");
                    // The read default is applied only if it is set and canOverride(-10,
                    // dmaSource) allows it. Otherwise control falls through to the app-id checks
                    // below.
                    if (adUserData != uninitialized && ConsentState.canOverride(-10, dmaSource))
                    {
                        ConsentManager consentManager = runtime.consentManager();
                        EnumMap map = new EnumMap<>(ConsentState.ConsentType.class);
                        map.put(ConsentState.ConsentType.AD_USER_DATA, adUserData);
                        consentManager.applyDmaConsent(new DmaConsent(map, -10, null, null), runtime.settings.isEnabled(null, Flags.CONSENT_PROPAGATION));
                        break dmaDefaults;
                    }
                }
                else
                {
                    Boolean adUserData = runtime.settings.readBoolean("google_analytics_default_allow_ad_user_data");
                    if (adUserData != null && ConsentState.canOverride(-10, dmaSource))
                    {
                        runtime.consentManager().applyDmaConsent(new DmaConsent(adUserData, -10, null, null), runtime.settings.isEnabled(null, Flags.CONSENT_PROPAGATION));
                        break dmaDefaults;
                    }
                }
                // With a non-empty GMP app id and a stored DMA source of 0 or 30, an all-null DMA
                // state at source -10 is applied instead of any bundle values.
                if (!TextUtils.isEmpty(runtime.identity().gmpAppId()) && (dmaSource == 0 || dmaSource == 30))
                {
                    runtime.consentManager().applyDmaConsent(new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null),
                            runtime.settings.isEnabled(null, Flags.CONSENT_PROPAGATION));
                }
                else
                {
                    // Without a GMP app id, the init-parameter bundle supplies DMA consent at
                    // source 30, but only when that source may override and the parsed value is
                    // present.
                    if (TextUtils.isEmpty(runtime.identity().gmpAppId()) && initParams != null && initParams.zzg != null
                            && ConsentState.canOverride(30, dmaSource))
                    {
                        DmaConsent paramsConsent = DmaConsent.fromBundle(30, initParams.zzg);
                        if (paramsConsent.hasValue())
                        {
                            runtime.consentManager().applyDmaConsent(paramsConsent, runtime.settings.isEnabled(null, Flags.CONSENT_PROPAGATION));
                        }
                    }
                    // Separately, the bundle's ad-personalization value becomes the
                    // allow_personalized_ads user property, but only if that preference was never
                    // stored. zze is passed through unchanged as the first argument.
                    if (TextUtils.isEmpty(runtime.identity().gmpAppId()) && initParams != null && initParams.zzg != null
                            && runtime.prefs().personalizedAdsPref.get() == null)
                    {
                        Boolean personalizedAds = DmaConsent.adPersonalization(initParams.zzg);
                        if (personalizedAds != null)
                        {
                            runtime.consentManager().setUserProperty(initParams.zze, "allow_personalized_ads", personalizedAds.toString(), false);
                        }
                    }
                }
            }
        }

        if (zzqw.zza() && runtime.settings.isEnabled(null, Flags.TCF_SUPPORT))
        {
            Boolean tcfEnabled = runtime.settings.readBoolean("google_analytics_tcf_data_enabled");
            // A missing google_analytics_tcf_data_enabled setting counts as enabled; only an
            // explicit false turns TCF handling off.
            if (tcfEnabled == null ? true : tcfEnabled.booleanValue())
            {
                runtime.log().debug.log("TCF client enabled.");
                ConsentManager consentManager = runtime.consentManager();
                consentManager.checkOnWorkerThread();
                consentManager.log().debug.log("Register tcfPrefChangeListener.");
                // Task and listener are created once and reused, so a repeated registration passes
                // the same listener object.
                if (consentManager.tcfListener == null)
                {
                    consentManager.tcfTask = new TcfTask(consentManager, consentManager.runtime, 0);
                    consentManager.tcfListener = new TcfListener(consentManager);
                }
                consentManager.prefs().defaultSharedPrefs().registerOnSharedPreferenceChangeListener(consentManager.tcfListener);
                // TCF data is refreshed right away rather than only on the first preference
                // change.
                runtime.consentManager().refreshTcfData();
            }
        }
        // Zero means first open was never recorded. The runtime start time is stored once and kept
        // on later starts.
        if (runtime.prefs().firstOpenTime.get() == 0L)
        {
            runtime.log().verbose.logWith("Persisting first open", runtime.startTime);
            runtime.prefs().firstOpenTime.set(runtime.startTime);
        }
        TriggerState triggerState = runtime.consentManager().triggerState;
        // A pending trigger batch that has also expired is dropped by clearing its preference.
        if (triggerState.hasPending() && triggerState.isExpired())
        {
            triggerState.runtime.prefs().triggerBatchPref.set(null);
        }

        startup:
        {
            // When uploading is impossible and collection is enabled, likely causes are only
            // logged. The remaining startup work in this block is skipped, though the steps after
            // the block still run.
            if (!runtime.canUpload())
            {
                if (runtime.isCollectionEnabled())
                {
                    if (!runtime.runtimeUtils().hasPermission("android.permission.INTERNET"))
                    {
                        runtime.log().error.log("App is missing INTERNET permission");
                    }
                    if (!runtime.runtimeUtils().hasPermission("android.permission.ACCESS_NETWORK_STATE"))
                    {
                        runtime.log().error.log("App is missing ACCESS_NETWORK_STATE permission");
                    }
                    // The receiver and service registration checks are skipped for instant apps,
                    // or when settings say to skip the component check.
                    if (!PackageInfoAccess.of(runtime.context).isInstantApp() && !runtime.settings.skipComponentCheck())
                    {
                        if (!AppEnvironment.isReceiverEnabled(runtime.context))
                        {
                            runtime.log().error.log("AppMeasurementReceiver not registered/enabled");
                        }
                        if (!AppEnvironment.isServiceEnabled(runtime.context))
                        {
                            runtime.log().error.log("AppMeasurementService not registered/enabled");
                        }
                    }
                    runtime.log().error.log("Uploading is not possible. App measurement disabled");
                }
            }
            else
            {
                // Compares the current GMP and AdMob app ids with the stored ones. The block is
                // left early when both current ids are empty, so nothing is reset or stored.
                appIdCheck:
                {
                    if (TextUtils.isEmpty(runtime.identity().gmpAppId()))
                    {
                        AppIdentity currentIdentity = runtime.identity();
                        currentIdentity.checkInitialized();
                        if (TextUtils.isEmpty(currentIdentity.admobAppId))
                        {
                            break appIdCheck;
                        }
                    }
                    runtime.runtimeUtils();
                    String gmpAppId = runtime.identity().gmpAppId();
                    PreferenceStore gmpStore = runtime.prefs();
                    gmpStore.checkOnWorkerThread();
                    String storedGmpAppId = gmpStore.sharedPrefs().getString("gmp_app_id", null);
                    AppIdentity currentIdentity = runtime.identity();
                    currentIdentity.checkInitialized();
                    String admobAppId = currentIdentity.admobAppId;
                    PreferenceStore admobStore = runtime.prefs();
                    admobStore.checkOnWorkerThread();
                    // When hasAppIdChanged reports a change, the whole preference file is cleared
                    // except for the measurement-enabled value, which is read first and written
                    // back. Local data is reset, the bridge disconnects and reconnects, first-open
                    // time restarts and the instance id is dropped.
                    if (AppEnvironment.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId, admobStore.sharedPrefs().getString("admob_app_id", null)))
                    {
                        runtime.log().info.log("Rechecking which service to use due to a GMP App Id change");
                        PreferenceStore resetStore = runtime.prefs();
                        resetStore.checkOnWorkerThread();
                        Boolean measurementEnabled = resetStore.readMeasurementEnabled();
                        SharedPreferences.Editor editor = resetStore.sharedPrefs().edit();
                        editor.clear();
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the write-back below already sees the cleared file.
                        editor.apply();
                        if (measurementEnabled != null)
                        {
                            resetStore.writeMeasurementEnabled(measurementEnabled);
                        }
                        AnalyticsRuntime.requireInitialized(runtime.localStore);
                        runtime.localStore.resetData();
                        runtime.remoteBridge.disconnect();
                        runtime.remoteBridge.reconnect();
                        runtime.prefs().firstOpenTime.set(runtime.startTime);
                        runtime.prefs().instanceIdPref.set(null);
                    }
                    // Whenever the comparison runs, the current ids are saved afterwards, so the
                    // next start compares against this run's values.
                    PreferenceStore gmpIdStore = runtime.prefs();
                    String currentGmpAppId = runtime.identity().gmpAppId();
                    gmpIdStore.checkOnWorkerThread();
                    SharedPreferences.Editor gmpEditor = gmpIdStore.sharedPrefs().edit();
                    gmpEditor.putString("gmp_app_id", currentGmpAppId);
                    gmpEditor.apply();
                    PreferenceStore admobIdStore = runtime.prefs();
                    AppIdentity admobIdentity = runtime.identity();
                    admobIdentity.checkInitialized();
                    String currentAdmobAppId = admobIdentity.admobAppId;
                    admobIdStore.checkOnWorkerThread();
                    SharedPreferences.Editor admobEditor = admobIdStore.sharedPrefs().edit();
                    admobEditor.putString("admob_app_id", currentAdmobAppId);
                    admobEditor.apply();
                }
                // Without analytics-storage consent, the stored instance id is cleared first, so
                // the consent manager receives null.
                if (!runtime.prefs().consentSettings().isGranted(analyticsStorage))
                {
                    runtime.prefs().instanceIdPref.set(null);
                }
                runtime.consentManager().setInstanceId(runtime.prefs().instanceIdPref.get());
                RuntimeUtils utils = runtime.runtimeUtils();
                boolean hasRemoteConfig = false;
                // Checks whether Remote Config is on the app's class path by loading its class; a
                // ClassNotFoundException just leaves the flag false.
                try
                {
                    utils.runtime.context.getClassLoader()
                            .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    hasRemoteConfig = true;
                }
                catch (final ClassNotFoundException ignored)
                {
                }
                // Recorded rollouts are dropped when Remote Config is absent.
                if (!hasRemoteConfig && !TextUtils.isEmpty(runtime.prefs().rolloutsPref.get()))
                {
                    runtime.log().warn.log("Remote config removed with active feature rollouts");
                    runtime.prefs().rolloutsPref.set(null);
                }
                // The same empty-id test as above, but here it ends the whole startup block,
                // skipping collection start, session tracking and the app-info task.
                if (TextUtils.isEmpty(runtime.identity().gmpAppId()))
                {
                    AppIdentity currentIdentity = runtime.identity();
                    currentIdentity.checkInitialized();
                    if (TextUtils.isEmpty(currentIdentity.admobAppId))
                    {
                        break startup;
                    }
                }
                boolean collectionEnabled = runtime.isCollectionEnabled();
                SharedPreferences preferenceFile = runtime.prefs().preferenceFile;
                // The deferred-collection flag is written only when the key is absent or there is
                // no preference file, and only if settings do not fix it. It stores the inverse of
                // whether collection is enabled.
                if ((preferenceFile == null ? true : !preferenceFile.contains("deferred_analytics_collection"))
                        && !runtime.settings.isDeferredCollectionFixed())
                {
                    runtime.prefs().setDeferredCollection(!collectionEnabled);
                }
                if (collectionEnabled)
                {
                    runtime.consentManager().startCollection();
                }
                AnalyticsRuntime.requireInitialized(runtime.sessionController);
                runtime.sessionController.tracker.start();
                runtime.bridge().fetchAppInstanceId(new AtomicReference<>());
                ServiceBridge serviceBridge = runtime.bridge();
                Bundle defaultParams = runtime.prefs().defaultParamsPref.get();
                serviceBridge.checkOnWorkerThread();
                serviceBridge.checkInitialized();
                AppInfo appInfo = serviceBridge.buildAppInfo(false);
                serviceBridge.enqueue(new MultiArgTask(10, serviceBridge, appInfo, defaultParams));
            }
        }
        // Starts background sync on a new thread, under the same three gates used for receiver
        // registration.
        if (zzpy.zza() && runtime.settings.isEnabled(null, Flags.TRIGGER_URI_SUPPORT) && runtime.runtimeUtils().supportsTriggers())
        {
            ConsentManager consentManager = runtime.consentManager();
            BackgroundSync sync = new BackgroundSync(consentManager, 0);
            new Thread(sync).start();
        }
        // Marks measurement as started on every path that reaches it, including when uploading was
        // impossible or startup left early.
        runtime.prefs().measurementStartedPref.set(true);
    }

    // ===================== 9 - AppMeasurement 处理条件用户属性 =====================
    private void applyConditionalProperty()
    {
        ((ServiceProxy) payload).service.ensureReady();
        // A null property value means removal: the stored property is cleared. Otherwise it is
        // saved. Either way, nothing happens when no app info exists for the app id.
        if (((ConditionalProperty) target).property.value() == null)
        {
            UploadCoordinator service = ((ServiceProxy) payload).service;
            ConditionalProperty eventBundle = (ConditionalProperty) target;
            // getClass() throws NullPointerException if the coordinator is null, so it serves as a
            // null check before use.
            service.getClass();
            String appId = eventBundle.appId;
            Checks.notNull(appId);
            AppInfo info = service.loadAppInfo(appId);
            if (info != null)
            {
                service.clearProperty(eventBundle, info);
            }
            return;
        }
        UploadCoordinator service = ((ServiceProxy) payload).service;
        ConditionalProperty eventBundle = (ConditionalProperty) target;
        service.getClass();
        String appId = eventBundle.appId;
        Checks.notNull(appId);
        AppInfo info = service.loadAppInfo(appId);
        if (info != null)
        {
            service.saveProperty(eventBundle, info);
        }
    }

    // ===================== 10 - AppMeasurement 排队触发 URI =====================
    private void queueTriggerUris()
    {
        ConsentManager eventConfig = (ConsentManager) target;
        List<TriggerUri> value = (List<TriggerUri>) payload;
        eventConfig.checkOnWorkerThread();
        // Only runs on API level 30 and above; on older devices the list is ignored.
        if (Build.VERSION.SDK_INT >= 30)
        {
            // Last-read times, keyed by trigger source.
            SparseArray<Long> udsReads = eventConfig.prefs().triggerUriTimes();
            Iterator iterator = value.iterator();
            while (iterator.hasNext())
            {
                TriggerUri config = (TriggerUri) iterator.next();
                // A trigger is queued when its source has no recorded read or was last read before
                // the trigger's timestamp. For example, with source 3 read at 1000, a trigger
                // stamped 1500 is queued and one stamped 900 is skipped.
                if (!udsReads.contains(config.source)
                        || udsReads.get(config.source).longValue() < config.timestamp)
                    eventConfig.pendingTriggers().add(config);
            }
            // Flushing happens even when nothing new was queued.
            eventConfig.flushTriggers();
        }
    }

    // ===================== 11 - AppMeasurement 更新应用版本 =====================
    private void updateAppVersion()
    {
        // Target is cast to ConsentManager but used only through the identity accessor.
        RuntimeComponent appVersionManager = (ConsentManager) target;
        String value = (String) payload;
        AppIdentity identity = appVersionManager.identity();
        String previous = identity.appVersion;
        // A change counts only when a previous version existed and differs. For example, null to
        // 1.2 is stored silently, while 1.2 to 1.3 or 1.2 to null calls onVersionChanged.
        boolean changed = previous != null && !previous.equals(value);
        identity.appVersion = value;
        if (changed)
        {
            appVersionManager.identity().onVersionChanged();
        }
    }

    // ===================== 12 - AppMeasurement 获取会话ID =====================
    private void fetchSessionId()
    {
        RuntimeUtils utils = ((ConsentManager) this.payload).runtimeUtils();
        Long sessionId;
        // An id is returned only when the zzqj gate and SESSION_ID_ACCESS flag are on, analytics
        // storage is allowed, the session has not expired at the current wall-clock time, and a
        // non-zero id is stored. Every other path yields null.
        if (zzqj.zza() && utils.runtime.settings.isEnabled(null, Flags.SESSION_ID_ACCESS))
        {
            if (!utils.prefs().consentSettings().analyticsAllowed())
            {
                utils.log().detail.log("Analytics storage consent denied; will not get session id");
                sessionId = null;
            }
            else
            {
                PreferenceStore store = utils.prefs();
                utils.runtime.clock.getClass();
                if (!store.isSessionExpired(System.currentTimeMillis())
                        && utils.prefs().sessionIdPref.get() != 0L)
                {
                    sessionId = utils.prefs().sessionIdPref.get();
                }
                else
                {
                    sessionId = null;
                }
            }
        }
        else
        {
            utils.log().detail.log("getSessionId has been disabled.");
            sessionId = null;
        }
        // A found id goes back through returnLong. Otherwise the receiver gets zza(null) directly,
        // and a RemoteException from that call is only logged.
        if (sessionId != null)
            ((ConsentManager) this.payload).runtime.runtimeUtils().returnLong((zzdi) this.target, sessionId);
        else
        {
            try
            {
                ((zzdi) this.target).zza(null);
            }
            catch (final RemoteException e)
            {
                ((ConsentManager) this.payload).runtime.log().error.logWith("getSessionId failed with exception", e);
            }
        }
    }

    // ===================== 13 - AppMeasurement 持久化DMA同意 =====================
    private void persistDmaConsent()
    {
        PreferenceStore dmaStorage = ((ConsentManager) this.payload).prefs();
        DmaConsent proposedConsent = (DmaConsent) this.target;

        dmaStorage.checkOnWorkerThread();
        DmaConsent existingConsent = dmaStorage.dmaSettings();
        int changed;
        // The proposal is written only if its source may override the stored source. The int flag
        // just carries that choice to the second step.
        if (ConsentState.canOverride(proposedConsent.source, existingConsent.source))
        {
            SharedPreferences.Editor dmaEditor = dmaStorage.sharedPrefs().edit();
            dmaEditor.putString("dma_consent_settings", proposedConsent.serialized);
            dmaEditor.apply();
            changed = 1;
        }
        else
        {
            changed = 0;
        }

        // Only a successful write refreshes consent on the service bridge; a refused proposal is
        // logged together with its source.
        if (changed != 0)
        {
            ((ConsentManager) this.payload).serviceBridge().refreshConsent(false);
        }
        else
        {
            ((ConsentManager) this.payload).log().info.logWith("Lower precedence consent source ignored, proposed source", ((DmaConsent) this.target).source);
        }
    }

    // ===================== 14 - AppMeasurement 设置测量开关 =====================
    private void applyMeasurementEnabled()
    {
        ((ConsentManager) this.payload).setMeasurementEnabled((Boolean) this.target, true);
    }

    // ===================== 15 - AppMeasurement 转发屏幕事件 =====================
    private void forwardScreenEvent()
    {
        // This local named target holds the payload, the bridge; the screen info comes from
        // this.target.
        Object target = this.payload;
        ServiceBridge screenForwarder = (ServiceBridge) target;
        MeasurementServiceClient remoteService = screenForwarder.service;
        // Without a bound service, the screen is not sent and only an error is logged.
        if (remoteService == null)
        {
            screenForwarder.log().error.log("Failed to send current screen to service");
        }
        else
        {
            try
            {
                ScreenInfo eventInfo = (ScreenInfo) this.target;
                // A null screen info is sent as id 0 with null name and class, still tagged with
                // the package name.
                if (eventInfo == null)
                {
                    remoteService.sendCurrentScreen(0L, null, null, ((ServiceBridge) payload).runtime.context.getPackageName());
                }
                else
                {
                    remoteService.sendCurrentScreen(eventInfo.screenId, eventInfo.screenName, eventInfo.screenClass,
                            ((ServiceBridge) payload).runtime.context.getPackageName());
                }
                ((ServiceBridge) this.payload).afterServiceCall();
            }
            catch (final RemoteException e)
            {
                ((ServiceBridge) this.payload).log().error.logWith("Failed to send current screen to the service", e);
            }
        }
    }

    // ===================== 16 - AppMeasurement 服务断开 =====================
    private void handleServiceDisconnection()
    {
        ServiceBridge measurementForwarder = ((ServiceConnectionCallbacks) this.payload).bridge;
        ComponentName componentName = (ComponentName) this.target;
        measurementForwarder.checkOnWorkerThread();
        // Acts only if a service is held. Clearing the field before reconnecting means a repeated
        // disconnect callback finds null and does not reconnect again.
        if (measurementForwarder.service != null)
        {
            measurementForwarder.service = null;
            measurementForwarder.log().verbose.logWith("Disconnected from device MeasurementService", componentName);
            measurementForwarder.checkOnWorkerThread();
            measurementForwarder.reconnect();
        }
    }

    // ===================== 17 - AppMeasurement 加入待处理任务 =====================
    private void enqueuePendingTask()
    {
        UploadCoordinator eventQueue = (UploadCoordinator) target;
        eventQueue.ensureReady();
        eventQueue.scheduler().ensureWorkerThread();
        // The list is created lazily on the first enqueue.
        if (eventQueue.pendingTasks == null)
        {
            eventQueue.pendingTasks = new ArrayList<>();
        }
        // The new runnable is appended and processPending is called right away, so processing
        // follows every enqueue.
        eventQueue.pendingTasks.add((Runnable) this.payload);
        eventQueue.processPending();
    }

    // ===================== 18 - AppMeasurement 初始化上传组件 =====================
    private void initializeUploadService()
    {
        // For this code the coordinator is in payload, unlike code 17, which keeps it in target.
        UploadCoordinator service = (UploadCoordinator) this.payload;
        service.scheduler().ensureWorkerThread();
        // Upload sub-components are created, set up and stored in a fixed order. The metadata
        // store must be non-null before it is handed to the config.
        service.registry = new ComponentRegistry(service);
        EventDatabase database = new EventDatabase(service);
        database.setUp();
        service.database = database;
        UploadConfig config = service.config();
        AppMetadataStore metadataStore = service.metadataStore;
        Checks.notNull(metadataStore);
        config.metadataStore = metadataStore;
        UploadState state = new UploadState(service);
        state.setUp();
        service.state = state;
        UploadValidator validator = new UploadValidator(service);
        validator.setUp();
        service.validator = validator;
        UploadScheduler uploadScheduler = new UploadScheduler(service);
        uploadScheduler.setUp();
        service.uploadScheduler = uploadScheduler;
        UploadClient client = new UploadClient(service);
        client.setUp();
        service.client = client;
        service.watcher = new UploadWatcher(service);
        // The created and initialized counts are compared; a mismatch is only logged, and
        // initialization still completes.
        if (service.componentsCreated != service.componentsInitialized)
        {
            service.log().error.logPair(service.componentsCreated, "Not all upload components initialized", service.componentsInitialized);
        }
        service.initialized = true;
        service.scheduler().ensureWorkerThread();
        EventDatabase storedDatabase = service.database;
        UploadCoordinator.requireInitialized(storedDatabase);
        storedDatabase.prepare();
        // First run time is recorded once as wall-clock milliseconds and left alone on later
        // starts.
        if (service.state.firstRunTime.get() == 0L)
        {
            LongPreference firstRunTime = service.state.firstRunTime;
            firstRunTime.set(System.currentTimeMillis());
        }
        // Work resumes only after the database has been prepared.
        service.resumeWork();
    }

    // ===================== 19 - extractor loop =====================
    private void runExtractorLoop()
    {
        ExtractionCoordinator subscriber = (ExtractionCoordinator) target;
        Bundle bundle = (Bundle) payload;
        TransactionRunner executor = subscriber.transactions;
        // The bundle is applied in a transaction, and the loop runs only if that returns true. The
        // result is unboxed, so it must not be null.
        Boolean processed = (Boolean) executor.runInTransaction(new StateUpdate(executor, bundle, 1));
        if (processed)
        {
            ExtractorLoop logger = subscriber.extractor;
            logger.getClass();
            TaggedLogger loopLog = ExtractorLoop.LOG;
            loopLog.info("Run extractor loop");
            // compareAndSet makes the loop single-entry. A caller arriving while the loop runs
            // logs a warning and returns, and the flag is reset once the queue is drained.
            if (logger.looping.compareAndSet(false, true))
            {
                while (true)
                {
                    ExtractionTask taskWrapper = null;
                    try
                    {
                        // A null from next() ends the loop. If next() throws, the error is logged
                        // and a named session (id 0 or more) is reported and failed; taskWrapper
                        // stays null, so the loop ends too.
                        taskWrapper = logger.taskQueue.next();
                    }
                    catch (final ExtractionException queueEx)
                    {
                        ExtractorLoop.LOG.error("Error while getting next extraction task: %s", queueEx.getMessage());
                        if (queueEx.sessionId >= 0)
                        {
                            ((SessionReporter) logger.reporterProvider.get()).reportFailure(queueEx.sessionId);
                            logger.handleFailure(queueEx.sessionId, queueEx);
                        }
                    }
                    if (taskWrapper == null)
                    {
                        break;
                    }
                    try
                    {
                        // Each task class goes to its own handler; an unrecognized class is only
                        // logged and the loop moves on.
                        if (taskWrapper instanceof ChunkTask)
                        {
                            logger.chunkHandler.handle((ChunkTask) taskWrapper);
                        }
                        else if (taskWrapper instanceof SliceTask)
                        {
                            logger.sliceHandler.handle((SliceTask) taskWrapper);
                        }
                        else if (taskWrapper instanceof CopyTask)
                        {
                            logger.copyHandler.handle((CopyTask) taskWrapper);
                        }
                        else if (taskWrapper instanceof CompletionTask)
                        {
                            logger.completionHandler.handle((CompletionTask) taskWrapper);
                        }
                        else if (taskWrapper instanceof CleanupTask)
                        {
                            logger.cleanupHandler.handle((CleanupTask) taskWrapper);
                        }
                        else if (taskWrapper instanceof StatusTask)
                        {
                            logger.statusHandler.handle((StatusTask) taskWrapper);
                        }
                        else
                        {
                            ExtractorLoop.LOG.error("Unknown task type: %s", taskWrapper.getClass().getName());
                        }
                    }
                    catch (final Exception processEx)
                    {
                        // A handler exception fails only that task's session, and the loop
                        // continues with the next task.
                        ExtractorLoop.LOG.error("Error during extraction task: %s", processEx.getMessage());
                        ((SessionReporter) logger.reporterProvider.get()).reportFailure(taskWrapper.sessionId);
                        logger.handleFailure(taskWrapper.sessionId, processEx);
                    }
                }
                // Cleared only after the queue is empty, so a later call can start a new loop.
                logger.looping.set(false);
            }
            else
            {
                loopLog.warn("runLoop already looping; return");
            }
        }
    }

    // ===================== 20 - listener notification =====================
    private void notifyListeners()
    {
        ListenerRegistry notifier = (ExtractionCoordinator) target;
        synchronized (notifier)
        {
            // Iterates over a copy of the listener set, so listeners added or removed during
            // onUpdate do not disturb the iteration. Every listener is called while the registry's
            // lock is held.
            Iterator bus = new HashSet<>(notifier.listeners).iterator();
            while (bus.hasNext())
            {
                RegistryListener listenerWrapper = (RegistryListener) bus.next();
                listenerWrapper.onUpdate();
            }
        }
    }

    // ===================== 21 - intent dispatch =====================
    private void dispatchIntent()
    {
        IntentRelay dispatcher = (IntentRelay) target;
        Intent intent = (Intent) payload;
        dispatcher.receiver.onIntent(intent);
    }

    // ===================== 22 - event forward =====================
    private void forwardEvent()
    {
        CompletionHandler forwarder = (CompletionHandler) target;
        CompletionTask event = (CompletionTask) payload;
        StatusNotifier brokerService = forwarder.service;
        // Publishes the completion task's session id, name and extra through the handler's
        // notifier; the next handler does the same for status tasks.
        brokerService.publish(event.sessionId, event.name, event.extra);
    }

    // ===================== 23 - secondary event forward =====================
    private void forwardSecondaryEvent()
    {
        StatusHandler forwarder = (StatusHandler) target;
        StatusTask event = (StatusTask) payload;
        StatusNotifier brokerService = forwarder.service;
        brokerService.publish(event.sessionId, event.name, event.extra);
    }

    // ===================== 24 - complete callback =====================
    private void notifyComplete()
    {
        CallbackHolder server = (CallbackHolder) payload;
        // The listener is read and invoked under the holder's lock. A null listener means there is
        // nothing to notify.
        synchronized (server.lock)
        {
            Object callback = server.listener;
            if ((CompleteListener) callback != null)
            {
                ((CompleteListener) callback).onComplete((TaskState) target);
            }
        }
    }

    // ===================== 25 - failure callback =====================
    private void notifyFailure()
    {
        CallbackHolder server = (CallbackHolder) payload;
        synchronized (server.lock)
        {
            Object callback = server.listener;
            if ((FailureListener) callback != null)
            {
                FailureListener onFailureCallback = (FailureListener) callback;
                TaskState connectionService = (TaskState) target;
                Exception exception;
                // The exception is read under the task state's own lock, nested inside the holder
                // lock, and the listener is called after that inner lock is released. Keep this
                // lock order: holder first, then state.
                synchronized (connectionService.lock)
                {
                    exception = connectionService.exception;
                }
                onFailureCallback.onFailure(exception);
            }
        }
    }

    // ===================== 26 - result delivery =====================
    private void deliverResult()
    {
        CallbackHolder server = (CallbackHolder) payload;
        synchronized (server.lock)
        {
            Object callback = server.listener;
            if ((SuccessListener) callback != null)
            {
                SuccessListener onRetrievedCallback = (SuccessListener) callback;
                TaskState connectionService = (TaskState) target;
                // getResult() is called inside the holder lock. The listener is invoked through
                // CallbackAdapter's onValue, so the stored listener must be a CallbackAdapter or
                // the cast fails.
                Object result = connectionService.getResult();
                ((CallbackAdapter) onRetrievedCallback).onValue(result);
            }
        }
    }

    // ===================== 27 - FirebaseAuth token refresh =====================
    private void refreshToken()
    {
        // Target holds the app name used to look up the FirebaseAuth instance.
        FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.forName((String) target));
        if (auth.f != null)
        {
            Task<TokenResult> task = auth.c(true);
            TokenRefresher.LOG.debug("Token refreshing started");
            // Failures of the refresh task go to a CallbackAdapter built from this task with code
            // 22.
            task.addOnFailureListener(new CallbackAdapter(this, 22));
        }
    }

    // ===================== Default - Kotlin coroutine resume =====================
    private void resumeContinuation()
    {
        ((ResumableContinuation) target).resumeOn((TaskDispatcher) payload, EmptyResult.INSTANCE);
    }
}
