package com.velveria.carista.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.velveria.carista.R
import app.vehicle.TextChangeListener
import analytics.core.DrawableLoader
import kotlin.math.min

/**
 * A row of single-digit boxes with an error line below. Boxes fill left to right, and the digits
 * are read back through otpInput.
 */
public class OTPTextInput : LinearLayout {

    private val labelsContainer: LinearLayout
    private val errorTextView: TextView

    /**
     * Number of boxes, taken from index 0 of R.styleable.OTPTextInput. It is -1 when the attribute
     * is absent, and setUp rejects that.
     */
    internal val length: Int

    /**
     * When true, the first box after the filled ones (or the last box) is active and takes input.
     * When false, no box is active and the filled boxes are only shown.
     *
     * It is false upon initialization and after the keyboard has been hidden.
     */
    internal var selectLast = false

    internal lateinit var boxes: ArrayList<Box>

    var inputListener: OTPInputListener? = null

    /**
     * value is the digit kept for this box. state decides focusability, clickability and
     * background in refreshBoxes.
     */
    data class Box(var state: OTPBoxState = OTPBoxState.STATE_DISABLED, var value: String = "", val input: EditText)

    public interface OTPInputListener {
        fun onInput(otp: String)
    }

    /**
     *
     * @param attributeSet
     * Must specify the input length (R.styleable.OTPTextInput)
     */
    public constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Must run before findViewById, or the container and error view do not exist yet.
        inflate(context, R.layout.otp_text_input, this)

        orientation = LinearLayout.VERTICAL
        isFocusable = true

