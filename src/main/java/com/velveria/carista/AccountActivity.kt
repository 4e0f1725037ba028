/*
 * Connects the account screen to an AccountViewModel in both directions. Edits to the name, phone
 * and address views are forwarded to the view model, and each State it emits is written back into
 * the views by showState. Buttons get click listeners that select their action by a number. A
 * picked avatar image is decoded and scaled on the IO dispatcher, then handed to the view model on
 * the main thread.
 */
package com.velveria.carista

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.widget.TextView
import app.vehicle.TextChangeListener
import com.velveria.carista.ui.AddressTextComponent
import androidx.databinding.DataBindingUtil
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import app.clicks.ActionClickListener
import app.continuations.AccountClickListener
import app.continuations.HiltInjectedAccountActivity
import app.databinding.AccountBinding
import app.vehicle.Consumer
import com.velveria.carista.ui.CaristaEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountActivity : HiltInjectedAccountActivity<AccountViewModel>() {

  lateinit var binding: AccountBinding

  override fun getViewModelClass(): Class<AccountViewModel> = AccountViewModel::class.java

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When the activity is already finishing, setup stops here and binding is never assigned.
    if (isFinishingOrDead) {
      return
    }
    binding = inflateBinding<AccountBinding> { inflater, parent -> DataBindingUtil.inflate(inflater, R.layout.account_activity, parent, false) }
    binding.root.isSaveFromParentEnabled = false
    binding.setViewModel(viewModel)
    // The observer is added only after binding and the view model are set, because showState reads
    // binding.
    viewModel.state.observe(this, Consumer<AccountViewModel.State> { showState(it) })

    // Forward edits of the name fields to the view model
    CaristaEditText.addAttrChangeListener(binding.firstNameEdit) { onNamesEdited() }
    CaristaEditText.addAttrChangeListener(binding.lastNameEdit) { onNamesEdited() }

    // Edits of the phone and an address picked in the place search go to the view model.
    val phoneChanged = object : TextChangeListener() {
      override fun afterTextChanged(s: Editable?) = viewModel.onPhoneChanged(binding.phoneNumberComponent.value)
    }
    // The same listener watches both the code view and the number view, so an edit in either sends
    // the whole current value of the phone component.
    binding.phoneNumberComponent.codeView.findViewById<TextView>(R.id.auto_complete_text_view).addTextChangedListener(phoneChanged)
    binding.phoneNumberComponent.phoneView.editText.addTextChangedListener(phoneChanged)
    // Only place-search selections reach the view model; any other selection is ignored here.
    binding.addressComponent.onAddressSelected = { if (it is AddressTextComponent.AddressSelection.PlaceAddress) viewModel.onAddressPicked(it) }

    binding.saveButton.setOnClickListener(ActionClickListener(1, binding, this))
    binding.logoutButton.setOnClickListener(AccountClickListener(this, 0))
    binding.deleteAccountButton.setOnClickListener(AccountClickListener(this, 1))
    binding.changePasswordButton.setOnClickListener(AccountClickListener(this, 2))
    binding.avatarView.setOnClickListener(AccountClickListener(this, 3))
  }

  private fun onNamesEdited() {
    viewModel.onNamesChanged(
      CaristaEditText.getTextOf(binding.firstNameEdit),
      CaristaEditText.getTextOf(binding.lastNameEdit)
    )
  }

  /**
   * Runs for each emitted State and overwrites the views with its values. When contactDetails is
   * null, the phone and address views are only hidden and their contents are left as they were.
   */
  private fun showState(state: AccountViewModel.State) {
    CaristaEditText.setTextIfChanged(binding.firstNameEdit, state.firstName)
    CaristaEditText.setTextIfChanged(binding.lastNameEdit, state.lastName)
    CaristaEditText.setTextIfChanged(binding.emailEdit, state.email)
    binding.firstNameEdit.setState(state.firstNameState)
    binding.lastNameEdit.setState(state.lastNameState)
    binding.avatarView.bindData(state.photoData)
    binding.saveButton.isEnabled = state.isSaveEnabled
    // The phone and the address show for an account with contact details.
    binding.phoneNumberComponent.isVisible = state.contactDetails != null
    binding.addressComponent.isVisible = state.contactDetails != null
    state.contactDetails?.let {
      val code = binding.phoneNumberComponent.codeView.findViewById<TextView>(R.id.auto_complete_text_view)
      // The code is set only when it differs, because setting text fires phoneChanged and would
      // send an unchanged value back to the view model.
      if (code.text.toString() != it.phoneNumber.code) code.text = it.phoneNumber.code
      CaristaEditText.setTextIfChanged(binding.phoneNumberComponent.phoneView, it.phoneNumber.number)
      val address = it.address
      // A Valid address is shown as a place selection with its place id and country; any other
      // address is shown as plain typed text.
      binding.addressComponent.setVisualizedAddress(if (address is AddressTextComponent.Address.Valid)
        AddressTextComponent.AddressSelection.PlaceAddress(address.placeId, address.country, address.text)
      else AddressTextComponent.AddressSelection.TypedAddress(address.text))
    }
  }

  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Picked avatar image
    if (requestCode == 1000) {
      // Without a returned URI the method ends here, and super is not called.
      val uri = data?.data ?: return
      lifecycle.coroutineScope.launch(Dispatchers.IO) {
        // If the stream cannot be opened, decoding fails or anything throws, the coroutine ends
        // and no photo is passed on.
        val imageBitmap: Bitmap = runCatching { contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull() ?: return@launch
        // Fit the image into a 300x300 box, keeping its aspect ratio
        val aspectRatio = imageBitmap.width.toFloat() / imageBitmap.height
        val maxWidth = 300f
        val maxHeight = 300f
        val width: Float
        val height: Float
        // For a 600x300 image, the ratio 2 is above 1, so the result is 300x150. For 300x600, the
        // ratio 0.5 gives 150x300. Smaller images are scaled up, so 100x100 becomes 300x300.
        if (aspectRatio > maxWidth / maxHeight) {
          width = maxWidth
          height = maxWidth / aspectRatio
        } else {
          width = aspectRatio * maxHeight
          height = maxHeight
        }
        val scaledBitmap = Bitmap.createScaledBitmap(imageBitmap, width.toInt(), height.toInt(), true)
        // createScaledBitmap can return the source bitmap itself, and recycling it then would
        // destroy the result.
        if (scaledBitmap !== imageBitmap) {
          imageBitmap.recycle()
        }
        withContext(Dispatchers.Main) {
          viewModel.onPhotoPicked(scaledBitmap)
        }
      }
      // Request code 1000 is fully handled here, so super is skipped.
      return
    }
    super.onActivityResult(requestCode, resultCode, data)
  }
}
