/*
 * Builds the Home screen from its view model: two buttons with click listeners, a looping feature
 * carousel, an optional remote-config banner and the notification-permission request. The view
 * model signals through permissionGranted when to ask, and the launcher reports back to it with
 * REQUEST_INTENT and RESULT_OK. initialize runs on the view model's IO context in the lifecycle
 * scope, so it is cancelled with the activity; showWhatsNew is called right after launching it and
 * does not wait for it. createIntent and wrapIntent build intents that open Home, optionally with
 * another screen on top.
 */
package com.velveria.carista

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.continuations.ConnectActivityClickListener
import app.continuations.HiltInjectedComponentActivity
import app.continuations.NavigationHandler
import app.modal.CarouselAdapter
import app.modal.InfinitePagerScrollListener
import app.modal.ValueCallbackHolder
import app.databinding.ConnectBinding
import app.vehicle.Consumer
import app.vehicle.ResourceManager
import app.vehicle.PermissionPreferences
import kotlinx.coroutines.launch
import navigation.Tab
import promo.RemoteConfig

/**
 * The Home tab: the terms-and-conditions check, "what's new", and the button that reads the
 * connected vehicle's id.
 */
class ConnectActivity : HiltInjectedComponentActivity<ConnectViewModel>() {

    lateinit var host: ResourceManager
    lateinit var permission: PermissionPreferences
    lateinit var remoteConfig: RemoteConfig
    lateinit var binding: ConnectBinding

    /** Set by the connection observer before it refreshes the status bar. */
    @JvmField
    var connected = false

    /** Whatever the user answers, the vehicle read goes on (see ConnectViewModel.onActivityResult). */
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.onActivityResult(ConnectViewModel.REQUEST_INTENT, RESULT_OK, null)
        }

    override fun getViewModelClass() = ConnectViewModel::class.java

    /** Home is the Home tab whatever tab its intent carries. */
    override fun getCurrentTab() = Tab.HOME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base finishes the screen, or relaunches the app after a process death, without
        // setting up any content.
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<ConnectBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.connect_activity, parent, false)
        }
        binding.setViewModel(viewModel)
        binding.primaryButton.setOnClickListener(ConnectActivityClickListener(this, 1))
        binding.secondaryButton.setOnClickListener(ConnectActivityClickListener(this, 0))
        // The feature carousel: a tapped feature opens its details (NavigationHandler kind 5).
        binding.pager.adapter = CarouselAdapter(ConnectViewModel.carouselItems, ValueCallbackHolder(NavigationHandler(viewModel, 5)))
        // Endless: the copies at the ends jump to their features; it opens on the first feature, after the two copies.
        binding.pager.registerOnPageChangeCallback(InfinitePagerScrollListener(binding.pager, ConnectViewModel.carouselItems.size))
        // Without animation, so the first frame already shows the first real feature rather than
        // scrolling to it.
        binding.pager.setCurrentItem(2, false)

        viewModel.permissionGranted.observe(this, Consumer<Void?> {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        })
        // ctaEnabled controls only the primary button; the secondary button is not tied to it
        // here.
        viewModel.ctaEnabled.observe(this) { binding.primaryButton.isEnabled = it }
        // The promo banner shows when the remote config sets one, bound by its presenter.
        val bannerSet = remoteConfig.getLocalizedString("bannerTitle").isNotEmpty()
        binding.bannerView.visibility = if (bannerSet) View.VISIBLE else View.GONE
        // Bound with the account's last known name for tracking; when no title is set, the banner
        // is hidden and never bound.
        if (bannerSet) remoteConfig.presenter.bind(binding.bannerView, 1, App.account.lastKnownNameForTracking)

        // The coroutine runs initialize off the main thread through ioContext, and lifecycleScope
        // cancels it when the activity is destroyed.
        lifecycleScope.launch(viewModel.ioContext) { viewModel.initialize() }
        viewModel.showWhatsNew()
    }

    companion object {
        /**
         * The Home screen. [startActivity], when given, is opened on top of it (for example the
         * restore screen); [clearTask] makes it the root of a fresh task.
         */
        @JvmStatic
        fun createIntent(context: Context, startActivity: Intent?, clearTask: Boolean): Intent {
            val intent = Intent(context, ConnectActivity::class.java)
            intent.putExtra("tab_key", Tab.HOME.ordinal)
            if (startActivity != null) {
                // The nested intent travels as a Parcelable extra; with null nothing is added, so
                // only Home opens.
                intent.putExtra(ConnectViewModel.START_ACTIVITY_EXTRA, startActivity)
            }
            if (clearTask) {
                // Assignment replaces any flags the intent had. Both flags are needed, because
                // CLEAR_TASK takes effect only together with NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            return intent
        }

        /** The Home screen that opens [intent] on top of itself. */
        @JvmStatic
        fun wrapIntent(context: Context, intent: Intent, clearTask: Boolean): Intent =
            createIntent(context, intent, clearTask)
    }
}
