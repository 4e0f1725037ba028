/*
 * Builds a full-width, centred debug dialog on a transparent window, and supplies a list adapter
 * that adds vertical padding at the two ends of the list. show creates and displays the dialog
 * before it adjusts the window. DebugListAdapter reuses ArrayAdapter's row binding into the
 * item_name view and only changes padding and the separator.
 */
package app.vehicle

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.velveria.carista.MoreActivity
import com.velveria.carista.R
import java.util.ArrayList

class DebugMenuDialog(activity: MoreActivity) :
    AlertDialog.Builder(activity, R.style.CaristaDebugDialogStyle) {

    override fun show(): AlertDialog {
        val dialog = create()
        dialog.show()
        val layout = LayoutParams()
        if (dialog.window != null) {
            // Copies the window's current attributes, so only width and gravity differ from them.
            layout.copyFrom(
                dialog.window!!.attributes
            )
            layout.width = LayoutParams.MATCH_PARENT
            layout.gravity = Gravity.CENTER
            dialog.window!!.attributes = layout

            dialog.window!!.addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )

            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

            // The side margin becomes horizontal padding on the decor view, which keeps content
            // inside a window that spans the full width.
            val padding = context.resources.getDimensionPixelSize(
                R.dimen.ux_side_margin)
            dialog.window!!.decorView.setPadding(padding, 0, padding, 0)
        }

        return dialog
    }

    class DebugListAdapter(activity: MoreActivity,
                           private val items: ArrayList<String>) :
        ArrayAdapter<String>(
            activity,
            R.layout.debug_dialog_list_item,
            R.id.item_name,
            items
        ) {

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val verticalMargin = view.context.resources.getDimensionPixelSize(
                R.dimen.debug_menu_items_vertical_margin)

            // The first row gets top padding and the last row gets bottom padding. A one-item list
            // gets both: position 0 with size 1 is first and last.
            val isLastItem = position == items.size - 1
            val paddingTop = if (position == 0) verticalMargin else 0
            val paddingBottom = if (isLastItem) verticalMargin else 0

            view.setPadding(view.paddingLeft, paddingTop, view.paddingRight, paddingBottom)

            // The separator is hidden on the last row, and INVISIBLE keeps its space so all rows
            // keep the same height.
            val separator: View = view.findViewById(R.id.separator)
            separator.visibility = if (isLastItem) {
                View.INVISIBLE
            } else View.VISIBLE
            return view
        }
    }
}
