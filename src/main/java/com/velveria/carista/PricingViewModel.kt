/*
 * Drives the pricing screen from the store through Adapty and the billing service. initFromIntent
 * connects billing, starts observing purchaseState and, when asked, restores purchases.
 * paywallLoader fetches a paywall's products, remembers each by product id and converts them with
 * toPricingItem into the PricingItems that onSkusLoaded posts to viewState. Tapping a plan sets
 * the selected item and opens its sheet, and purchase then looks the plan's product up in the
 * remembered map, so only plans that came from a load can be bought. onCleared removes the
 * observer that initFromIntent registered.
 */
package com.velveria.carista

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import billing.AdaptyBillingService
import billing.BillingController
import billing.BillingProvider
import billing.OperationState
import billing.PricingItem
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import promo.RemoteConfig
import app.vehicle.postEvent
import billing.PaywallLoader
import billing.SkuDescriptor
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.utils.AdaptyResult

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

    /**
     * The purchase flow's state (restore, purchase); its observer (LiveDataObserver 11) loads the
     * paywall of the adapter's placement once billing is ready and no restore runs.
     */
    @JvmField
    val purchaseState = BillingController()
    /**
     * One observer instance is kept so that onCleared removes exactly the one registered in
     * initFromIntent.
     */
    private val purchaseStateObserver = app.continuations.LiveDataObserver(this, 11)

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

    /** Set while the restore of earlier purchases runs; an owned purchase then confirms it. */
    @JvmField
    var restoring = false

    /** The same flag, under the name the restore's end (DispatchRunnable) clears. */
    var restoringPurchases: Boolean
        get() = restoring
        set(value) {
            restoring = value
        }

    /**
     * Loads the products of the paywall that the store offers for the adapter, and hands them to
     * the target as PricingItems (null when they could not be loaded).
     */
    @JvmField
    val paywallLoader = PaywallLoader { paywall, target ->
        Adapty.getPaywallProducts(paywall) { result ->
            if (result is AdaptyResult.Success) {
                // Products are stored before the items are handed on, so any plan the screen shows
                // can already be found by purchase.
                result.value.forEach { products[it.vendorProductId] = it }
                target.onSkusLoaded(ArrayList(result.value.map { it.toPricingItem() }))
            } else {
                // Any failed result hands on null, which onSkusLoaded turns into the offline
                // message.
                target.onSkusLoaded(null)
            }
        }
    }

    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean {
        restoreRequested = intent.getBooleanExtra("start_restore", false)
        // restoring is set before the observer is attached, so it already holds its value when the
        // first purchase state arrives.
        restoring = restoreRequested
        billing.connect()
        // observeForever has no lifecycle to end it; the observer stays until onCleared removes
        // it.
        purchaseState.state.observeForever(purchaseStateObserver)
        if (restoreRequested) {
            restorePurchases()
        }
        return true
    }

    /**
     * Restores the store account's purchases (the More tab's "restore purchases"): the outcome
     * reaches the screen through [purchaseState], then the restore ends.
     */
    private fun restorePurchases() {
        // The screen first sees RESTORE_INITIATED; the callback below replaces it with the
        // outcome.
        purchaseState.updateState(OperationState.OperationPhase.READY, OperationState.PurchaseStatus.RESTORE_INITIATED)
        Adapty.restorePurchases { result ->
            val status = when {
                // Any failed result is a restore failure; a success counts as OWNED only when the
                // profile's ownership says so, otherwise the restore finished without ownership.
                result !is AdaptyResult.Success -> OperationState.PurchaseStatus.RESTORE_FAILURE
                AdaptyBillingService.getOwnership((result as AdaptyResult.Success<com.adapty.models.AdaptyProfile>).value).first == OperationState.Ownership.OWNED ->
                    OperationState.PurchaseStatus.OWNED
                else -> OperationState.PurchaseStatus.RESTORE_FINISHED_NOT_OWNED
            }
            purchaseState.updateState(OperationState.OperationPhase.READY, status)
            Log.d("Restoring purchases finished")
            // The flag is cleared after the outcome is published and before the rows are redrawn,
            // so the redraw already sees the restore as over.
            restoringPurchases = false
            refreshState()
        }
    }

    override fun onCleared() {
        purchaseState.state.removeObserver(purchaseStateObserver)
        super.onCleared()
    }

    /** The store's items; null when they could not be loaded. */
    override fun onSkusLoaded(list: java.util.ArrayList<*>?) {
        // On null, viewState keeps its previous list (empty at first) and only the offline message
        // appears.
        if (list == null) {
            showMessage(R.string.purchase_activity_offline)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val items = list.filterIsInstance<PricingItem>()
        // postValue allows a call from the store callback's thread; observers get the list on the
        // main thread.
        viewState.postValue(items)
        if (items.isEmpty()) {
            // An empty list is still posted, so the screen clears its rows, and the message tells
            // why.
            showMessage(R.string.purchase_activity_no_skus)
        }
    }

    /** The store products of the loaded plans, by product id (see [purchase]). */
    private val products = HashMap<String, AdaptyPaywallProduct>()

    /**
     * Buys the plan chosen on its payment sheet. An owned purchase reaches the screen through the
     * billing state; a failed one opens the purchase-failed screen.
     */
    fun purchase(activity: Activity, item: PricingItem) {
        // A plan that never came from a load has no product, e.g. after a failed load, and gets
        // the no-plans message.
        val product = products[item.sku.id]
        if (product == null) {
            showMessage(R.string.purchase_activity_no_skus)
            return
        }
        // Only an error is handled here: the failed screen is started for request 10000, and a
        // success is left to the billing state.
        Adapty.makePurchase(activity, product) { result ->
            if (result is AdaptyResult.Error) {
                Log.d("Purchase of " + item.sku.id + " failed: " + result.error)
                activityResults.setEvent(ControllerViewModel.StartActivityEvent(10000,
                    Intent(App.context, PurchaseFailedActivity::class.java)))
            }
        }
    }

    /** A plan was tapped: its payment sheet opens. */
    fun selectPlan(item: PricingItem) {
        // The selection is set before the event, so the sheet finds it already set when it opens.
        selectedPricingItem.value = item
        activityEvents.value = item
    }

    fun showMessage(messageRes: Int) {
        toastEvents.postEvent(ControllerViewModel.UiMessage(messageRes))
    }

    fun isPremium(): Boolean = billing.state.value?.premium == true

    /** The billing state changed: the plans are shown again, so that each row reflects it. */
    fun refreshState() {
        // Assigning the same list again makes LiveData notify its observers, which redraw each row
        // without a new load.
        viewState.value = viewState.value
    }

    /**
     * The "get now" button of the adapter offer: opens the adapter shop link and logs the tap with
     * the last known adapter name. The binding passes the screen's Context, which is not needed here.
     */
    @JvmField
    val purchaseFlow = app.vehicle.GuardedCommand(25, { true }, app.vehicle.GuardAction<Any?> {
        navigationEvents.setEvent(ControllerViewModel.NavigationEvent(
            intentCreator.createIntent(App.appContext.getString(R.string.url_buy_hardware)), false))
        App.ANALYTICS.logEvent("pricing_get_now_taps",
            Analytics.EventParams().putString("adapter_name", App.adapterManager.getLastKnownNameForTracking()))
    })
}

