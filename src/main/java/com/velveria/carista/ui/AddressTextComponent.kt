/*
 * Shows an address field that takes no typing: a tap opens the full-screen place autocomplete
 * picker, and a picked place is shown, kept as selectedAddress and passed to onAddressSelected.
 * The touch handler and the activity-result callback share autocompleteLaunched, so only one
 * picker opens until a result returns. Addresses shown from outside that were not picked get the
 * invalid-address error.
 */
package com.velveria.carista.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.velveria.carista.R
import com.velveria.carista.util.Log
import modal.BaseComponent
import app.vehicle.AppRepository

class AddressTextComponent(
    context: Context,
    attrs: AttributeSet,
) : BaseComponent(context, attrs, 0) {

    private val editText: CaristaEditText

    lateinit var appRepository: AppRepository

    /**
     * Runs after selectedAddress and the shown text have been updated from a picked place.
     */
    var onAddressSelected: ((AddressSelection) -> Unit)? = null

    /**
     * Property initializers declared below run after this block, so invalidAddressMessage and the
     * launcher are unset here and setVisualizedAddress must not be called from it.
     */
    init {
        View.inflate(context, R.layout.address_text_component, this)
        editText = findViewById(R.id.carista_edit_text)
        editText.setHintText(R.string.address_label)
        // OR-ing keeps the existing input type bits and only adds the no-suggestions flag.
        editText.editText.inputType = editText.editText.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    private var autocompleteLaunched: Boolean = false

    /**
     * The context cast means the component needs an AppCompatActivity context, and registering
     * during construction meets the AndroidX rule that registration happens before the activity is
     * started.
     */
    private val autocompleteLauncher: ActivityResultLauncher<Intent> =
        (context as AppCompatActivity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            Log.d("AddressTextComponent", "AutocompleteActivity result=${it.resultCode}")
            autocompleteLaunched = false
            // A picked place becomes the shown address, and the screen is told of it.
            val data = it.data
            if (it.resultCode == Activity.RESULT_OK && data != null) {
                val place = Autocomplete.getPlaceFromIntent(data)
                // Uses the short name of the first address component typed "country", or an empty
                // string when there are no components or none is a country.
                val country = place.addressComponents?.asList()?.firstOrNull { part -> "country" in part.types }?.shortName ?: ""
                val selection = AddressSelection.PlaceAddress(place.id!!, country, place.address!!)
                setVisualizedAddress(selection)
                selectedAddress = selection
                onAddressSelected?.invoke(selection)
            }
        }

    /**
     * Returns true for every event without calling super, so the inner edit text never gets
     * touches; only ACTION_UP acts.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            Log.d("AddressTextComponent", "Touch")
            // Only the first ACTION_UP launches the picker; later taps are consumed here until the
            // picker returns.
            if (autocompleteLaunched) {
                Log.d("AddressTextComponent", "Debounce")
                return true
            } else {
                autocompleteLaunched = true
                val fields = listOf(
                    Place.Field.ADDRESS_COMPONENTS,
                    Place.Field.ID,
                    Place.Field.ADDRESS,
                )
                val types = listOf("address")
                val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .setTypesFilter(types)
                    .build(context)
                Log.d("AddressTextComponent", "Launching AutocompleteActivity")
                autocompleteLauncher.launch(intent)
            }
        }
        return true
    }

    /**
     * Set only by the picker callback; setVisualizedAddress changes the shown text without
     * touching this value.
     */
    var selectedAddress: AddressSelection = AddressSelection.TypedAddress("")
        private set
    private val invalidAddressMessage = context.getString(R.string.error_invalid_address)

    /**
     * Example: shown text empty and TypedAddress("Main St") passed in sets the text and shows the
     * error; passing the same text again does nothing.
     */
    fun setVisualizedAddress(address: AddressSelection) {
        if (address.text != editText.inputText) {
            editText.setText(address.text)
            // Only addresses picked from autocomplete count as valid
            if (address !is AddressSelection.PlaceAddress) {
                editText.setImmediateErrorState(invalidAddressMessage)
            }
        }
    }

    sealed class AddressSelection(val text: String) {
        class TypedAddress(text: String) : AddressSelection(text)
        class PlaceAddress(
            val placeId: String,
            val country: String,
            formattedAddress: String,
        ) : AddressSelection(formattedAddress)
    }

    /**
     * The address a screen holds: Valid when it was picked from autocomplete (place id, country
     * ISO code and formatted text), Invalid when it was only typed.
     */
    sealed class Address(val text: String) {
        class Valid(val placeId: String, val country: String, text: String) : Address(text)
        class Invalid(text: String) : Address(text)
    }
}
