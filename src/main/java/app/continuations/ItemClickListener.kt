/*
 * Routes a list item click by type: 0 starts fetching info for the clicked ECU as a tracked
 * operation, while any other value treats the target as a suggestions dropdown, closes it and
 * reports the picked string.
 */
package app.continuations

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import app.widget.TextViewStyles
import com.velveria.carista.R
import com.velveria.carista.ShowEcuActivity
import com.velveria.carista.ShowEcuListActivity
import com.velveria.carista.library.model.Ecu
import com.velveria.carista.library.operation.GetEcuInfoOperation
import com.velveria.carista.library.operation.Operation
import com.velveria.carista.ui.CaristaSuggestionsDropdownView

class ItemClickListener(
	private val target: KeyEvent.Callback,
	private val type: Int
) : AdapterView.OnItemClickListener {
	override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
		when (type) {
			0 -> {
				// The cast throws if type 0 is paired with a target that is not a
				// ShowEcuListActivity.
				val res = target as ShowEcuListActivity
				val item = parent.adapter.getItem(position) as Ecu
				val operation: Operation = GetEcuInfoOperation(item, res.parentOperation)
				val intent = Intent(res, ShowEcuActivity::class.java)
				// The intent carries the operation's runtime id under "operation", and this same
				// intent goes to both the progress notification and the started activity.
				intent.putExtra("operation", operation.runtimeId)
				res.operationManager.startOperation(
					operation,
					res.buildProgressNotification(R.string.get_ecu_list_in_progress, intent)
				)
				res.startOperationActivity(intent)
			}
			else -> {
				val res = target as CaristaSuggestionsDropdownView
				res.dismissSuggestions()
				res.input.clearFocus()
				res.refreshState()
				res.refreshAppearance()
				// Only read the picked suggestion when someone listens for it
				res.onSuggestionSelected?.invoke(res.input.adapter.getItem(position) as String)
				TextViewStyles.setTextAppearance(res.input, R.style.ButtonTextLarge)
			}
		}
	}
}
