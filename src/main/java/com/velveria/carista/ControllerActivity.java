/*
 * Base screen that hosts each subclass layout inside a shared frame of toolbar, bottom navigation
 * and content container. It forwards lifecycle, dialog and result callbacks to a
 * ControllerViewModel taken from ViewModelProvider. onCreate treats a restored instance with a new
 * view model and an empty navigation stack as process death, records the activity in
 * NavigationStack, and lets the view model initialise from the intent once. It may then post a
 * forced-update dialog before observing the view model's event streams and network status. The
 * current bottom tab travels between screens in the "tab_key" intent extra, written by the start
 * and navigate methods and read by getCurrentTab.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import java.util.Iterator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.service.SupportHelper;
import app.modal.ModalDialog;
import mk.NoInternetRibbon;
import kotlin.jvm.internal.Intrinsics;
import app.vehicle.NetworkStatusManager;
import app.vehicle.IntentCreator;
import app.vehicle.SettingsCollector;
import app.vehicle.SingleLiveEvent;
import support.VersionChecker;
import app.continuations.ActivityEventHandler;
import app.continuations.LiveDataObserver;
import app.continuations.LocalizedActivity;
import app.continuations.NavigationHandler;
import app.continuations.RetryAction;
import app.continuations.StringResultListener;
import androidx.lifecycle.LifecycleKt;
import yj.NavigationStack;
import navigation.Tab;

public abstract class ControllerActivity<ViewModelType extends ControllerViewModel> extends LocalizedActivity implements CaristaDialogBuilder.DialogResultListener, StringResultListener {
    public static final int REQUEST_NONE = 0;
    public NetworkStatusManager networkStatusSource;
    public IntentCreator navigator;
    public ViewGroup contentContainer;
    public BottomNavigationView bottomNavigation;
    public Toolbar toolbar;
    /**
     * Shared record of open ControllerActivity instances. onCreate reads it, so it must be set by
     * then or onCreate throws NullPointerException.
     */
    public NavigationStack navigationStack;
    /**
     * Created on first use by getNoInternetRibbon and reused afterwards.
     */
    public NoInternetRibbon noInternetRibbon = null;
    public Session session;
    /**
     * Status bar colour captured in onCreate, so it can be put back when the network returns after
     * the ribbon recoloured the bar.
     */
    public int statusBarColor;
    public ViewModelType viewModel;
    /**
     * Set in onCreate when the restore looks like process death. finish then does nothing, and
     * isFinishingOrDead reports the activity as dead.
     */
    public boolean processDeathOccurred = false;
    public SupportHelper router;

    @Override
    public final void finish() {
        // Once process death is flagged, every finish call is dropped. isFinishingOrDead still
        // reports the activity as dead through the flag.
        if (!this.processDeathOccurred) {
            super.finish();
        }
    }

    public final NoInternetRibbon getNoInternetRibbon() {
        if (this.noInternetRibbon == null) {
            // The view is inflated without a parent, so it gets no layout params from one. The
            // next line sets them by hand: -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            View inflate = LayoutInflater.from(this).inflate(R.layout.no_internet_ribbon, (ViewGroup) null, false);
            inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            this.noInternetRibbon = new NoInternetRibbon(inflate);
        }
        return this.noInternetRibbon;
    }

    public abstract Class<ViewModelType> getViewModelClass();

    /** Whether the toolbar shows an up arrow; screens below the top of a tab say true. */
    public boolean shouldShowHomeUp() {
        return false;
    }

    @Override
    public boolean onDialogButton(CaristaDialogBuilder.DialogButton dialogButton, String str) {
        // The view model decides; its return says whether the press was handled.
        return this.viewModel.onDialogButton(dialogButton, str);
    }

    @Override
    public void onFirstResult(String str) {
        // The view model adds the key to its list of open dialogs; onSecondResult removes it
        // again.
        this.viewModel.onFirstResult(str);
    }

    @Override
    public void onSecondResult(String str) {
        this.viewModel.onSecondResult(str);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(this + ".onActivityResult requestCode=" + requestCode + ". resultCode=" + resultCode + ". data=" + intent);
        // The view model sees the result first; only results it does not handle reach the
        // superclass.
        if (!this.viewModel.onActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(this + " onBackPressed with stack size: " + this.navigationStack.size());
        // ControllerViewModel answers false by default, so default back finishes the screen and
        // removes it from the navigation stack.
        if (!this.viewModel.isBackHandled()) {
            super.onBackPressed();
            this.navigationStack.forget(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The superclass method installs the shared frame. The overrides below write into
        // contentContainer, which is still null here, so calling them at this point would throw.
        super.setContentView(R.layout.controller_activity);
        // Read before any network status change can recolour the bar.
        this.statusBarColor = getWindow().getStatusBarColor();
        this.viewModel = (ViewModelType) new ViewModelProvider(this).get(getViewModelClass());
        if (bundle != null && this.viewModel.isFreshStart) {
            Log.tagged("ControllerActivity", this + ": onCreate non-null saved instance with navigation stack size: " + this.navigationStack.size());
            if (this.navigationStack.size() == 0 && !AuthorizeActivity.isRunning) {
                this.processDeathOccurred = true;
            }
        }
        this.bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Screens below the top of a tab show an up arrow that goes back.
        if (this.toolbar != null && shouldShowHomeUp()) {
            this.toolbar.setNavigationIcon(R.drawable.ic_nav_up);
            this.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        // A null tint list makes the bottom bar draw its icons in their own colours.
        this.bottomNavigation.setItemIconTintList(null);
        Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            // Ordinals 0, 1 and 2 select the home, garage and more items; any other ordinal leaves
            // the selection as it is.
            int ordinal = currentTab.ordinal();
            if (ordinal == 0) {
                this.bottomNavigation.setSelectedItemId(R.id.nav_home);
            } else if (ordinal == 1) {
                this.bottomNavigation.setSelectedItemId(R.id.nav_garage);
            } else if (ordinal == 2) {
                this.bottomNavigation.setSelectedItemId(R.id.nav_more);
            }
        }
        // The listener is attached after the item was selected in code, so that selection does not
        // reach it.
        this.bottomNavigation.setOnItemSelectedListener(new ActivityEventHandler(this, 8));
        NavigationStack navigationStack = this.navigationStack;
        navigationStack.getClass();
        navigationStack.log.getClass();
        Tab tab = getCurrentTab();
        Log.tagged("Navigation", "Remember activity with tab: " + this + " " + tab);
        // Every created instance is appended at the newest end, including one flagged as process
        // death; back and onDestroy remove it again.
        navigationStack.activities.addLast(this);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.controller_content);
        this.contentContainer = viewGroup;
        viewGroup.removeAllViews();
        Log.d(this + ".onCreate");
        // On process death the session is still connected and the root intent started. The method
        // then returns before the view model is initialised or any observer is attached.
        if (this.processDeathOccurred) {
            this.session.connect();
            Log.tagged("ControllerActivity", "Possible Process death detected. Pop to root");
            startActivity(this.navigator.createRootIntent());
            return;
        }
        ViewModelType model = this.viewModel;
        Intent intent = getIntent();
        model.session.connect();
        // Clearing isFreshStart marks the view model as used, so a later recreation with a saved
        // bundle is not mistaken for process death.
        model.isFreshStart = false;
        // initFromIntent runs once per view model; after a configuration change the stored
        // hasContent is reused.
        if (!model.isSessionAttached) {
            model.hasContent = model.initFromIntent(intent, bundle);
            model.isSessionAttached = true;
        }
        // Opened from a push message's notification: the message shows in a dialog.
        com.velveria.carista.firebase.CaristaMessagingService.handlePushIntent(this, intent);
        if (model.hasContent) {
            // Example: forceUpdateWhenOlderThan of 840100 gives 840099 < 840100, so the dialog is
            // posted. With betaMode on, a betaVersion or prodVersion of 840100 posts it even under
            // a lower threshold. skipForcedUpdate or a null versionInfo suppresses it.
            VersionChecker.VersionInfo versionInfo = App.latestVersionInfo;
            // 840099 is the version code of this build
            if (versionInfo != null && !App.skipForcedUpdate && (840099 < versionInfo.forceUpdateWhenOlderThan || App.betaMode && (versionInfo.betaVersion > 840099 || versionInfo.prodVersion > 840099))) {
                int messageRes = App.betaMode ? R.string.forced_update_beta_msg : R.string.forced_update_msg;
                SingleLiveEvent<CaristaDialogBuilder> modalEvents = model.modalEvents;
                CaristaDialogBuilder dialog = new CaristaDialogBuilder(messageRes);
                dialog.setPositiveButton(R.string.update_action);
                // Not cancelable, so the user must press its button.
                dialog.setCancelable(false);
                // ControllerViewModel.onDialogButton matches this tag, opens the update URL and
                // finishes.
                dialog.logTag = "app_update";
                modalEvents.setEvent(dialog);
            }
        }
        // A view model that found nothing to show finishes the screen before any observers are
        // attached.
        if (!model.hasContent) {
            finish();
            return;
        }
        // Each observer is bound to this activity's lifecycle and is removed when it is destroyed.
        this.router.status.observe(this, new LiveDataObserver(this, 6));
        this.viewModel.dialogEvents.observe(this, new ActivityEventHandler(this, 0));
        this.viewModel.navigationEvents.observe(this, new ActivityEventHandler(this, 1));
        this.viewModel.activityResults.observe(this, new ActivityEventHandler(this, 2));
        this.viewModel.blockingEvents.observe(this, new ActivityEventHandler(this, 3));
        this.viewModel.finishEvents.observe(this, new ActivityEventHandler(this, 4));
        this.viewModel.modalEvents.observe(this, new ActivityEventHandler(this, 5));
        this.viewModel.errorModalEvents.observe(this, new ActivityEventHandler(this, 6));
        this.viewModel.toastEvents.observe(this, new ActivityEventHandler(this, 7));
        NetworkStatusManager appSharedPreferences = this.networkStatusSource;
        LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(getLifecycle());
        final NavigationHandler navigationHandler = new NavigationHandler(this, 3);
        appSharedPreferences.getClass();
        // Runs in the lifecycle coroutine scope, so the collection is cancelled when the activity
        // is destroyed.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsCollector(appSharedPreferences, navigationHandler, null));
    }

    @Override
    public void onDestroy() {
        Log.d(this + ".onDestroy, finishing=" + isFinishing() + " , processDeathOccurred=" + this.processDeathOccurred);
        // The session is released before the superclass tears the activity down.
        this.viewModel.disconnectSession();
        super.onDestroy();
        // Removes this instance whether it is finishing or only recreated; the new instance's
        // onCreate appends itself again.
        this.navigationStack.forget(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.viewModel.onNewIntentHook(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.viewModel.onPauseHook();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.viewModel.onActivityResumed();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Log.d(this + ".onSaveInstanceState");
        super.onSaveInstanceState(bundle);
        // The view model adds its own state after the superclass has filled the bundle.
        this.viewModel.saveState(bundle);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Subclass layouts go into the content container, so the toolbar and bottom navigation
        // stay. Valid only after onCreate has set the container.
        this.contentContainer.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResId, this.contentContainer);
    }

    @Override
    public void setContentView(View view) {
        this.contentContainer.removeAllViews();
        this.contentContainer.addView(view);
    }

    public boolean isConnectScreen() {
        return this.viewModel.isConnectScreen();
    }

    public final void startActivityForResultWithTab(int requestCode, Intent intent) {
        Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            // The next screen's getCurrentTab then returns the same tab; without a current tab no
            // extra is written and the next screen has none.
            intent.putExtra("tab_key", currentTab.ordinal());
        }
        NavigationStack navigationStack = this.navigationStack;
        navigationStack.getClass();
        Intrinsics.checkNotNullParameter(intent, "intent");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, requestCode);
    }

    public final void startActivityWithTab(Intent intent) {
        Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            intent.putExtra("tab_key", currentTab.ordinal());
        }
        NavigationStack navigationStack = this.navigationStack;
        navigationStack.getClass();
        Intrinsics.checkNotNullParameter(intent, "intent");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void onNetworkStatusChanged(NetworkStatusManager.Status networkStatus) {
        int ordinal = networkStatus.ordinal();
        // Ordinal 0 hides the ribbon and restores the saved colour. Ordinal 1 shows it and colours
        // the status bar. Any other ordinal throws.
        if (ordinal != 0) {
            if (ordinal == 1) {
                getNoInternetRibbon().show(this.contentContainer, 1);
                getWindow().setStatusBarColor(getResources().getColor(R.color.ux_focused_btns_bgr));
                return;
            }
            throw new IllegalArgumentException("Unknown network status: " + networkStatus);
        }
        getNoInternetRibbon().hide();
        getWindow().setStatusBarColor(this.statusBarColor);
    }

    public final boolean isFinishingOrDead() {
        // Also true after a process-death restore, even while the activity is not finishing.
        return isFinishing() || this.processDeathOccurred;
    }

    public boolean isBlockedByViewModel() {
        return this.viewModel.dismissBlocking();
    }

    public boolean checkBlocked(boolean canSkipProgramming) {
        return this.viewModel.dismissBlockingWith(false);
    }

    public <T extends ViewDataBinding> T setContentBinding(BindingInflater<T> bindingInflater) {
        ViewGroup contentContainer = this.contentContainer;
        contentContainer.removeAllViews();
        ViewDataBinding binding = bindingInflater.createBinding(getLayoutInflater(), contentContainer);
        // An inflater that does not attach to the parent leaves the root unattached; it goes into
        // the container here, so the content shows either way.
        if (binding.getRoot().getParent() == null) {
            contentContainer.addView(binding.getRoot());
        }
        // LiveData bound in the layout then updates only while this activity's lifecycle allows.
        binding.setLifecycleOwner(this);
        return (T) binding;
    }

    /** The same as setContentBinding, under the name the Kotlin screens use. */
    public <T extends ViewDataBinding> T inflateBinding(BindingInflater<T> bindingInflater) {
        return setContentBinding(bindingInflater);
    }

    /** Content from a binding inflated without a parent, e.g. {@code SomeBinding.inflate(inflater)}. */
    public ViewDataBinding bindContentView(Function1<LayoutInflater, ViewDataBinding> inflate) {
        // The root has no parent, so setContentView(View) below places it into the content
        // container.
        ViewDataBinding binding = inflate.invoke(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
        return binding;
    }

    public Tab getCurrentTab() {
        // -1 means no tab. Any other value indexes Tab.values(), so "tab_key" 1 gives
        // Tab.values()[1], and an out-of-range value throws ArrayIndexOutOfBoundsException.
        int intExtra = getIntent().getIntExtra("tab_key", -1);
        if (intExtra == -1) {
            return null;
        }
        return Tab.values()[intExtra];
    }

    public void navigateToTab(Intent intent, Tab tab) {
        final NavigationStack navigationStack = this.navigationStack;
        navigationStack.getClass();
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Finds whether any activity on the stack belongs to the target tab; iterator is set to
        // null when none does.
        Iterator<ControllerActivity<?>> iterator = navigationStack.activities.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                iterator = null;
                break;
            } else if (iterator.next().getCurrentTab() == tab) {
                break;
            }
        }
        if (iterator != null) {
            // For a different tab, the stack is walked from the newest activity. The walk stops at
            // the first activity in the target tab, or at the first whose view model refuses to
            // unblock; each activity that agrees is removed. The search above guarantees such an
            // activity exists, so the walk reaches it before the stack runs out.
            if (!tab.equals(getCurrentTab())) {
                final NavigationStack navigationStack2 = this.navigationStack;
                navigationStack2.getClass();
                Iterator<ControllerActivity<?>> descendingIterator = navigationStack2.activities.descendingIterator();
                navigationStack2.log.getClass();
                Log.tagged("Navigation", "forgetAndFinishUntilLastInTab: " + tab);
                while (true) {
                    final ControllerActivity<?> next = descendingIterator.next();
                    if ((next != null ? next.getCurrentTab() : null) == tab) {
                        return;
                    } else if (!next.isBlockedByViewModel()) {
                        navigationStack2.log.getClass();
                        Log.tagged("Navigation", "forgetAndFinishUntilLastInTab activity can't finish: " + next);
                        return;
                    } else {
                        navigationStack2.log.getClass();
                        Log.tagged("Navigation", "forgetAndFinishUntilLastInTab current activity with tab: " + next + " " + next.getCurrentTab());
                        descendingIterator.remove();
                        // Removed from the stack, with its transition animation turned off.
                        next.overridePendingTransition(0, 0);
                    }
                }
            }
            this.navigationStack.switchToTab(tab);
        } else if (tab.equals(Tab.GARAGE)) {
            int ordinal = this.networkStatusSource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    ModalDialog.NoInternetModalBuilder noInternetModalBuilder = new ModalDialog.NoInternetModalBuilder();
                    noInternetModalBuilder.addOkButton(new RetryAction(3));
                    ModalDialog build = noInternetModalBuilder.build();
                    app.vehicle.SingleLiveEventsKt.postEvent(this.viewModel.errorModalEvents, build);
                    return;
                }
                throw new IllegalStateException("Unknown network status");
            }
            intent.putExtra("tab_key", Tab.GARAGE.ordinal());
            this.navigationStack.getClass();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else if (tab.equals(Tab.HOME)) {
            Log.tagged("ControllerActivity", "Clicked on Home Tab while navigation does not contain Home Tab.");
            Intent intent2 = new Intent(this, MainActivity.class);
            // Home is not on the stack. CLEAR_TOP with SINGLE_TOP returns to an existing
            // MainActivity, or failing that ConnectActivity; when neither is found, it throws.
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (!navigateUpTo(intent2)) {
                Intent intent3 = new Intent(this, ConnectActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (!navigateUpTo(intent3)) {
                    throw new IllegalStateException("Could not find either Main or Connect activity when clicking Home tab.");
                }
                Log.tagged("ControllerActivity", "Found ConnectActivity while performing navigateUpTo.");
                overridePendingTransition(0, 0);
                return;
            }
            Log.tagged("ControllerActivity", "Found MainActivity while performing navigateUpTo.");
            overridePendingTransition(0, 0);
        } else {
            // Any other tab opens the given intent tagged with that tab.
            intent.putExtra("tab_key", tab.ordinal());
            this.navigationStack.getClass();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
        super.startActivityForResult(intent, requestCode, bundle);
        ViewModelType model = this.viewModel;
        // Marks the view model blocked while another activity handles the request;
        // onActivityResumed clears it when this screen resumes.
        model.isActivityBlocked = true;
        Log log = model.log;
        log.getClass();
        Log.d(model + ".onStartActivity(), blocked: " + model.isActivityBlocked);
    }

    /**
     * createBinding may attach the root to the container or not; setContentBinding adds an
     * unattached root itself.
     */
    public interface BindingInflater<T extends ViewDataBinding> {
        ViewDataBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);
    }
}
