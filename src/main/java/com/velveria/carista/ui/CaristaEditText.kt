/*
 * A compound input field wraps a Material TextInputLayout and TextInputEditText, plus a separate
 * state line view under the text, and switches between neutral, error and success looks. The
 * constructor reads styled attributes to choose a CaristaEditTextStateStyle, which sets the input
 * type and end icon; PIN mode also strips the hint and paddings. The error and clear paths recolor
 * the text, hint and icon, then request a layout and post alignStateLine, so the state line's
 * margin is measured after the next pass. Companion binding adapters sync the text both ways and
 * route FieldState.ConnectionState values, and a TypeValidationWatcher can validate on each edit.
 * The state and validator watchers are kept in fields, so a new binding removes the old watcher
 * before adding its own.
 */
package com.velveria.carista.ui

import app.vehicle.getColor
import app.vehicle.getDrawable
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import app.modal.ComponentConstraintLayout
import app.modal.LayoutChangeListener
import app.vehicle.FieldState
import app.vehicle.ResourceManager
import app.vehicle.TextChangeListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velveria.carista.R
import kotlin.math.abs
import kotlin.math.roundToInt

class CaristaEditText(ctx: Context, set: AttributeSet?) : ComponentConstraintLayout(ctx, set, 0), app.modal.ComponentInjectionTarget {

    /**
     * Kept so setOnTypeValidator can remove the previous watcher before adding a new one.
     */
    private var typeValidatorWatcher: TypeValidationWatcher? = null
    lateinit var textInputLayout: TextInputLayout
    lateinit var editText: TextInputEditText
    lateinit var stateLine: View
    /**
     * Set to true by setImmediateErrorState, and set to false by clearErrorState and by the
     * watchers whenever the text becomes blank.
     */
    private var hasError = false
    private var isSuccess = false
    lateinit var resourceManager: ResourceManager
    /**
     * -1 means no length filter is added.
     */
    private var maxInputLength = -1
    private var singleLine = true
    private var stateMode = CaristaEditTextStateStyle.TEXT
    private var textStateWatcher: TextChangeListener? = null
    /**
     * Read and cleared by onTextStateChanged on its first call for this field.
     */
    private var textStatePending = true

