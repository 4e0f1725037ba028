/*
 * Acts as a Consumer whose accept depends on the kind given at construction. Kind 0 writes the
 * received string into the security key field. Any other kind copies the string to the clipboard
 * and disables the copy button, then restores the button on the main thread 7.5 seconds later.
 */
package app.continuations

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.velveria.carista.Enable2faActivity
import com.velveria.carista.R
import app.vehicle.Consumer

class Enable2faClickListener(
    private val activity: Enable2faActivity,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val code = value as String
                activity.binding.securityKeyText.setText(code)
            }
            else -> {
                val recoveryCode = value as String
                // Disabling the button blocks repeated copies until the delayed 7500 ms reset
                // enables it again.
                activity.binding.copyButton.isEnabled = false
                activity.binding.copyButton.setText(R.string.copied)
                val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("2FA Code", recoveryCode))
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    activity.binding.copyButton.isEnabled = true
                    activity.binding.copyButton.setText(R.string.copy)
                }, 7500L)
            }
        }
    }

}
