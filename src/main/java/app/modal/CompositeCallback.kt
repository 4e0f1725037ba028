package app.modal

import android.content.ClipboardManager
import android.content.Context
import com.velveria.carista.ui.OTPTextInput
import com.velveria.carista.util.Log
import okhttp3.EventListener
import app.vehicle.ActivityHandle
import app.vehicle.Consumer

// Shared callback for several listener types; the delegate's type depends on which interface is invoked.
class CompositeCallback(
    private val delegate: Any,
): Consumer<Any?>, com.google.android.gms.tasks.OnCompleteListener<Any?>, EventListener.Factory {
    // Pastes a clipboard code of the expected length into the boxes, one character per box.
    override fun accept(t: Any?) {
        // Each override casts the delegate to a different type; calling one that does not match
        // the delegate throws ClassCastException.
        val otpUtils = delegate as OTPTextInput
        val pData = otpUtils.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val abc = pData.primaryClip
        if (abc != null) {
            val clipText = abc.getItemAt(0)
            if (clipText != null) {
                val text = clipText.text
                if (text != null) {
                    val s = text.toString()
                    // A clip of any other length is ignored, as is one that is not a number.
                    if (s.length == otpUtils.length) {
                        if (s.toIntOrNull() != null) {
                            otpUtils.boxes.forEachIndexed { i, box ->
                                box.input.setText(s[i].toString())
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        val flow = delegate as ActivityHandle
        Log.d("GooglePlayReviewManager", "Launch Review Flow task completed")
        // onDone is always given null; no task result is passed on.
        flow.onDone.accept(null)
    }

    override fun create(call: okhttp3.Call): okhttp3.EventListener {
        return delegate as okhttp3.EventListener
    }
}
