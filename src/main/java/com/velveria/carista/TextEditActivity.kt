/*
 * Hosts a text editor bound to TextEditViewModel. Parameters come in and a Result goes out. Both
 * are Serializable so they can travel in intent extras. The record id passes through unchanged,
 * letting a caller map the text back to its item; the TPMS screen uses it as a sensor's list
 * index. The layout is not inflated when the activity is already finishing.
 */
package com.velveria.carista

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.continuations.TextEditActivityBase
import app.databinding.TextEditBinding
import app.vehicle.FieldState
import java.io.Serializable

/**
 * Edits one text value (a vehicle name, a TPMS sensor id ...) and returns it as a [Result] in
 * the "result" extra.
 */
class TextEditActivity : TextEditActivityBase<TextEditViewModel>() {

    /**
     * What to edit, passed in the "parameters" extra: [recordId] comes back in the result so the
     * caller knows which record the text belongs to; [validator] checks the text (none accepts
     * any text).
     */
    class Parameters @JvmOverloads constructor(
        val recordId: Long,
        val title: String?,
        val hint: String?,
        val text: String?,
        val validator: FieldState?,
        val isMultiline: Boolean = false
    ) : Serializable

    /** The edited text of the record that the parameters named. */
    class Result(val recordId: Long, val text: String) : Serializable

    /**
     * Left uninitialised when onCreate returns early.
     */
    lateinit var binding: TextEditBinding

    override fun getViewModelClass() = TextEditViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<TextEditBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.text_edit_activity, parent, false)
        }
        binding.setViewModel(viewModel)
    }
}
