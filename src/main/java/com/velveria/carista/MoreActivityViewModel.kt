/*
 * The More tab's view model. It exposes the user's avatar data, the unread support flag taken from
 * the support helper's status, and the current vehicle's name. loadUserInfo runs LoadUserInfoJob
 * on the I/O context inside viewModelScope, which fills userInfo. handleVehicleName sets the name
 * the garage entry shows.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.service.HistoryState
import app.service.SupportHelper
import app.storage.LocalStorage
import app.vehicle.AppRepository
import app.vehicle.AppSharedPreferences
import app.vehicle.ConsumableValue
import app.vehicle.IntentCreator
import com.velveria.carista.service.Session
import com.velveria.carista.ui.AvatarView
import com.velveria.carista.util.Log
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The More tab: the signed-in user's avatar and name, the unread-support-messages dot and the
 * menu entries (see MoreMenuClickListener).
 */
class MoreActivityViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val appRepository: AppRepository,
    @JvmField val avatarRepository: LocalStorage,
    @JvmField val intentCreator: IntentCreator,
    @JvmField val ioContext: CoroutineContext,
    @JvmField val supportHelper: SupportHelper
) : BaseViewModel(appSharedPreferences, session, log) {

    /** What the avatar shows. */
    class UserInfo(val avatar: AvatarView.Data)

    /**
     * Wrapped in ConsumableValue so that each value published is taken once.
     */
    @JvmField
    val userInfo = MutableLiveData<ConsumableValue<UserInfo>>()

    /** True while support has answered and the user has not read it yet. */
    @JvmField
    val unreadMessages: LiveData<Boolean> = supportHelper.status.map { it == HistoryState.NEW_MESSAGES }

    /** The current vehicle's name, for the garage entry. */
    @JvmField
    val vehicleNameEvents = MutableLiveData<ConsumableValue<String?>>()
    @JvmField
    val vehicleName = MutableLiveData<String?>()

    /**
     * Always true; the tab needs nothing from its intent.
     */
    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean = true

    /** Reloads the user (name and avatar) in the background. */
    fun loadUserInfo() {
        // Launched in viewModelScope, so the job is cancelled when the view model is cleared.
        viewModelScope.launch(ioContext) { LoadUserInfoJob(this@MoreActivityViewModel).run() }
    }

    /** Shows the vehicle's name, or nothing when [name] is null, as [fallback] says. */
    fun handleVehicleName(name: String?, fallback: String?) {
        // For example, a null name with fallback "My car" shows "My car"; when both are null, the
        // name is cleared.
        vehicleName.value = name ?: fallback
    }
}
