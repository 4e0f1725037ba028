package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import billing.BillingProvider
import billing.OperationState
import billing.PricingItem
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import promo.RemoteConfig
import app.vehicle.postEvent

/**
 * The pricing screen: the plans that the store offers ([viewState]), the chosen plan's payment
 * sheet ([activityEvents]) and the purchase state from the billing service. Buying and restoring
 * run through the billing service; the paid features stay locked until it reports ownership.
 */
class PricingViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val intentCreator: IntentCreator,
    @JvmField val remoteConfig: RemoteConfig,
    @JvmField val appRepository: AppRepository
) : BaseViewModel(appSharedPreferences, session, log), OperationState.Fulfillable {

    @JvmField
    val billing: OperationState = BillingProvider.getInstance(App.appContext)

    /** The plans on offer; empty until the store answers. */
    @JvmField
    val viewState = MutableLiveData<List<PricingItem>>(emptyList())

    /** The plan whose payment sheet to show. */
    @JvmField
    val activityEvents = MutableLiveData<PricingItem>()

    /** The price line under the plans; null or empty hides it. */
    @JvmField
    val bindingEvents = MutableLiveData<String?>()

    @JvmField
    val selectedPricingItem = MutableLiveData<PricingItem?>()

    /** Set when the screen was opened to restore earlier purchases. */
    @JvmField
    var restoreRequested = false

    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean {
        restoreRequested = intent.getBooleanExtra("start_restore", false)
        billing.connect()
        return true
    }

    /** The store's items; null when they could not be loaded. */
    override fun onSkusLoaded(list: java.util.ArrayList<*>?) {
        if (list == null) {
            showMessage(R.string.purchase_activity_offline)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val items = list.filterIsInstance<PricingItem>()
        viewState.postValue(items)
        if (items.isEmpty()) {
            showMessage(R.string.purchase_activity_no_skus)
        }
    }

    /** A plan was tapped: its payment sheet opens. */
    fun selectPlan(item: PricingItem) {
        selectedPricingItem.value = item
        activityEvents.value = item
    }

    fun showMessage(messageRes: Int) {
        toastEvents.postEvent(ControllerViewModel.UiMessage(messageRes))
    }

    fun isPremium(): Boolean = billing.state.value?.premium == true
}
