/*
 * A car card built on DetailedCarInfoCellComponent that shows an editable name, a photo or an
 * add-photo prompt, the VIN, the last-connected text, the voltage and a connected border. Starting
 * values come from XML attributes in init, and setState applies a whole State by calling each
 * setter in turn. resourceManager is assigned after construction. Prompt texts fall back to
 * context strings while it is unset, but setValidationError, and so setState, use it directly and
 * throw UninitializedPropertyAccessException before it is assigned.
 */
package com.velveria.carista.ui

import app.vehicle.getColor
import app.vehicle.getDrawable
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Group
import com.google.android.material.imageview.ShapeableImageView
import com.velveria.carista.R
import app.modal.DetailedCarInfoCellComponent
import app.vehicle.ResourceManager
import app.vehicle.StringValidation
import java.text.NumberFormat
import java.util.Locale

class DetailedCarInfoCell(
    ctx: Context,
    attrs: AttributeSet? = null
) : DetailedCarInfoCellComponent(ctx, attrs, 0) {

    /**
     * Must be assigned before setValidationError or setState is called; the prompt setters check
     * isInitialized first.
     */
    lateinit var resourceManager: ResourceManager
    lateinit var stringValidation: StringValidation

    private val inputMethodManager: InputMethodManager = ctx.getSystemService(
        Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private val carPictureView: ShapeableImageView

    private val addPhotoPrompt: LinearLayoutCompat
    private val uploadPhotoArea: View
    private val uploadPhotoIcon: ImageView

    private val carNameEditText: CaristaEditText
    private val editCarNameButton: ImageView

    private val vinIndicator: Group
    private val lastConnectedOnView: TextView
    private val voltageView: TextView
    private val connectedBorderIndicator: CaristaGradientView

    init {
        View.inflate(ctx, R.layout.detailed_car_info_cell, this)
        carPictureView = findViewById(R.id.carPictureIv)
        addPhotoPrompt = findViewById(R.id.addPhotoPrompt)
        uploadPhotoArea = findViewById(R.id.uploadPhotoArea)
        uploadPhotoIcon = findViewById(R.id.uploadPhotoIv)
        carNameEditText = findViewById(R.id.carNameEd)
        editCarNameButton = findViewById(R.id.editCarNameBtn)
        vinIndicator = findViewById(R.id.vinIndicator)
        lastConnectedOnView = findViewById(R.id.lastConnectedOnTv)
        voltageView = findViewById(R.id.voltageTv)
        connectedBorderIndicator = findViewById(R.id.connectedBorderIndicator)
        // Focuses the inner edit text and asks for the keyboard, so the pencil button starts
        // editing the name.
        editCarNameButton.apply {
            setOnClickListener {
                carNameEditText.editText.requestFocus()
                inputMethodManager.showSoftInput(carNameEditText.editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        val typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.DetailedCarInfoCell)
        typedArray.getString(0)?.let { carName: String ->
            setCarName(carName)
        }
        // Attribute indices: 0 is the name, 1 the last-connected text, 2 the VIN and 3 the
        // voltage.
        setVin(typedArray.getString(2))
        // Float.MIN_VALUE (the smallest positive float, not a negative one) is the "absent" marker
        // that setVoltage hides.
        setVoltage(typedArray.getFloat(3, Float.MIN_VALUE))
        setLastConnectedOn(typedArray.getString(1))
        typedArray.recycle()
    }

    fun getText(): String {
        // A null input comes back as an empty string.
        return carNameEditText.inputText.orEmpty()
    }

    /** The name field, as the screen resets it to the trimmed name. */
    val editText: CaristaEditText get() = carNameEditText

    /**
     * A touch outside the focused name field ends the edit: the field loses focus, the keyboard
     * closes and [onEditDone] runs. A touch inside the field, or no focused name field, does
     * nothing.
     */
    fun clearFocusOnOutsideTouch(ev: MotionEvent?, focusedView: View?, onEditDone: () -> Unit) {
        if (ev == null || focusedView == null || focusedView != carNameEditText.editText) {
            return
        }
        val fieldRect = Rect()
        // The bounds are those of the whole CaristaEditText wrapper, not only its inner editText.
        carNameEditText.getGlobalVisibleRect(fieldRect)
        if (fieldRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
            return
        }
        focusedView.clearFocus()
        inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        onEditDone()
    }

    fun setCarName(carName: String) {
        carNameEditText.setText(carName)
    }

    /**
     * A null bitmap shows the add-photo prompt and clears the image; any bitmap hides the prompt.
     */
    fun setCarPicture(bitmap: Bitmap?) {
        if (bitmap == null) {
            addPhotoPrompt.visibility = View.VISIBLE
        } else {
            addPhotoPrompt.visibility = View.GONE
        }
        carPictureView.setImageBitmap(bitmap)
    }

    fun setConnected(isConnected: Boolean) {
        connectedBorderIndicator.visibility = if (isConnected) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setDisabled(disabled: Boolean) {
        carNameEditText.editText.isEnabled = !disabled
        // INVISIBLE keeps the button's and icon's space, so the layout does not shift when the
        // cell is disabled.
        editCarNameButton.visibility = if (disabled) View.INVISIBLE else View.VISIBLE
        uploadPhotoIcon.visibility = if (disabled) View.INVISIBLE else View.VISIBLE
        uploadPhotoArea.isEnabled = !disabled
    }

    fun setLastConnectedOn(connectedDate: String?) {
        // Null, empty or whitespace-only text hides the line completely.
        if (connectedDate.isNullOrBlank()) {
            lastConnectedOnView.text = null
            lastConnectedOnView.visibility = View.GONE
        } else {
            val prompt = if (::resourceManager.isInitialized) resourceManager.getString(R.string.last_connected_on) else context.getString(R.string.last_connected_on)
            val valueString = connectedDate
            lastConnectedOnView.visibility = View.VISIBLE
            lastConnectedOnView.text = SpannableString("$prompt $valueString").apply {
                // Only the prompt part is bold; the span ends at prompt.length, before the space
                // and date.
                setSpan(StyleSpan(Typeface.BOLD), 0, prompt.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * setValidationError runs last, so the error styling is applied after the name text is set.
     */
    fun setState(state: State) {
        setCarName(state.carName)
        setCarPicture(state.carImage)
        setVin(state.vin)
        setVoltage(state.voltage)
        setLastConnectedOn(state.lastConnected)
        setConnected(state.isCurrentlyConnected)
        setValidationError(state.errorMessage)
    }

    fun setUploadPhotoOnClickListener(callback: () -> Unit) {
        uploadPhotoArea.setOnClickListener {
            callback()
        }
    }

    fun setValidationError(errorMessage: String?) {
        carNameEditText.setImmediateErrorState(errorMessage)
        var icon = R.drawable.ic_edit_car_name
        if (errorMessage != null) {
            icon = R.drawable.ic_edit_car_name_error
        }
        // Accessed without the isInitialized check the other setters use.
        editCarNameButton.setImageDrawable(resourceManager.getDrawable(icon))
    }

    fun setVin(vin: String?) {
        // Null or blank hides the whole VIN group, label included.
        if (vin.isNullOrBlank()) {
            vinIndicator.visibility = View.GONE
        } else {
            vinIndicator.visibility = View.VISIBLE
            findViewById<TextView>(R.id.vinValueTv).text = vin
        }
    }

    fun setVoltage(voltage: Float?) {
        // Both null and the Float.MIN_VALUE marker hide the line.
        if (voltage == null || voltage == Float.MIN_VALUE) {
            voltageView.text = null
            voltageView.visibility = View.GONE
        } else {
            val prompt = if (::resourceManager.isInitialized) resourceManager.getString(R.string.voltage) else context.getString(R.string.voltage)
            // The default NumberFormat keeps at most three fraction digits, so 12.3456 becomes
            // "12.346" in an English locale and "12,346" in a German one, and the result reads
            // "<prompt> 12.346 V".
            val valueString = NumberFormat.getInstance(Locale.getDefault()).format(voltage)
            val text = SpannableString("$prompt $valueString V")
            text.setSpan(StyleSpan(Typeface.BOLD), 0, prompt.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            voltageView.visibility = View.VISIBLE
            voltageView.text = text
        }
    }

    /**
     * A full snapshot of what the cell shows. Null fields hide their line, and a null errorMessage
     * clears the error.
     */
    data class State(
        val carName: String,
        val vin: String?,
        val voltage: Float?,
        val lastConnected: String?,
        val carImage: Bitmap?,
        val isCurrentlyConnected: Boolean,
        val errorMessage: String?
    )
}
