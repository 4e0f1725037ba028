/*
 * A RecyclerView adapter whose every row is a centered line holding a small spinning loader and a
 * "loading your history" label. Items are diffed with VehicleDetailsDiffCallback, but no item's
 * content is ever read, so all rows look the same. onBindViewHolder relies on onCreateViewHolder
 * having added the loader as the first child.
 */
package com.velveria.carista

import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velveria.carista.ui.CaristaEcuLoaderView
import units.dp

internal class LoadingHistoryAdapter : ListAdapter<VehicleDetailsActivity.ListItem, LoadingHistoryAdapter.LoadingViewHolder>(
        VehicleDetailsDiffCallback()
) {
    /**
     * The holder keeps no references, so binding finds the loader again through itemView's
     * children.
     */
    internal class LoadingViewHolder(verticalContainer: LinearLayout) : RecyclerView.ViewHolder(verticalContainer)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingViewHolder {
        val verticalContainer = LinearLayout(parent.context)
        /**
         * The row is inset by ux_side_margin on both sides, 14dp above and ux_list_bottom_padding
         * below.
         */
        val verticalContainerParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        val sideMargin = verticalContainer.context.resources.getDimension(R.dimen.ux_side_margin).toInt()
        val buttonTopMargin = dp(14)
        val bottom = verticalContainer.context.resources.getDimension(R.dimen.ux_list_bottom_padding).toInt()
        verticalContainerParams.bottomMargin = bottom
        verticalContainerParams.topMargin = buttonTopMargin
        verticalContainerParams.leftMargin = sideMargin
        verticalContainerParams.rightMargin = sideMargin
        verticalContainer.layoutParams = verticalContainerParams
        /**
         * The children sit side by side, loader then label, centered both ways.
         */
        verticalContainer.orientation = LinearLayout.HORIZONTAL
        verticalContainer.gravity = Gravity.CENTER
        verticalContainer.removeAllViews()

        val loader = CaristaEcuLoaderView(parent.context)
        /**
         * The loader is a fixed 20dp square, centered vertically against the label.
         */
        loader.layoutParams = LinearLayout.LayoutParams(dp(20), dp(20)).also { it.gravity = Gravity.CENTER_VERTICAL }
        verticalContainer.addView(loader)

        val buttonText = TextView(parent.context)
        val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        /**
         * A 12dp left margin keeps the label clear of the loader.
         */
        params.setMargins(dp(12), 0, 0, 0)
        buttonText.layoutParams = params
        buttonText.text = buttonText.context.getString(R.string.loading_your_history)
        buttonText.setTextColor(ContextCompat.getColor(buttonText.context, R.color.ux_toggle_inactive_dot))
        /**
         * Before API 23 only the overload that takes a context exists; the one-argument form is
         * used from M onward.
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            buttonText.setTextAppearance(buttonText.context, R.style.ButtonTextMedium)
        } else {
            buttonText.setTextAppearance(R.style.ButtonTextMedium)
        }
        verticalContainer.addView(buttonText)

        return LoadingViewHolder(verticalContainer)
    }

    override fun onBindViewHolder(holder: LoadingViewHolder, position: Int) {
        val verticalLayout = holder.itemView as LinearLayout
        // The loader must stay at child index 0; a view added before it would make this cast throw
        // ClassCastException.
        val loaderView = verticalLayout.getChildAt(0) as CaristaEcuLoaderView
        // Loading is switched on at every bind, recycled rows included.
        loaderView.setLoading(true)
    }

}
