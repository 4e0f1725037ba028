/*
 * Shows a single line of text with the vehicle's last-connected value and replaces it in place
 * when a String payload arrives, so the row need not be rebuilt.
 */
package com.velveria.carista

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView

class LastConnectedOnAdapter : androidx.recyclerview.widget.ListAdapter<VehicleDetailsActivity.ListItem, LastConnectedOnAdapter.LastConnectedViewHolder>(
    VehicleDetailsDiffCallback()
) {
    class LastConnectedViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onBindViewHolder(holder: LastConnectedViewHolder, position: Int) {
        /**
         * Every item in this adapter must be a LastConnectedOnText; any other ListItem makes the
         * cast throw.
         */
        getItem(position).let { it as VehicleDetailsActivity.ListItem.LastConnectedOnText }
            .also {
                holder.textView.text = it.connectedOn
            }
    }

    override fun onBindViewHolder(
        holder: LastConnectedViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, which the base class routes to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only String payloads are applied, each replacing the text; any other payload type is
            // ignored.
            payloads.forEach { payload ->
                (payload as? String)?.also {
                    holder.textView.text = it
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastConnectedViewHolder {
        // The theme wrapper makes the TextView pick up R.style.BodyTextMedium, and the
        // currently_connected text stays until a bind overwrites it.
        return TextView(
            ContextThemeWrapper(
                parent.context,
                R.style.BodyTextMedium
            )
        ).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                parent.resources.getDimensionPixelSize(R.dimen.ux_side_margin).also {
                    leftMargin = it
                    rightMargin = it
                }
            }
            gravity = Gravity.CENTER_HORIZONTAL
            text = parent.context.getString(R.string.currently_connected)
        }.let(::LastConnectedViewHolder)
    }
}
