/*
 * Handles enter and delete for one box of a multi-box code input, acting on key release and
 * writing into the parent input's shared box list.
 */
package app.modal

import android.view.KeyEvent
import android.view.View
import com.velveria.carista.ui.OTPEditText
import com.velveria.carista.ui.OTPTextInput

class OtpKeyListener(
    private val editText: OTPEditText,
    private val otpInput: OTPTextInput
): View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            /* Hit the enter key*/
            KeyEvent.KEYCODE_ENTER -> {
                // A press falls through to return false, so only the release is consumed.
                if (event.action == KeyEvent.ACTION_UP) {
                    otpInput.selectLast = false
                    otpInput.hideKeyboard()
                    otpInput.refreshBoxes()
                    return true
                }
            }
            /* Hit the delete key: clear this box, or the previous one if this box is empty*/
            KeyEvent.KEYCODE_DEL -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    if (editText.text != null && editText.text!!.length > 0) {
                        // The box's tag holds its index in the boxes list.
                        otpInput.boxes[editText.tag as Int].value = ""
                    } else {
                        // The index is clamped at zero, e.g. tag 0 gives max(0, -1) = 0, so the
                        // first box is cleared.
                        val index = Math.max(0, editText.tag as Int - 1)

                        otpInput.boxes[index].value = ""
                    }
                    // The listener gets the combined value after the clear.
                    otpInput.inputListener?.onInput(otpInput.otpInput)
                    otpInput.refreshBoxes()
                }

                // Delete is consumed on both press and release, unlike enter.
                return true
            }
        }
        return false
    }
}
