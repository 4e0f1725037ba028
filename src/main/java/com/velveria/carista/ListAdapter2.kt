/*
 * Lists CustomizeHistoryCard views and tracks which are expanded by adapter position in the
 * caller-owned expandedCellsList. A bind sets the card's data and attaches an AdapterClickListener
 * built from the holder, this adapter and the bound position. It also expands the card if that
 * position is in the set. Recycling restores the collapsed look, since binding alone only ever
 * expands.
 */
package com.velveria.carista

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.continuations.AdapterClickListener
import modal.CustomizeHistoryCard
import utils.dpToPx

class ListAdapter2(
    val expandedCellsList: MutableSet<Int>,
    val onToggle: (Int) -> Unit
)  : androidx.recyclerview.widget.ListAdapter<VehicleDetailsActivity.ListItem, ListAdapter2.ListViewHolder>(
    VehicleDetailsDiffCallback()
) {
    class ListViewHolder(val card: CustomizeHistoryCard) : RecyclerView.ViewHolder(card) {
        /** The card, under the name AdapterClickListener uses. */
        @JvmField val item: CustomizeHistoryCard = card
    }

    /** The toggle callback, under the name AdapterClickListener uses. */
    @JvmField val onItemClick: (Int) -> Unit = onToggle

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // Each item must be a CustomizeHistoryCardItem, or the cast throws.
        holder.card.state = getItem(position).let { (it as VehicleDetailsActivity.ListItem.CustomizeHistoryCardItem).data }

        // NO_POSITION means the holder has no valid adapter position, so both the listener and the
        // expansion are skipped.
        holder.bindingAdapterPosition
            .takeIf { it != RecyclerView.NO_POSITION }
            ?.also {
            holder.card.setOnClickListener(AdapterClickListener(holder, this, it))
            if (expandedCellsList.contains(it)) {
                holder.card.expand()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        return CustomizeHistoryCard(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                parent.context.resources.getDimensionPixelSize(R.dimen.ux_side_margin).also {
                    leftMargin = it
                    rightMargin = it
                }
                bottomMargin = 14.dpToPx()
            }
        }.let(::ListViewHolder)
    }

    override fun onViewRecycled(holder: ListViewHolder) {
        super.onViewRecycled(holder)

        // Hides the details, actions and expanded content and resets the arrow, so a reused card
        // never shows the previous item's expanded state.
        holder.card.apply {
            detailsContainer.isVisible = false
            actionsContainer.isVisible = false
            arrowIcon.setImageResource(R.drawable.down_arrow)
            expandedContent.isVisible = false
        }
    }
}