/**
 * A store product as a plan: a product with a subscription period is a subscription (its period
 * as an ISO 8601 duration, e.g. P1M), any other is bought once.
 */
private fun AdaptyPaywallProduct.toPricingItem(): PricingItem {
    // A product without subscription details has no period and becomes a lifetime sku.
    val period = subscriptionDetails?.subscriptionPeriod
    val sku = if (period == null) SkuDescriptor.lifetime(vendorProductId)
    else SkuDescriptor.subscription(R.string.empty, vendorProductId)
    // E.g. 3 units of MONTH give P3M and 1 of YEAR gives P1Y; any other unit adds no letter.
    val isoPeriod = period?.let {
        "P" + it.numberOfUnits + when (it.unit) {
            AdaptyPeriodUnit.DAY -> "D"
            AdaptyPeriodUnit.WEEK -> "W"
            AdaptyPeriodUnit.MONTH -> "M"
            AdaptyPeriodUnit.YEAR -> "Y"
            else -> ""
        }
    }
    // The amount in millionths as a Long: 4.99 becomes 4990000, and digits beyond the sixth
    // decimal are cut off.
    return PricingItem(sku, localizedTitle, isoPeriod, price.localizedString,
        price.amount.movePointRight(6).toLong(), price.currencyCode)
}
