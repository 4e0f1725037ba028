/*
 * Builds, in code, a card that shows one changed setting and expands to reveal its details. The
 * state property pushes an item's texts into the child views and enables the report button.
 * expand, collapse and select switch the lower section's visibility and the arrow image. Setting
 * state does not change whether the card is expanded, and only expand decides whether the report
 * row shows.
 */
package modal

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.velveria.carista.R
import modal.SettingHistoryAdapter.SettingHistoryItem

/**
 * A card of the customize history: the setting name and category with an arrow; a tap expands it to
 * show the old and new value, the date line and, for experimental settings, the report action.
 */
class CustomizeHistoryCard(context: Context) : LinearLayout(context) {

    private val nameView = TextView(context)
    private val categoryView = TextView(context)
    private val oldValueView = TextView(context)
    private val newValueView = TextView(context)
    private val timestampView = TextView(context)
    private val reportButton = Button(context)

    val arrowIcon = ImageView(context)
    val detailsContainer = LinearLayout(context)
    val actionsContainer = LinearLayout(context)
    val expandedContent = LinearLayout(context)

    /**
     * Assigning null clears every text and disables the report button.
     */
    var state: SettingHistoryItem? = null
        set(value) {
            field = value
            nameView.text = value?.settingName
            categoryView.text = value?.category
            oldValueView.text = value?.oldValue
            newValueView.text = value?.newValue
            timestampView.text = value?.timestamp
            // A setting whose feedback is still pending can be reported; the button is off otherwise.
            reportButton.isEnabled = value?.isPending == true
        }

    init {
        orientation = VERTICAL
        val header = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val titles = LinearLayout(context).apply { orientation = VERTICAL }
        titles.addView(nameView)
        titles.addView(categoryView)
        // Width 0 with weight 1 gives the titles all of the row's spare width, which keeps the
        // arrow at the right end.
        header.addView(titles, LayoutParams(0, WRAP_CONTENT, 1f))
        // The down arrow matches the collapsed start set below.
        arrowIcon.setImageResource(R.drawable.down_arrow)
        header.addView(arrowIcon)
        addView(header, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        detailsContainer.orientation = VERTICAL
        detailsContainer.addView(oldValueView)
        detailsContainer.addView(newValueView)
        detailsContainer.addView(timestampView)
        reportButton.setText(R.string.report_problem_action)
        // The click reads state at tap time, so it uses the current item's action; with no item or
        // no action, a tap does nothing.
        reportButton.setOnClickListener { state?.reportNavigation?.invoke() }
        actionsContainer.addView(reportButton)
        expandedContent.orientation = VERTICAL
        expandedContent.addView(detailsContainer)
        expandedContent.addView(actionsContainer)
        addView(expandedContent, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Cards start collapsed, and expand must be called to show the values.
        detailsContainer.isVisible = false
        actionsContainer.isVisible = false
        expandedContent.isVisible = false
    }

    /** Shows the values, and the report action when the setting has one. */
    fun expand() {
        expandedContent.isVisible = true
        detailsContainer.isVisible = true
        // The report row's visibility follows reportNavigation, while the button's enabled state
        // follows isPending, so an item with an action that is not pending shows a disabled
        // button.
        actionsContainer.isVisible = state?.reportNavigation != null
        arrowIcon.setImageResource(R.drawable.up_arrow)
    }

    /** Hides the values and the report action again. */
    fun collapse() {
        detailsContainer.isVisible = false
        actionsContainer.isVisible = false
        expandedContent.isVisible = false
        arrowIcon.setImageResource(R.drawable.down_arrow)
    }

    /** A tap on the card: toggles between expanded and collapsed. */
    fun select() {
        // The visibility of expandedContent is the only record of whether the card is expanded.
        if (expandedContent.isVisible) collapse() else expand()
    }
}
