/*
 * A card view that shows one vehicle: its name, an optional VIN, the battery voltage,
 * last-connected text and a picture, with a connected or disconnected look. Values come either
 * from XML attributes, read once at construction, or from setState, which pushes a whole CarState
 * through the private setters. Each setter hides its row when the value is missing, and the
 * label-plus-value rows bold only the label. The connected flag resizes the cell and the picture,
 * and switches the name's text style.
 */
package com.velveria.carista

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import app.continuations.CarInfoCellBase
import app.vehicle.ResourceManager
import com.google.android.material.imageview.ShapeableImageView
import com.velveria.carista.ui.CaristaGradientView
import java.text.NumberFormat
import java.util.Locale

@SuppressLint("ViewConstructor")
class CarInfoCell(ctx: Context, attrs: AttributeSet? = null) : CarInfoCellBase(ctx, attrs, 0) {

    // The layout has to be inflated before the child views below are looked up
    init {
        View.inflate(ctx, R.layout.car_info_cell, this)
    }

    /**
     * These lookups run as property initializers after the inflating init block, so they find the
     * inflated children. Placing them above that block would yield null and fail the non-null
     * types.
     */
    private val connectedBorderIndicator: CaristaGradientView = findViewById(R.id.connectedBorderIndicator)
    private val carIcon: ShapeableImageView = findViewById(R.id.carIconIv)
    private val addPhotoGroup: Group = findViewById(R.id.addPhotoGroup)
    private val carName: TextView = findViewById(R.id.carNameTv)
    private val vinIndicator: Group = findViewById(R.id.vinIndicator)
    private val voltage: TextView = findViewById(R.id.voltageTv)
    private val lastConnectedOn: TextView = findViewById(R.id.lastConnectedOnTv)

    /**
     * Must be assigned from outside after construction. Until then the label lookups fall back to
     * the view's context, which is always the case during the attribute init block below.
     */
    lateinit var resourceManager: ResourceManager

    init {
        val typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.CarInfoCell)

        // Attribute indices within R.styleable.CarInfoCell
        typedArray.getString(0)?.let {
            setCarName(it)
        }
        setVin(typedArray.getString(2))
        // -1.0f is the default when the attribute is absent. setVoltage treats any value at or
        // below -1 as no reading, so the voltage row then stays hidden.
        setVoltage(typedArray.getFloat(3, -1.0f))
        setLastConnectedOn(typedArray.getString(1))

        // Recycling hands the array back to the system, so it must come after every read above.
        typedArray.recycle()
    }


    /**
     * A null bitmap clears the icon and shows the add-photo prompt, while a real bitmap hides the
     * prompt.
     */
    private fun setCarImage(image: Bitmap?) {
        carIcon.setImageBitmap(image)
        addPhotoGroup.visibility = if (image == null) View.VISIBLE else View.GONE
    }

    private fun setCarName(carName: String) {
        this.carName.text = carName
    }

    /**
     * When connected, one dimension is used for both picture sides, giving a square. When
     * disconnected, separate width and height dimensions are used. The cell height and the name
     * style also switch with the flag.
     */
    private fun setConnected(isConnected: Boolean) {
        connectedBorderIndicator.visibility = if (isConnected) View.VISIBLE else View.GONE
        // Reassigning layoutParams after editing the height makes the view request a new layout;
        // changing the field alone would not.
        layoutParams = layoutParams.also{
            it.height = resources.getDimensionPixelSize(
                if (isConnected) R.dimen.car_info_cell_connected_height
                else R.dimen.car_info_cell_disconnected_height
            )
        }
        val pictureSize = resources.getDimensionPixelSize(
            if (isConnected) R.dimen.car_info_cell_pic_connected_size
            else R.dimen.car_info_cell_pic_disconnected_height_size
        )
        val pictureWidth = resources.getDimensionPixelSize(
            if (isConnected) R.dimen.car_info_cell_pic_connected_size
            else R.dimen.car_info_cell_pic_disconnected_width_size
        )
        carIcon.updateLayoutParams<ViewGroup.LayoutParams> {
            height = pictureSize
            width = pictureWidth
        }

        TextViewCompat.setTextAppearance(
            carName,
            if (isConnected) R.style.HeadingMedium
            else R.style.TitleSmall
        )
    }

    /**
     * Null, empty or whitespace-only text hides the row. Otherwise the row reads the localized
     * label, a space and the value, with only the label bolded. For a seven-character label,
     * indices 0 to 6 are bold and the space and date stay plain.
     */
    private fun setLastConnectedOn(lastConnectedOn: String?) {
        if (lastConnectedOn.isNullOrBlank()) {
            this.lastConnectedOn.text = null
            this.lastConnectedOn.visibility = View.GONE
        } else {
            val lastConnectedLabel = if (::resourceManager.isInitialized) resourceManager.getString(R.string.last_connected_on) else context.getString(R.string.last_connected_on)
            this.lastConnectedOn.visibility = View.VISIBLE
            val text = "$lastConnectedLabel $lastConnectedOn"
            val spannable = SpannableString(text)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                lastConnectedLabel.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.lastConnectedOn.text = spannable
        }
    }

    /**
     * The VIN value TextView is looked up on each call. A null or blank VIN hides the whole group
     * without clearing any earlier value.
     */
    private fun setVin(vin: String?) {
        if(vin.isNullOrBlank()){
            vinIndicator.visibility = View.GONE
            return
        }

        vinIndicator.visibility = View.VISIBLE
        findViewById<TextView>(R.id.vinValueTv).text = vin
    }

    private fun setVoltage(voltage: Float?){
        if(voltage == null || voltage <= -1.0f){
            this.voltage.text = null
            this.voltage.visibility = View.GONE
            return
        }

        val voltageLabel = if (::resourceManager.isInitialized) resourceManager.getString(R.string.voltage) else context.getString(R.string.voltage)
        // Formatting follows the device locale, so 12.6f shows as 12.6 in an English locale and as
        // 12,6 in a German one. The fixed V unit is appended after a space.
        val voltageValue = NumberFormat.getInstance(Locale.getDefault()).format(voltage)
        val text = "$voltageLabel $voltageValue V"
        val spannable = SpannableString(text)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            voltageLabel.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        this.voltage.visibility = View.VISIBLE
        this.voltage.text = spannable
    }

    /**
     * Applies every field of the state. setConnected runs last and changes only the sizes and the
     * name's text appearance, not the name text set first.
     */
    fun setState(carState: CarState) {
        setCarName(carState.carName)
        setVin(carState.vin)
        setVoltage(carState.voltage)
        setLastConnectedOn(carState.lastConnected)
        setCarImage(carState.carImage)
        setConnected(carState.isCurrentlyConnected)
    }


    /**
     * Null values for vin, voltage, lastConnected or carImage each hide or replace their part of
     * the cell.
     */
    data class CarState(
        val carName: String,
        val vin: String?,
        val voltage: Float?,
        val lastConnected: String?,
        val carImage: Bitmap?,
        val isCurrentlyConnected: Boolean,
        val vehicleUuid: String
    )
}
