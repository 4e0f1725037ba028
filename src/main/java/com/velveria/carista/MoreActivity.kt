/*
 * Builds the "more" menu screen: it inflates a data-bound layout, gives it the view model, and
 * wires most menu rows to a MoreMenuClickListener with its own integer code. The avatar and the
 * settings row start navigation themselves. The view model drives the screen through LiveData:
 * unread messages toggle an indicator, and user info binds the avatar and reveals the menu
 * container. onResume asks for user info each time the screen returns, which feeds that observer.
 * A companion-held pendingRequest, set from outside, decides whether the settings row appears.
 */
package com.velveria.carista

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import billing.BillingProvider
import app.vehicle.BetaEligibility
import app.databinding.MoreActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.continuations.MoreMenuClickListener
import app.continuations.HiltInjectedMoreActivity
import app.vehicle.postEvent

class MoreActivity : HiltInjectedMoreActivity<MoreActivityViewModel>() {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MoreActivityBinding

    override fun getViewModelClass() = MoreActivityViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation has to come first, because every view lookup and listener below goes through
        // binding.
        binding = inflateBinding<MoreActivityBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.more_activity, parent, false)
        }
        binding.moreActivityViewModel = viewModel

        binding.avatarView.setupTouchResponse {
            // The tap posts a navigation event for the account intent to the view model instead of
            // calling startActivity here.
            viewModel.navigationEvents.postEvent(ControllerViewModel.NavigationEvent(viewModel.intentCreator.accountIntent(), false))
        }
        BillingProvider.getInstance(this)
        binding.sharingItem.visibility = View.VISIBLE
        binding.sharingItem.setOnClickListener(MoreMenuClickListener(this, 1))
        // pendingRequest is read once, at creation; when it is null the settings row keeps its
        // layout visibility and gets no listener, and setting it later does not change a screen
        // that already exists.
        pendingRequest?.let { request ->
            binding.settingsItem.visibility = View.VISIBLE
            binding.settingsItem.setOnClickListener {
                startActivity(viewModel.intentCreator.newBetaIntent(request))
            }
        }
        binding.carsItem.setOnClickListener(MoreMenuClickListener(this, 2))

        viewModel.unreadMessages.observe(this) { hasNewMessages ->
            val indicator = binding.customerServiceItem.findViewById<View>(R.id.customer_service_response_indicator)
            indicator.isVisible = hasNewMessages
        }
        binding.accountItem.setOnClickListener(MoreMenuClickListener(this, 3))
        binding.aboutItem.setOnClickListener(MoreMenuClickListener(this, 4))
        binding.premiumItem.setOnClickListener(MoreMenuClickListener(this, 5))
        binding.updatesItem.setOnClickListener(MoreMenuClickListener(this, 6))
        binding.signOutItem.setOnClickListener(MoreMenuClickListener(this, 7))
        binding.garageItem.setOnClickListener(MoreMenuClickListener(this, 8))
        // Each row has a distinct code from 0 to 8, and the profile row takes 0.
        binding.profileItem.setOnClickListener(MoreMenuClickListener(this, 0))
        binding.versionLabel.text = getString(R.string.app_version, "8.4")

        viewModel.vehicleNameEvents.observe(this) {
            viewModel.handleVehicleName(it.value, null)
        }
        viewModel.userInfo.observe(this) {
            val avatar = it.value.avatar
            binding.avatarView.bindData(avatar)
            // User info arriving is the usual way the menu becomes visible; the delayed check
            // below covers the case where it never arrives.
            binding.menuContainer.visibility = View.VISIBLE
        }

        // safety net: show the menu even if no avatar arrived
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            // The coroutine runs in the lifecycle scope, so it is cancelled if the activity is
            // destroyed within the 1000 ms; otherwise the menu is visible at most one second after
            // creation.
            delay(1000)
            if (binding.menuContainer.visibility != View.VISIBLE) {
                binding.menuContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so the avatar refreshes after returning from
        // another screen.
        viewModel.loadUserInfo()
    }

    override fun shouldShowHomeUp() = true

    companion object {
        /**
         * Lives in the companion, so one value is shared by every MoreActivity instance.
         */
        var pendingRequest: BetaEligibility.BetaParams? = null
    }
}
