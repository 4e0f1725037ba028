/*
 * Hides the web view menu, puts the view model's url on the system clipboard as plain text labeled
 * with the app name, and shows a short confirmation toast.
 */
package app.continuations

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.velveria.carista.R
import com.velveria.carista.WebViewActivity

class CopyToClipboardAction(private val activity: WebViewActivity) : (Any?) -> Unit {
    /**
     * The argument is ignored, so any value, null included, gives the same result.
     */
    override fun invoke(t: Any?) {
        val binding = activity.binding
        binding.webViewMenu.root.visibility = View.GONE

        val clip = ClipData.newPlainText(activity.getString(R.string.app_name), activity.viewModel.url)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, activity.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }
}
