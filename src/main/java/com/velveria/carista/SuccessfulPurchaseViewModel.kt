/*
 * Supplies the title and message of the purchase confirmation as one PurchaseContent through
 * purchaseState. Both texts come from string resources through ResourceManager when the view model
 * is initialised. Initialisation reads nothing from the intent and always reports success.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.vehicle.AppSharedPreferences
import app.vehicle.ResourceManager
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log

/**
 * The thank-you screen after a purchase; its button closes it.
 */
class SuccessfulPurchaseViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val resources: ResourceManager
) : ControllerViewModel(appSharedPreferences, session, log) {

    /**
     * Title and message are published together, so an observer receives both in one update.
     */
    class PurchaseContent(@JvmField val title: String, @JvmField val message: String)

    @JvmField
    val purchaseState = MutableLiveData<PurchaseContent>()

    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean {
        purchaseState.value = PurchaseContent(
            resources.getString(R.string.purchase_successful_title),
            resources.getString(R.string.purchase_successful_message)
        )
        return true
    }
}