        labelsContainer=findViewById(R.id.labels_container)
        errorTextView=findViewById(R.id.error_text_view)

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.OTPTextInput)
        length = typedArray.getInteger(0, -1)
        // The TypedArray is recycled as soon as length is read, since nothing else is taken from
        // it.
        typedArray.recycle()

        // setUp has to come first because refreshBoxes iterates the lateinit boxes list.
        setUp(context)
        refreshBoxes()
    }

    /**
     * Every filled box contributes to the current length of the input.
     *
     * @return Current length of the input,
     * i.e. number of boxes with a non-empty [Box.value]
     */
    private fun getCurrentLength() = boxes.count { !it.value.isEmpty() }

    private fun getInputManager() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private fun setUp(context: Context) {
        if (length < 0) {
            throw IllegalStateException("Length of OTP input is not specified!")
        }
        //Initialize an array of boxes
        //and create their UI representation
        //in this OTP input
        boxes = ArrayList(length)

        labelsContainer.removeAllViews()

        // Gaps have zero width and weight 1, so they share the leftover width equally while boxes
        // keep their fixed size.
        val gapLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)

        // Six or more boxes use the smaller 42x40 dp size instead of 52x50 dp so the row fits.
        val boxEdge = if (length < 6) DrawableLoader.dp(52.0) else DrawableLoader.dp(42.0)
        val boxHeight = if (length < 6) DrawableLoader.dp(50.0) else DrawableLoader.dp(40.0)

        val boxLayoutParams = LinearLayout.LayoutParams(boxEdge, boxHeight)

        for (index in 0 until length) {
            val boxView = LayoutInflater.from(this.context)
                    .inflate(R.layout.otp_box_item, labelsContainer, false) as OTPEditText

            // The tag carries the box index. The focus, key and text listeners use it to find the
            // matching Box.
            boxView.tag = index

            boxView.let { view ->
                view.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

                view.maxLines = 1

                //When a box gains focus while the previous box is still empty,
                //the focus moves back to the previous box
                view.onFocusChangeListener = OTPFocusListener()

                //Stores the entered character as the box's value
                //and notifies the input listener
                view.addTextChangedListener(OTPBoxTextWatcher(view, this))

                //Backspace key event processor: clears this box, or the previous one if this box is empty
                view.setOnKeyListener(app.modal.OtpKeyListener(view, this))

                //Touch event listener
                view.setOnTouchListener(OTPTouchListener())

                //Pasted text is not taken over, the boxes are redrawn instead
                view.setOnPasteListener { refreshBoxes() }
            }

            // boxes is kept in the same order as the tags, so boxes[tag] is always this view's
            // Box.
            boxes.add(Box(input = boxView))

            labelsContainer.addView(boxView, boxLayoutParams)

            // Gaps go only between boxes, so 4 boxes get 3 gaps.
            val shouldAddGap = index < length - 1

            if (shouldAddGap) {
                val gapView = View(context)
                labelsContainer.addView(gapView, gapLayoutParams)
            }
        }
    }

    fun hideKeyboard() {
        // With selectLast false, later refreshes mark no box active and do not reopen the
        // keyboard.
        selectLast = false

        // Focus moves to the container so no box keeps focus while the keyboard hides.
        requestFocus()
        getInputManager().hideSoftInputFromWindow(windowToken, 0)
    }

    fun refreshBoxes() {
        // Example with length 4 and 2 digits: selectLast true gives 2, so boxes 0-1 are filled, 2
        // is active and 3 is disabled. selectLast false gives 1, so boxes 0-1 are filled. With 4
        // digits and selectLast false the result is 4, so all are filled; with 0 digits it is -1,
        // so all are disabled.
        val pointedInputLength = min(length - 1, getCurrentLength())
        val pointedInputLength2 = when {
            selectLast == true -> pointedInputLength
            getCurrentLength() != 0 ->
                if (length == getCurrentLength())
                    length
                else
                    getCurrentLength() - 1
            //current length is 0
            else -> -1
        }
        boxes.forEachIndexed { index, box ->
            box.state = when {
                index < pointedInputLength2 -> OTPBoxState.STATE_FILL
                index == pointedInputLength2 -> {
                    if (!selectLast) OTPBoxState.STATE_FILL else OTPBoxState.STATE_ACTIVE
                }
                else -> OTPBoxState.STATE_DISABLED
            }
        }

        boxes.forEachIndexed { index, box ->
            box.input.setText(boxes[index].value)
            // Only the active box can take focus, touch focus or clicks, so input always lands in
            // that box.
            box.input.isFocusable = box.state == OTPBoxState.STATE_ACTIVE
            box.input.isFocusableInTouchMode = box.state == OTPBoxState.STATE_ACTIVE
            box.input.isClickable = box.state == OTPBoxState.STATE_ACTIVE
            if (box.state == OTPBoxState.STATE_ACTIVE) {
                if (box.input.requestFocus()) {
                    // The keyboard is only asked for when focus really moved to the box.
                    getInputManager().showSoftInput(box.input, InputMethodManager.SHOW_IMPLICIT)
                }
                if (box.value.isNotEmpty()) {
                    // Puts the cursor after the single digit, so backspace acts on it.
                    box.input.setSelection(1)
                }
            }
            refreshBackgrounds()
        }
    }

    fun refreshBackgrounds() {
        boxes.forEach { box ->
            val textView = errorTextView
            // The error look depends only on whether the error text is non-empty.
            val withError = !textView.text.isNullOrEmpty()
            var backgroundId: Int = if (withError) R.drawable.otp_empty_box_bgr_error
            else R.drawable.otp_empty_box_bgr_default

            // Active and filled boxes share the filled background; disabled boxes show the empty
            // one.
            if (box.state == OTPBoxState.STATE_ACTIVE || box.state == OTPBoxState.STATE_FILL) {
                backgroundId = if (withError) R.drawable.otp_filled_box_bgr_error
                else R.drawable.otp_filled_box_bgr_default
            }
            box.input.background = AppCompatResources.getDrawable(context, backgroundId)
        }
    }

    /**
     * Text representation of the OTP input.
     *
     * Every otp box in this view is initialized with [Box.value] empty,
     * thus, this may return:
     * - an empty string in case if not a single box in this view is filled;
     * - the concatenated values of the boxes otherwise.
     *
     * @return string representation of the OTP input
     */
    public val otpInput: String
        get() = boxes.fold("") { text, box -> text + box.value }

    fun setError(value: String?) {
        // INVISIBLE keeps the line's space, so the boxes do not shift when an error appears.
        errorTextView.visibility = if (value.isNullOrEmpty()) INVISIBLE else VISIBLE
        errorTextView.text = value
        refreshBackgrounds()
    }

    /**
     * Clears the value of the box if it has at least [minValue] characters.
     *
     * @param minValue the minimal length of the value to be cleared
     * @param lambda invoked with the box after its value has been cleared
     * @return the previous value of the box, or null if it was shorter than [minValue]
     */
    private inline fun Box.consume(minValue: Int, lambda: ((Box) -> Unit) = ({ })): String? {
        // On an empty box consume(1) returns null and changes nothing.
        if (value.length >= minValue) {
            val value0 = this.value
            this.value = ""
            lambda.invoke(this)
            return value0
        }
        return null
    }

    /**
     * The states of a box: not selectable, active (takes input) and filled.
     */
    enum class OTPBoxState {
        STATE_DISABLED,
        STATE_ACTIVE,
        STATE_FILL
    }

    private inner class OTPFocusListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                return
            }
            val index = (v?.tag as Int)
            if (index > 0) {
                val previtioniBox = boxes[index - 1]
                // Moving focus back to an empty previous box keeps the digits entered in order.
                if (previtioniBox.value.isEmpty()) {
                    v.clearFocus()
                    previtioniBox.input.requestFocus()
                }
            }
            refreshBoxes()
        }
    }

    inner class OTPKeyListener(private val input: OTPEditText) : View.OnKeyListener {

        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (event != null) {
                // Only the delete key is handled. Every path returns false, so the EditText still
                // handles the key itself.
                if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                    val boxPointedBooleanValue =
                            (boxes[Math.min(boxes.size - 1, getCurrentLength())].state == OTPBoxState.STATE_FILL
                                    || (boxes[Math.min(boxes.size - 1, getCurrentLength())].state == OTPBoxState.STATE_FILL && getCurrentLength() == length))

                    val index = v!!.tag as Int

                    if (!input.text.isNullOrEmpty()) {
                        val value = boxes[index].consume(1)

                        if (boxes[0].consume(1) != null) {
                            boxes[0].consume(1)
                            selectLast = true
                            refreshBoxes()
                            return false
                        }

                        // With every box filled, delete on the last box clears it.
                        if (index == length - 1 && boxPointedBooleanValue && getCurrentLength() == length) {
                            boxes[length - 1].consume(1)
                            refreshBoxes()
                            return false
                        }

                        if (index == length - 1 && value != null && !selectLast) {
                            boxes[getCurrentLength()].consume(1)
                            refreshBoxes()
                            return false
                        } else
                        //If this is not the last box in its container:
                            if (index < length - 1 && value != null) {
                                if (index > 0) {
                                    boxes[index - 1].apply {
                                        state = OTPBoxState.STATE_ACTIVE
                                        refreshBoxes()
                                    }
                                    return false
                                }

                                //Show the box labeled by the index
                                refreshBoxes()
                                //The key event is not consumed
                                return false
                            }
                    } else {
                        //This box is already empty
                        return false
                    }
                }
            }
            return false
        }

    }

    inner class OTPTouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (getCurrentLength() < length && getCurrentLength() > 0 && selectLast) {
                selectLast = false
                refreshBoxes()
            } else if (getCurrentLength() == 0 || !selectLast) {
                // With no digits, a touch starts the input at the first box (no box is active yet
                // after the start, as selectLast is false then); while no box is active (the
                // keyboard hid, as after the last digit) it activates the next box, or the last
                // one when every box is filled, whose digit can then be deleted.
                val activeBox = boxes.firstOrNull { it.state == OTPBoxState.STATE_ACTIVE } != null
                if (activeBox || !selectLast) {
                    selectLast = true
                    refreshBoxes()
                }
                return false
            }

            //condition ensures that user clicks not out of bounds:
            if (event!!.x > labelsContainer.x && event.x < labelsContainer.x + labelsContainer.width) {
                val indexOfSelectedOption =
                        Math.min(length, ((event.x - labelsContainer.x) * length / labelsContainer.width).toInt())

                // An empty box before the touched one is activated instead, so no box can be
                // skipped.
                for (i in 0 until indexOfSelectedOption) {
                    if (boxes[i].value.isEmpty()) {
                        boxes[Math.min(boxes.size - 1, i)].state = OTPBoxState.STATE_ACTIVE
                        refreshBoxes()
                        return false
                    }
                }

                refreshBoxes()

                if (boxes[indexOfSelectedOption].value.isNotEmpty()) {
                    refreshBoxes()
                    return false
                }

                boxes[indexOfSelectedOption].state = OTPBoxState.STATE_ACTIVE
                v?.requestFocus()
                refreshBoxes()
                if (indexOfSelectedOption == length) {
                    return false
                }

                if (getCurrentLength() < length) {
                    selectLast = false
                    refreshBoxes()
                }

                if (selectLast != true) {
                    return false
                }

                selectLast = false
                refreshBoxes()
                return false
            }
            return false
        }
    }

    private class OTPBoxTextWatcher : TextChangeListener {

        private val box: OTPEditText
        private val otpInput: OTPTextInput

        constructor(box: OTPEditText, otpInput: OTPTextInput) {
            this.box = box
            this.otpInput = otpInput
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val index = box.tag as Int
            // Only the active box accepts edits, so setText calls from refreshBoxes on other boxes
            // are ignored.
            if (otpInput.boxes[index].state != OTPBoxState.STATE_ACTIVE) {
                return
            }

            // Typing clears any error shown.
            otpInput.setError(null)
            val text = box.text?.toString().orEmpty()
            val previousText = otpInput.boxes[index].value

            otpInput.boxes[index].value = if (text.isNotEmpty()) {
                text.trim().toString()
            } else {
                ""
            }

            // Equal text means nothing new was typed, as after a refresh rewrites the box. The
            // listener is not notified then.
            if (previousText == text) {
                return
            }

            otpInput.inputListener?.onInput(otpInput.otpInput)
            // Once every box holds a digit, the keyboard is hidden, and hideKeyboard clears
            // selectLast before the refresh below.
            if (otpInput.getCurrentLength() == otpInput.length) {
                otpInput.hideKeyboard()
            }

            otpInput.refreshBoxes()
        }
    }
}
