package com.velveria.carista

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.coroutineScope
import app.clicks.ActionClickListener
import common.StateUpdate
import common.TextWatcherAdapter
import app.databinding.AccountBinding
import analytics.core.ViewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import observers.ViewModelCallback
import screens.ClickHandler
import screens.TextStateListener
import screens.ViewModelActivity

class AccountActivity : ViewModelActivity<AccountViewModel>() {

  override fun getViewModelClass(): Class<AccountViewModel> = AccountViewModel::class.java

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = inflateBinding(AccountBinding::inflate)
    // Child views are kept out of the parent's saved state.
    binding.root.isSaveFromParentEnabled = false
    binding.viewModel = viewModel
    binding.lifecycleOwner = this
    viewModel.state.observe(this, ViewModelCallback(binding, 1))

    // Forward edits of the name fields to the screen's text listeners
    val firstNameListener = TextStateListener(this, 0)
    val firstNameRef = Ref.ObjectRef<Any?>()
    binding.etFirstName.addTextListener(TextWatcherAdapter(firstNameRef, firstNameListener))
    val lastNameListener = TextStateListener(this, 1)
    val lastNameRef = Ref.ObjectRef<Any?>()
    binding.etLastName.addTextListener(TextWatcherAdapter(lastNameRef, lastNameListener))

    binding.btnSave.setOnClickListener(ActionClickListener(1, binding, this))
    binding.timezone.setOnClickListener(ClickHandler(this, 0))
    binding.language.setOnClickListener(ClickHandler(this, 1))
    binding.devices.setOnClickListener(ClickHandler(this, 2))
    binding.secrets.setOnClickListener(ClickHandler(this, 3))

    binding.phone.setOnPhoneNumberEntered { phone ->
      val currentPhone = viewModel.state.value?.state?.details?.phone
      // Number and prefix are compared separately, so a change to one leaves the other untouched.
      // The second update reads currentState() again, so it builds on the first.
      if (phone?.number != currentPhone?.number) {
        phone?.number?.let { number ->
          viewModel.state.value = StateUpdate(
            viewModel.currentState().copy(
              details = viewModel.currentState().details!!.copy(
                phone = viewModel.currentState().details!!.phone.copy(number = number),
              ),
              dirty = viewModel.initialState.details!!.phone.number != number && !viewModel.isSaveBlocked,
            )
          )
        }
      }
      if (phone?.prefix != currentPhone?.prefix) {
        phone?.prefix?.let { prefix ->
          viewModel.state.value = StateUpdate(
            viewModel.currentState().copy(
              details = viewModel.currentState().details!!.copy(
                phone = viewModel.currentState().details!!.phone.copy(prefix = prefix),
              ),
              dirty = viewModel.initialState.details!!.phone.prefix != prefix && !viewModel.isSaveBlocked,
            )
          )
        }
      }
    }
    binding.address.setOnAddressSelected(viewModel::onAddressChanged)
  }

  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Picked avatar image
    if (requestCode == 1000) {
      // A cancelled pick carries no URI and leaves the state as it was.
      val uri = data?.data ?: return
      lifecycle.coroutineScope.launch(Dispatchers.IO) {
        val imageBitmap = ViewModelScope.loadBitmap(this@AccountActivity, uri)
        // Fit the image into a 300x300 box, keeping its aspect ratio
        val aspectRatio = imageBitmap.width.toFloat() / imageBitmap.height
        val maxWidth = 300f
        val maxHeight = 300f
        val width: Float
        val height: Float
        // Landscape images are bounded by width, portrait or square by height. A 1200x600 image
        // gives ratio 2.0, scaled to 300x150; 600x1200 gives ratio 0.5, scaled to 150x300.
        if (aspectRatio > maxWidth / maxHeight) {
          width = maxWidth
          height = maxWidth / aspectRatio
        } else {
          width = aspectRatio * maxHeight
          height = maxHeight
        }
        val scaledBitmap = Bitmap.createScaledBitmap(imageBitmap, width.toInt(), height.toInt(), true)
        // createScaledBitmap can return the source itself when the size is unchanged, so the
        // source is recycled only when a new bitmap was made.
        if (scaledBitmap !== imageBitmap) {
          imageBitmap.recycle()
        }
        // State is written on the main thread; the bitmap work above runs on the IO dispatcher.
        withContext(Dispatchers.Main) {
          val avatar = viewModel.currentState().avatar.copy(photo = scaledBitmap)
          viewModel.state.value = StateUpdate(viewModel.currentState().copy(avatar = avatar, dirty = true))
        }
      }
      // Returning here keeps the avatar request from reaching the superclass handler.
      return
    }
    super.onActivityResult(requestCode, resultCode, data)
  }
}
