/*
 * Holds the state of a text edit screen as live data: initFromIntent fills text, hint, title and
 * validator from the intent's parameters, with empty strings and an accept-all validator where
 * they are missing, and records whether the starting text is valid. Two TextEditObserver
 * instances, one on the inherited state and one on the text, are registered forever at
 * construction and removed in onCleared.
 */
package com.velveria.carista

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.continuations.TextEditObserver
import app.vehicle.AppSharedPreferences
import app.vehicle.FieldState
import app.vehicle.IntentCreator
import billing.BillingViewModel
import billing.OperationState
import com.velveria.carista.service.Session
import com.velveria.carista.util.Log

class TextEditViewModel(
    appSharedPreferences: AppSharedPreferences,
    session: Session,
    log: Log,
    billing: OperationState,
    intentCreator: IntentCreator
) : BillingViewModel(appSharedPreferences, session, log, billing, intentCreator) {
    val text = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val validator = MutableLiveData<FieldState>()
    val isEnabled = MutableLiveData<Boolean>()
    val hint = MutableLiveData<String>()
    val isValid = MutableLiveData<Boolean>()

    /** The one text edit (a TPMS sensor id written to the vehicle) is a paid action: saving needs a subscription. */
    val requiresSubscription = true

    /**
     * Stays -1 until initFromIntent copies the record id from the parameters.
     */
    private var recordId = -1L
    private var isMultiline = false

    /** The record id from the parameters; the result carries it back with the edited text. */
    val resultKey: Long
        get() = recordId

    /**
     * Used when the parameters carry no validator, so every input, the empty string included,
     * counts as valid.
     */
    private class AcceptAllValidator : FieldState {
        override fun validate(input: String): FieldState.ConnectionState =
            FieldState.ConnectionState.ConnectionStateRequest.VALID
    }

    override fun initFromIntent(intent: Intent, savedInstanceState: Bundle?): Boolean {
        val parameters = intent.getSerializableExtra("parameters")
                as TextEditActivity.Parameters
        text.value = parameters.text ?: ""
        hint.value = parameters.hint ?: ""
        title.value = parameters.title
        validator.value = parameters.validator ?: AcceptAllValidator()
        isValid.value =
            (validator.value!!).validate(text.value!!) == FieldState.ConnectionState.ConnectionStateRequest.VALID
        recordId = parameters.recordId
        isMultiline = parameters.isMultiline
        // Runs the state observer once against the current state; stateLiveData must already hold
        // a value, or the !! throws.
        sourceObserver.onChanged(stateLiveData.value!!)
        return true
    }

    override fun onCleared() {
        super.onCleared()
        stateLiveData.removeObserver(sourceObserver)
        text.removeObserver(textObserver)
    }

    private val sourceObserver = TextEditObserver(this, 0)

    private val textObserver = TextEditObserver(this, 1)

    /**
     * Kotlin runs initializers in declaration order, so this block sees both observers already
     * built; placed above them it would register null. Forever observers are tied to no lifecycle,
     * which is why onCleared removes them.
     */
    init {
        stateLiveData.observeForever(sourceObserver)
        text.observeForever(textObserver)
    }

}
