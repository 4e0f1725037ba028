/*
 * A text field with a suggestion dropdown: a Material TextInputLayout wraps an
 * AutoCompleteTextView, and the dropdown opens and closes from the end icon or from a tap on the
 * field. The dropdownOpen flag is shared by every listener. showSuggestions sets it, switches the
 * end icon to the up arrow and posts showDropDown 100 ms later. hideSuggestions reverses all
 * three, and a dismissal by the popup itself also goes through it. setImmediateErrorState paints
 * the text, hint, end icon and status line red, and any text change while suggestionsEnabled is
 * true restores the normal colours. Choosing a row hides the keyboard and reports the chosen text
 * to the two listeners.
 */
package com.velveria.carista.ui

import android.content.Context
import android.content.res.ColorStateList
import android.database.DataSetObserver
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.velveria.carista.R
import app.modal.SuggestionAdapter
import kotlin.math.roundToInt

/**
 * The inflated layout must contain the four ids looked up in init, otherwise the non-null fields
 * fail when assigned.
 */
class CaristaSuggestionsDropdownView(
        ctx: Context,
        set: AttributeSet?
) : ConstraintLayout(ctx, set) {

    enum class InputMode {
        PLAIN_TEXT, PHONE
    }

    /**
     * Becomes true as soon as showSuggestions runs, before the delayed showDropDown actually shows
     * the popup; the click and focus listeners read it to decide between opening and closing.
     */
    internal var dropdownOpen: Boolean = false
    private val downArrowDrawable: Drawable
    private val upArrowDrawable: Drawable
    private val textInputLayout: TextInputLayout
    internal val autoCompleteView: AutoCompleteTextView
    private val statusLine: View
    private val backgroundPlaceholder: View
    internal var suggestionsEnabledFlag: Boolean = false
    /**
     * Only gates the text watcher: when false, typing leaves any error styling in place.
     */
    internal var suggestionsEnabled: Boolean = true
    /**
     * Called after every item click, once the keyboard is hidden, with the field text at that
     * moment.
     */
    private var suggestionSelectedListener: ((String) -> Unit)? = null
    /**
     * Receives the clicked adapter item, or the current field text when the adapter returns null
     * for that position.
     */
    private var suggestionClickListener: ((String) -> Unit)? = null

    init {
        View.inflate(ctx, R.layout.carista_suggestions_dropdown_view, this)
        textInputLayout = findViewById(R.id.edit_text_layout)
        autoCompleteView = findViewById(R.id.auto_complete_text_view)
        statusLine = findViewById(R.id.state_line)
        backgroundPlaceholder = findViewById(R.id.background_placeholder)

        textInputLayout.setHintTextAppearance(R.style.InputTextSmall)
        textInputLayout.defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ux_txt_label_input))
        textInputLayout.setErrorTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ux_red_error)))
        TextViewCompat.setTextAppearance(autoCompleteView, R.style.BodyTextSmall)

        // The `!!` throws a NullPointerException if a drawable cannot be loaded, so both arrow
        // resources must exist.
        upArrowDrawable = ContextCompat.getDrawable(context, R.drawable.up_arrow)!!
        downArrowDrawable = ContextCompat.getDrawable(context, R.drawable.down_arrow)!!
        // Index 0 of the styleable supplies the hint. The array is recycled at the end of init, so
        // every attribute read must come before that.
        val typedArray = ctx.obtainStyledAttributes(set, R.styleable.CaristaSuggestionsDropdownView)
        setHintText(typedArray.getString(0))
        // A negative offset pulls the popup up over the field's bottom edge; at density 2.0 this
        // gives -5 px.
        autoCompleteView.dropDownVerticalOffset = dpToPx(-2.5f)

        autoCompleteView.setSingleLine(false)
        // With a threshold of 1, enoughToFilter is true once the field holds one character, which
        // is what the focus listener checks.
        autoCompleteView.threshold = 1

        // Gives the text equal top and bottom padding derived from the status line position
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            // Worked example: a layout height of 120, 14 dp = 28, a field height of 60, a bottom
            // margin of 4 and a line height of 2 give 120 - 28 - 60 - 4 + 2 = 30 px top and
            // bottom.
            val paddingTop: Int = textInputLayout.height - dpToPx(14f) - autoCompleteView.height - ((statusLine.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + statusLine.height
            autoCompleteView.setPadding(autoCompleteView.paddingLeft, paddingTop, autoCompleteView.paddingRight, paddingTop)
        } else {
            // The listener removes itself after the first layout, so later size changes do not
            // recompute the padding.
            addOnLayoutChangeListener(DropdownLayoutListener(this))
        }

        autoCompleteView.setDropDownBackgroundResource(R.drawable.autocomplete_dropdown_background)
        autoCompleteView.setOnDismissListener(DismissListener(this))
        autoCompleteView.addTextChangedListener(DropdownTextWatcher(this))
        // The end icon and the field itself (the listener set below) get separate toggle listeners
        // that both flip the same dropdownOpen flag.
        textInputLayout.setEndIconOnClickListener(DropdownClickListener(this))
        autoCompleteView.onItemClickListener = ItemClickListener(this)

        autoCompleteView.onFocusChangeListener = FocusListener(this)
        autoCompleteView.setOnClickListener(DropdownClickListener(this))
        typedArray.recycle()
    }

    private class DropdownLayoutListener(
            private val parent: CaristaSuggestionsDropdownView
    ) : View.OnLayoutChangeListener {
        /**
         * Repeats the padding formula from init once real sizes exist.
         */
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            view.removeOnLayoutChangeListener(this)
            val paddingTop: Int = parent.textInputLayout.height - parent.dpToPx(14f) - parent.autoCompleteView.height - ((parent.statusLine.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0) + parent.statusLine.height
            parent.autoCompleteView.setPadding(parent.autoCompleteView.paddingLeft, paddingTop, parent.autoCompleteView.paddingRight, paddingTop)
        }
    }

    private class DismissListener(
            private val parent: CaristaSuggestionsDropdownView
    ) : AutoCompleteTextView.OnDismissListener {
        /**
         * Runs when the popup closes on its own, for example after a touch outside it, so the
         * arrow and dropdownOpen stay in step with what is shown.
         */
        override fun onDismiss() {
            parent.hideSuggestions()
        }
    }

    private class DropdownTextWatcher(
            private val parent: CaristaSuggestionsDropdownView
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * TextWatcher callbacks also fire for programmatic setText, so setting text after
         * setImmediateErrorState wipes the error styling; the error must be applied after the
         * text.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (parent.suggestionsEnabled) {
                parent.clearErrorState()
            }
        }
    }

    private class DropdownClickListener(
            private val parent: CaristaSuggestionsDropdownView
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (parent.dropdownOpen) {
                parent.hideSuggestions()
            } else {
                parent.showSuggestions()
            }
        }
    }

    private class ItemClickListener(
            private val parent: CaristaSuggestionsDropdownView
    ) : AdapterView.OnItemClickListener {
        /**
         * The `parent` parameter here is the list, not the custom view, which is why the outer
         * view is reached through this@ItemClickListener. A non-null item is cast to String and
         * throws if the adapter holds any other type.
         */
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            with (parent.getItemAtPosition(position)) {
                when (this) {
                    null -> this@ItemClickListener.parent.suggestionClickListener?.invoke(this@ItemClickListener.parent.autoCompleteView.text.toString())
                    else -> this@ItemClickListener.parent.suggestionClickListener?.invoke(this as String)
                }
            }

            this@ItemClickListener.parent.hideKeyboard()
            // AutoCompleteTextView replaces the field text with the chosen item before calling
            // this listener, so this usually passes the selected suggestion.
            this@ItemClickListener.parent.suggestionSelectedListener?.invoke(this@ItemClickListener.parent.autoCompleteView.text.toString())
        }
    }

    private class SuggestionsDropdownTask(
            private val parent: CaristaSuggestionsDropdownView
    ) : Runnable {
        override fun run() {
            parent.autoCompleteView.showDropDown()
        }
    }

    private class FocusListener(
            private val parent: CaristaSuggestionsDropdownView
    ) : View.OnFocusChangeListener {
        /**
         * On focus gain the dropdown opens only if it is not already marked open and the text
         * meets the threshold. On focus loss the field's validator runs, if one is set, and the
         * keyboard closes.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            with(parent.autoCompleteView) {
                if (hasFocus) {
                    if (!this@FocusListener.parent.dropdownOpen && enoughToFilter()) {
                        this@FocusListener.parent.showSuggestions()
                    }
                } else {
                    performValidation()
                    this@FocusListener.parent.hideKeyboard()
                }
            }
        }
    }

    fun setDropdownWidth(width: Int) {
        autoCompleteView.dropDownWidth = width
    }


    /**
     * Rounds to the nearest pixel, e.g. 14 dp at density 3.0 gives 42 px.
     */
    private fun dpToPx(float: Float): Int {
        return TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, float, resources.displayMetrics)
                .roundToInt()
    }

    fun setHintText(hint: String?) {
        textInputLayout.hint = hint
    }

    /**
     * A null error means "no error" and goes through clearErrorState.
     */
    fun setImmediateErrorState(error: String?) {
        if (error == null) {
            clearErrorState()
        } else {
            textInputLayout.error = error
            autoCompleteView.setTextColor(ContextCompat.getColor(context, R.color.ux_red_error))
            statusLine.background = ContextCompat.getDrawable(context, R.drawable.error_gradient)
            // Removing the tint lets the error gradient show its own colours. clearErrorState does
            // not swap the drawable back; it only tints whatever background the line has.
            statusLine.background?.setTintList(null)
            textInputLayout.defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ux_red_error))
            textInputLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ux_red_error)))
        }
    }

    fun setInputConfiguration(config: InputMode) {
        when (config) {
            InputMode.PLAIN_TEXT -> autoCompleteView.inputType = InputType.TYPE_CLASS_TEXT
            InputMode.PHONE -> autoCompleteView.inputType = InputType.TYPE_CLASS_PHONE
        }
    }

    fun setMaxLines(maxLines: Int) {
        autoCompleteView.maxLines = maxLines
    }

    /**
     * Each call installs a fresh adapter. The observer resizes the popup whenever the adapter
     * reports a data change, such as after filtering, and it only writes the height when the value
     * differs.
     */
    fun setSuggestionItems(items: List<String>) {
        val suggestionAdapter = SuggestionAdapter(context, items)
        suggestionAdapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()
                val newHeight = dropdownHeightFor(suggestionAdapter.count)
                if (autoCompleteView.dropDownHeight != newHeight) {
                    autoCompleteView.dropDownHeight = newHeight
                }
            }
        })
        autoCompleteView.setAdapter(suggestionAdapter)
        autoCompleteView.dropDownHeight = dropdownHeightFor(suggestionAdapter.count)
    }

    fun setSuggestionSelectedListener(onSuggestionSelected: (String) -> Unit) {
        suggestionSelectedListener = onSuggestionSelected
    }

    fun setText(text: CharSequence) {
        autoCompleteView.setText(text)
        if (autoCompleteView.hasFocus()) {
            // The cursor moves to the end only while the field is focused. Like any text change,
            // this passes through the text watcher.
            autoCompleteView.setSelection(autoCompleteView.length())
        }
    }

    fun clearErrorState() {
        textInputLayout.error = null
        statusLine.background?.setTint(ContextCompat.getColor(context, R.color.border_btn_special))
        autoCompleteView.setTextColor(ContextCompat.getColor(context, R.color.ux_text_items))
        textInputLayout.defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ux_txt_label_input))
        textInputLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ux_text_items)))
    }

    fun showSuggestions() {
        textInputLayout.endIconDrawable = upArrowDrawable
        dropdownOpen = true
        // The popup appears on a later frame, but the flag and icon change immediately.
        postDelayed(SuggestionsDropdownTask(this), 100)
    }

    fun hideSuggestions() {
        textInputLayout.endIconDrawable = downArrowDrawable
        autoCompleteView.dismissDropDown()
        dropdownOpen = false
    }

    internal fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(autoCompleteView.windowToken, 0)
    }

    /**
     * Colours only the placeholder view behind the field; false makes it transparent.
     */
    fun setBackgroundHighlight(highlight: Boolean) {

        val color: Int = if (highlight) {
            ContextCompat.getColor(context, R.color.ux_dropdown_list_bgr)
        } else {
            ContextCompat.getColor(context, android.R.color.transparent)
        }

        backgroundPlaceholder.setBackgroundColor(color)
    }

    fun getInput(): String {
        return autoCompleteView.text.toString()
    }

    // Past three suggestions the dropdown is limited to the height of three rows
    private fun dropdownHeightFor(itemCount: Int): Int {

        // Example: 5 items with a sample row text measuring 48 px gives 144 px. With 3 items or
        // fewer the height wraps its content. Only the row's TextView height is counted.
        return if (itemCount > 3) {
            val dewW = inflate(context, R.layout.suggestion_dropdown_list_item, null)
            val text = dewW.findViewById<TextView>(R.id.row_text)
            text.text = "Sample"
            // measure(0, 0) passes UNSPECIFIED for both axes, so the row reports its natural size.
            dewW.measure(0, 0)
            text.measuredHeight * 3
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * The bottom padding equals the top padding once the layout calculation has run; before that
     * it is the XML padding.
     */
    fun getDropdownStatusLinePadding(): Int = autoCompleteView.paddingBottom

}
