/*
 * Builds the failed-purchase screen's content once from string resources and answers the button
 * with an activity result that carries try_again.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import app.vehicle.GuardedCommand
import androidx.lifecycle.MutableLiveData
import app.vehicle.GuardAction
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import app.vehicle.ResourceManager
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log
import app.vehicle.postEvent

/**
 * Shown when the store refused a purchase. Its button goes back to the pricing screen, which
 * started it for a result (request 10000), so the user can try again.
 */
class PurchaseFailedViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val resources: ResourceManager,
    @JvmField val intentCreator: IntentCreator
) : ControllerViewModel(appSharedPreferences, session, log) {

    class PurchaseFailedItem(@JvmField val icon: Int, @JvmField val text: String)

    class PurchaseFailedState(
        @JvmField val animation: Int,
        @JvmField val title: String,
        @JvmField val body: String,
        @JvmField val buttonText: String,
        @JvmField val items: List<PurchaseFailedItem>
    )

    @JvmField
    val state = MutableLiveData<PurchaseFailedState>()

    override fun initFromIntent(intent: Intent, savedState: Bundle?): Boolean {
        /**
         * The content is fixed: one warning row saying the user was not charged. Nothing in the
         * intent is read, and the screen always starts.
         */
        state.value = PurchaseFailedState(
            R.raw.information,
            resources.getString(R.string.purchase_failed_title),
            resources.getString(R.string.purchase_failed_message),
            resources.getString(R.string.try_again),
            listOf(PurchaseFailedItem(R.drawable.ic_warning, resources.getString(R.string.purchase_failed_not_charged)))
        )
        return true
    }

    /** The button's command, read by the layout; it always runs [tryAgain]. */
    @JvmField
    val tryAgainListener = GuardedCommand(25, { true }, GuardAction<Any?> { tryAgain() })

    /** The button: back to pricing with "try again" as the result. */
    fun tryAgain() {
        // An empty Intent with only try_again set to true becomes the result data.
        val data = Intent().putExtra("try_again", true)
        // Sent as a blocking event that carries the result data for the screen to return.
        blockingEvents.postEvent(ControllerViewModel.ActivityResultEvent.of(data))
    }
}