    init {
        View.inflate(ctx, R.layout.carista_edit_text, this)
        textInputLayout = findViewById(R.id.edit_text_layout)
        editText = findViewById(R.id.edit_text)
        stateLine = findViewById(R.id.state_line)
        // Every field's inner views have the same ids, so they stay out of the screen's saved state.
        isSaveFromParentEnabled = false
        textInputLayout.setHintTextAppearance(R.style.InputTextSmall)
        textInputLayout.defaultHintTextColor = ColorStateList.valueOf(
            resourceManager.getColor(R.color.ux_txt_label_input)
        )
        TextViewCompat.setTextAppearance(editText, R.style.BodyTextSmall)

        // Attributes are read by raw index into the styleable array, so each number selects the
        // attribute at that position.
        val attrs = ctx.obtainStyledAttributes(set, R.styleable.CaristaEditText)
        setHintText(attrs.getString(2))
        setHelperText(attrs.getString(1))
        maxInputLength = attrs.getInt(4, -1)
        singleLine = attrs.getBoolean(6, true)
        editText.isEnabled = attrs.getBoolean(3, true)

        // A missing attribute gives -1 and falls back to TEXT; any other value is used as an enum
        // ordinal, so 3 selects PIN and anything above 4 would index past the enum.
        stateMode = attrs.getInt(0, -1).let {
            if (it >= 0) {
                CaristaEditTextStateStyle.values()[it]
            } else {
                CaristaEditTextStateStyle.TEXT
            }
        }
        when (stateMode) {
            CaristaEditTextStateStyle.PASSWORD -> {
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                textInputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE)
                textInputLayout.setEndIconDrawable(resourceManager.getDrawable(R.drawable.password_toggle_selector))
                textInputLayout.setEndIconActivated(true)
            }
            CaristaEditTextStateStyle.TEXT -> {
                textInputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE)
                editText.inputType = InputType.TYPE_CLASS_TEXT
            }
            CaristaEditTextStateStyle.EMAIL -> {
                textInputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE)
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            CaristaEditTextStateStyle.NUMBER -> {
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                textInputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE)
            }
            CaristaEditTextStateStyle.PIN -> {
                // strip the default minimum height, hint space and start paddings
                editText.minHeight = 0
                editText.minimumHeight = 0

                textInputLayout.isHintEnabled = false
                textInputLayout.isErrorEnabled = false
                textInputLayout.isHintAnimationEnabled = false

                editText.setPadding(0, 0, 0, 0)

                // Only the left padding of each direct child is zeroed; top, right and bottom keep
                // their values.
                for (i in 0 until textInputLayout.childCount) {
                    val view = textInputLayout.getChildAt(i);
                    view.setPadding(0, view.paddingTop, view.paddingRight, view.paddingBottom)
                }
            }
        }
        // A value of -1 from a missing attribute leaves the existing filters untouched.
        setMaxInputLength(maxInputLength)
        setSingleLine(singleLine)
        // Simulates one tap on the layout's end icon view, which Material looks up by its own id.
        textInputLayout.findViewById<ImageView>(R.id.text_input_end_icon).performClick()
        // maxLines is applied only when the attribute is present.
        attrs.getInt(5, -1).let {
            if (it != -1) setMaxLines(it)
        }

        // If the view is already laid out, the sizes can be used now; otherwise the work is handed
        // to a LayoutChangeListener given this view.
        if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
            alignStateLine()
            // Example: a layout height of 120, an edit text height of 80 and a bottom margin of 8
            // give 32. With a state line height of 4, the text gets 36 padding at top and bottom.
            // If the line's params are not margin params, the margin counts as 0.
            val paddingDifference =
                textInputLayout.height - editText.height - (stateLine.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin.run { this ?: 0 }
            val editTextPadding = paddingDifference + stateLine.height

            editText.setPadding(
                editText.paddingLeft,
                editTextPadding,
                editText.paddingRight,
                editTextPadding
            )

            updateStateLineColor()
        } else {
            addOnLayoutChangeListener(LayoutChangeListener(this))
        }
        // Any focus gain or loss recolors the state line; setValidator installs an equivalent
        // listener.
        editText.setOnFocusChangeListener { _, _ -> updateStateLineColor() }

        attrs.recycle()
    }

    /**
     * Null when the edit text holds no Editable.
     */
    val inputText get() = editText.text?.toString()

    /**
     * A touch that reaches the container first moves focus to the edit text; returning super's
     * result means the touch is not taken from children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (!editText.hasFocus()) {
            editText.requestFocus()
        }
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Uses the gap between the input layout's bottom and the edit text's bottom as the state
     * line's bottom margin. The line then sits at the text's bottom edge. Example: a layout bottom
     * of 500 and a text bottom of 470 give a margin of 30, and abs keeps it non-negative. It
     * relies on measured sizes, which is why the error and clear paths post it after
     * requestLayout.
     */
    fun alignStateLine() {
        val inputLayoutRect = getRectOnScreen(textInputLayout)
        val inputEditTextRect = getRectOnScreen(editText)

        val editTextBottomOffset = inputLayoutRect.bottom - inputEditTextRect.bottom

        (stateLine.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = abs(editTextBottomOffset).roundToInt()

        stateLine.requestLayout()
    }

    companion object {

        // Binding Adapters

        @InverseBindingAdapter(attribute = "text", event = "textAttrChanged")
        @JvmStatic
        fun getTextOf(text: CaristaEditText?): String {
            // With a null view or a null Editable, toString yields the four-character string
            // "null", not an empty string.
            return text?.editText?.text.toString()
        }

        @BindingAdapter("text")
        @JvmStatic
        fun setTextIfChanged(text: CaristaEditText, v: String?) {
            // Skipping identical text keeps a binding round trip from re-setting the field.
            // Without it, setText would fire the watchers and onChange again.
            if (v != getTextOf(text)) {
                text.setText(v)
            }
        }

        @BindingAdapter("textAttrChanged")
        @JvmStatic
        fun addAttrChangeListener(
            text: CaristaEditText, attrChange: InverseBindingListener,
        ) {
            // Each call adds another watcher and none is removed.
            text.addTextWatcher(object : TextChangeListener() {
                override fun afterTextChanged(s: Editable?) {
                    attrChange.onChange()
                }
            })
        }

        /**
         * Only a ValidationError shows an error; any other state, including null, shows success.
         */
        fun applyTextState(text: CaristaEditText, textState: FieldState.ConnectionState?) {
            if (textState is FieldState.ConnectionState.ValidationError) {
                text.setImmediateErrorState(textState.message)
            } else {
                text.showSuccessState()
            }
        }

        @BindingAdapter("onTextState")
        @JvmStatic
        fun onTextStateChanged(text: CaristaEditText, textState: FieldState.ConnectionState?) {
            text.editText.removeTextChangedListener(text.textStateWatcher)
            text.textStateWatcher = object : TextChangeListener() {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit delivers a non-null Editable, so any edit clears the error look;
                    // blank text also resets hasError.
                    if (s != null) {
                        text.clearErrorState()
                    }
                    if (s.isNullOrBlank()) {
                        text.hasError = false
                    }
                }
            }.also { text.addTextWatcher(it) }
            // This flag is kept per field, so each field's first binding gets the raw error path;
            // a non-error state then clears the error instead of showing success.
            if (text.textStatePending) {
                text.textStatePending = false
                text.setImmediateErrorState((textState as? FieldState.ConnectionState.ValidationError)?.message)
            } else {
                applyTextState(text, textState)
            }
        }

        /**
         * Combines the screen position with the measured size, not the laid-out size. Example: a
         * view at (10, 200) measuring 300 by 48 gives RectF(10, 200, 310, 248).
         */
        fun getRectOnScreen(view: View): RectF {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return RectF(
                location[0].toFloat(),
                location[1].toFloat(),
                (view.measuredWidth + location[0]).toFloat(),
                (view.measuredHeight + location[1]).toFloat()
            )
        }
    }

    @Suppress("SameParameterValue")
    fun setTextDistinct(text: String?) {
        if (editText.text?.toString() != text) {
            setText(text)
        }
    }

    fun setText(resourceId: Int) {
        editText.setText(resourceId)
        updateTextStyle()
    }

    /**
     * Null text empties the field but skips updateTextStyle.
     */
    fun setText(text: String?) {
        editText.setText(text)
        // move the cursor to the end of the new text
        if (editText.hasFocus()) {
            editText.setSelection(editText.length())
        }
        text?.run { updateTextStyle() }
    }

    fun addTextWatcher(listener: TextChangeListener) {
        editText.addTextChangedListener(listener)
    }

    /**
     * PIN fields get the larger title appearance; every other mode gets the field's own style.
     */
    fun updateTextStyle() {
        if (stateMode == CaristaEditTextStateStyle.PIN) {
            TextViewCompat.setTextAppearance(editText, R.style.TitleSmall)
        } else {
            TextViewCompat.setTextAppearance(editText, R.style.CaristaEditText)
        }
    }

    fun setHelperText(helperText: String?) {
        textInputLayout.helperText = helperText
    }

    fun setHintText(@StringRes hintTextId: Int) {
        textInputLayout.setHint(hintTextId)
    }

    fun setHintText(hintText: String?) {
        textInputLayout.hint = hintText
    }

    /**
     * There are three cases. Null clears the error. A message equal to the one already shown only
     * reapplies the red text color. A new message applies the full error look, and the state line
     * stays invisible until the posted realignment places it.
     */
    fun setImmediateErrorState(errorMessage: String?) {
        if (errorMessage == null) clearErrorState()
        else if (errorMessage == textInputLayout.error) {
            editText.setTextColor(resourceManager.getColor(R.color.ux_red_error))
        } else {
            // PIN mode disables errors in init, so they are re-enabled before an error is set.
            if (stateMode == CaristaEditTextStateStyle.PIN) {
                textInputLayout.isErrorEnabled = true
            }
            stateLine.visibility = View.INVISIBLE
            textInputLayout.error = errorMessage
            hasError = true
            editText.setTextColor(resourceManager.getColor(R.color.ux_red_error))
            stateLine.background = resourceManager.getDrawable(R.drawable.error_gradient)
            // Clearing the tint lets the gradient's own colors show.
            stateLine.background?.setTintList(null)
            textInputLayout.defaultHintTextColor =
                ColorStateList.valueOf(resourceManager.getColor(R.color.ux_red_error))
            textInputLayout.setEndIconTintList(ColorStateList.valueOf(resourceManager.getColor(R.color.ux_red_error)))

            requestLayout()
            post {
                alignStateLine()
                stateLine.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Appends a LengthFilter to the current filters; calling this twice leaves two filters, and
     * the shorter limit applies.
     */
    fun setMaxInputLength(maxInputLength: Int) {
        if (maxInputLength != -1) {
            editText.filters = arrayOf(
                *editText.filters,
                InputFilter.LengthFilter(maxInputLength)
            )
        }
    }

    fun setMaxLines(maxLines: Int) {
        editText.maxLines = maxLines
    }

    fun setSingleLine(singleLine: Boolean) {
        editText.isSingleLine = singleLine
    }

    /**
     * A ConnectionStateRequest shows success, a ValidationError shows its message, and anything
     * else, including null, clears the error.
     */
    fun setState(state: FieldState.ConnectionState?) {
        when (state) {
            is FieldState.ConnectionState.ConnectionStateRequest -> showSuccessState()
            is FieldState.ConnectionState.ValidationError -> setImmediateErrorState(state.message)
            else -> clearErrorState()
        }
    }

    /**
     * updateStateLineColor replaces any error gradient with a solid color, and the posted
     * alignStateLine re-fits the line after the error text is removed.
     */
    fun clearErrorState() {
        if (stateMode == CaristaEditTextStateStyle.PIN) {
            textInputLayout.isErrorEnabled = false
        }
        textInputLayout.error = null
        hasError = false
        updateStateLineColor()
        editText.setTextColor(resourceManager.getColor(R.color.ux_text_items))
        textInputLayout.defaultHintTextColor =
            ColorStateList.valueOf(resourceManager.getColor(R.color.ux_txt_label_input))
        textInputLayout.setEndIconTintList(ColorStateList.valueOf(resourceManager.getColor(R.color.ux_text_items)))
        requestLayout()
        post {
            alignStateLine()
            stateLine.visibility = View.VISIBLE
        }
    }

    /**
     * The success gradient is set after clearErrorState so it overrides that solid color; the next
     * focus change replaces it again through updateStateLineColor.
     */
    fun showSuccessState() {
        clearErrorState()
        stateLine.background = resourceManager.getDrawable(R.drawable.success_gradient)
        stateLine.background?.setTintList(null)
        isSuccess = true
    }

    /**
     * A focused field uses the text color; an unfocused PIN field hides the line with
     * transparency, and other unfocused fields use the border color.
     */
    fun updateStateLineColor() {
        val color = if (editText.isFocused) {
            R.color.ux_text_items
        } else when (stateMode) {
            CaristaEditTextStateStyle.PIN -> android.R.color.transparent
            else -> R.color.border_btn_special
        }
        stateLine.background = ColorDrawable(resourceManager.getColor(color))
    }

    /**
     * Installs the same focus behavior as init, then swaps in a watcher for this validator.
     */
    fun setValidator(validator: FieldState) {
        editText.setOnFocusChangeListener { _, _ ->
            updateStateLineColor()
        }
        setOnTypeValidator(validator)
    }

    private fun setOnTypeValidator(validator: FieldState) {
        editText.removeTextChangedListener(typeValidatorWatcher)
        val watcher = TypeValidationWatcher(validator, this)
        editText.addTextChangedListener(watcher)
        typeValidatorWatcher = watcher
    }

    class TypeValidationWatcher(
        private val validator: FieldState,
        private val text: CaristaEditText
    ) : TextChangeListener() {
        /**
         * String interpolation turns a null Editable into "null"; states other than the two
         * handled leave the current look unchanged.
         */
        override fun afterTextChanged(editable: Editable?) {
            when (val state = validator.validate("$editable")) {
                is FieldState.ConnectionState.ConnectionStateRequest -> text.clearErrorState()
                is FieldState.ConnectionState.ValidationError -> text.setImmediateErrorState(
                    state.message
                )
            }

            if (editable.isNullOrBlank()) {
                text.hasError = false
            }
        }
    }
}

// Order must match the values of the state attribute.
enum class CaristaEditTextStateStyle {
    TEXT,
    PASSWORD,
    EMAIL,
    PIN,
    NUMBER
}
