/*
 * A settings view model that needs nothing from the intent that opens it. It hands preferences,
 * session and log on to ControllerViewModel and keeps the one IntentCreator under two names,
 * intentCreator and context, which are the same object.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import app.vehicle.AppSharedPreferences
import app.vehicle.IntentCreator
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log

/**
 * The app language list. Choosing a language (OptionClickListener) stores and applies it, then
 * returns to the Home tab so every screen is built again in the new language.
 */
class LanguageSettingsViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    @JvmField val intentCreator: IntentCreator
) : ControllerViewModel(appSharedPreferences, session, log) {

    /** The intents for the way back to Home. */
    @JvmField
    val context: IntentCreator = intentCreator

    /**
     * Always true, so the screen opens with any intent and any saved state, including none.
     */
    override fun initFromIntent(intent: Intent, state: Bundle?): Boolean = true
}
