/*
 * Binds the form layout to its view model and forwards two kinds of edit by hand: the phone input
 * from two text fields and the place-search selection. Every edit writes the new value into the
 * view model and then calls onFieldChanged, so the view model re-evaluates the form from its
 * current values. Dismiss events and the Back button both end the screen through
 * finishWithResult(false).
 */
package com.velveria.carista

import android.os.Bundle
import android.text.Editable
import android.widget.TextView
import app.vehicle.TextChangeListener
import com.velveria.carista.ui.AddressTextComponent
import androidx.databinding.DataBindingUtil
import app.continuations.HiltComponentActivityBaseB
import app.databinding.AdditionalAccountInfoBinding
import app.vehicle.Consumer

/**
 * Asks a signed-in user for the contact details the account lacks: phone number, address and,
 * when the stored ones are not valid, first and last name. The screen finishes with the
 * "updated" extra.
 */
class AdditionalAccountInfoActivity : HiltComponentActivityBaseB<AdditionalAccountInfoViewModel>() {

    lateinit var binding: AdditionalAccountInfoBinding

    override fun getViewModelClass() = AdditionalAccountInfoViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base onCreate may already have started finishing the screen; in that case no layout
        // is set up.
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<AdditionalAccountInfoBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.additional_account_info_activity, parent, false)
        }
        binding.setViewModel(viewModel)
        viewModel.dismissEvent.observe(this, Consumer<Unit> { viewModel.finishWithResult(false) })
        // The phone codes fill the code picker; the phone and the address picked in the place search go to the view model.
        viewModel.phoneCodes.observe(this) { binding.phoneView.setCodes(it) }
        // One listener serves both the code picker's text and the number field, so a change to
        // either part rebuilds the full value from phoneView.value.
        val phoneChanged = object : TextChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.phoneNumber.value = binding.phoneView.value
                viewModel.onFieldChanged()
            }
        }
        binding.phoneView.codeView.findViewById<TextView>(R.id.auto_complete_text_view).addTextChangedListener(phoneChanged)
        binding.phoneView.phoneView.editText.addTextChangedListener(phoneChanged)
        // Only a place picked from the search results becomes Valid, with its place id and
        // country; typed text becomes Invalid but keeps the text.
        binding.addressView.onAddressSelected = { selection ->
            viewModel.address.value = if (selection is AddressTextComponent.AddressSelection.PlaceAddress)
                AddressTextComponent.Address.Valid(selection.placeId, selection.country, selection.text)
            else AddressTextComponent.Address.Invalid(selection.text)
            viewModel.onFieldChanged()
        }
    }

    override fun onBackPressed() {
        // Leaving without saving reports that nothing changed.
        viewModel.finishWithResult(false)
    }
}
