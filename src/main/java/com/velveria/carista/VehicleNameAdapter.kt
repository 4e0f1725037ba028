/*
 * Shows a list of vehicle names, one CaristaTitleView per item, with VehicleDetailsDiffCallback
 * computing the updates. A full bind reads the name from a VehicleNameText item. A partial bind
 * only applies String payloads as the new title, which skips a full rebind when just the name
 * changes.
 */
package com.velveria.carista

import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analytics.core.DrawableLoader
import com.velveria.carista.ui.CaristaTitleView

internal class VehicleNameAdapter : ListAdapter<VehicleDetailsActivity.ListItem, VehicleNameAdapter.VehicleNameViewHolder>(VehicleDetailsDiffCallback()) {

    class VehicleNameViewHolder(
        val titleView: CaristaTitleView
    ) : RecyclerView.ViewHolder(titleView)

    override fun onBindViewHolder(
        holder: VehicleNameViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        /**
         * With no payloads, the base ListAdapter implementation falls through to the two-argument
         * onBindViewHolder below and rebinds the whole item.
         */
        if (payloads.isEmpty()) {
            super.onBindViewHolder(
                holder,
                position,
                payloads
            )
        } else {
            // Payloads are applied in order, and anything that is not a String is ignored. For
            // example, ["Golf", 7, "Polo"] leaves the title as "Polo".
            for (payload in payloads) {
                when (payload) {
                    is String -> {
                        holder.titleView.setTitle(payload)
                    }
                }
            }
        }
    }


    override fun onBindViewHolder(holder: VehicleNameViewHolder, position: Int) {
        // Every item in this adapter must be a VehicleNameText; any other ListItem throws
        // here.
        val vehicleNameText = getItem(position) as VehicleDetailsActivity.ListItem.VehicleNameText

        holder.titleView.setTitle(vehicleNameText.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VehicleNameViewHolder(
        CaristaTitleView(ContextThemeWrapper(parent.context, R.style.TitleView)).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The spacing below each row is 24 dp, converted to pixels for the current display
                // density.
                bottomMargin = DrawableLoader.dpToPx(24)
            }
        }
    )

}
