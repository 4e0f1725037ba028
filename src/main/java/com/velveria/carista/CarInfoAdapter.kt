/*
 * Shows a vehicle's detail card in a RecyclerView and refreshes it either by a full bind from the
 * item's state or by partial binds driven by Bundle payloads. ListAdapter diffs submitted lists
 * with VehicleDetailsDiffCallback2. A full bind pushes the state, restores the typed name with its
 * validation error when there is one, and wires the upload button to onUploadPhotoClick. A payload
 * bind changes only the fields whose keys appear in the Bundle.
 */
package com.velveria.carista

import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.velveria.carista.ui.DetailedCarInfoCell
import utils.dpToPx

class CarInfoAdapter(private val onUploadPhotoClick: () -> Unit) : androidx.recyclerview.widget.ListAdapter<VehicleDetailsActivity.ListItem.DetailedInfoCarCell, CarInfoAdapter.CarInfoViewHolder>(
    VehicleDetailsDiffCallback2()
) {
    class CarInfoViewHolder(val carInfoCell: DetailedCarInfoCell) : RecyclerView.ViewHolder(carInfoCell)

    override fun onBindViewHolder(holder: CarInfoViewHolder, position: Int) {
        val cell = holder.carInfoCell
        /**
         * Read before setState runs, so this is the name the cell held before the new state was
         * applied, and it is put back alongside the error.
         */
        val text = cell.getText()

        cell.setState(getItem(position).state)

        if (getItem(position).state.errorMessage != null) {
            // With an error but no text there is nothing to restore; returning here also skips
            // attaching the upload click listener for this bind.
            if (text == null) {
                return
            }
            cell.setCarName(text)
            cell.setValidationError(getItem(position).state.errorMessage)
        }

        cell.setUploadPhotoOnClickListener(onUploadPhotoClick)
    }

    override fun onBindViewHolder(
        holder: CarInfoViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (payloads.isEmpty()) {
            // With no payloads the base class falls back to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach {
                if (it is Bundle) {
                    // Float.MIN_VALUE is the default for a missing key, so the voltage is set only
                    // when the Bundle carries one.
                    it.getFloat("voltage key", Float.MIN_VALUE).also {
                        if (it != Float.MIN_VALUE) {
                            holder.carInfoCell.setVoltage(it)
                        }
                    }

                    it.getString("vehicle name key").also {
                        if (it != null) {
                            holder.carInfoCell.setCarName(it)
                        }
                    }

                    BundleCompat.getParcelable(it, "vehicle picture key", Bitmap::class.java).also {
                        if (it != null) {
                            holder.carInfoCell.setCarPicture(it)
                        }
                    }

                    // A cancelled status clears the error and an Error shows its message, while
                    // OkStatus or a missing entry leave the current error as it is.
                    BundleCompat.getParcelable(it, "vehicle name error key", VehicleDetailsActivity.ListItem.DetailedInfoCarCell.CarCellStatus::class.java).also { status ->
                        when(status) {
                            is VehicleDetailsActivity.ListItem.DetailedInfoCarCell.CarCellStatus.CancelledStatus -> {
                                holder.carInfoCell.setValidationError(null)
                            }

                            is VehicleDetailsActivity.ListItem.DetailedInfoCarCell.CarCellStatus.Error -> {
                                holder.carInfoCell.setValidationError(status.errorMessage)
                            }

                            is VehicleDetailsActivity.ListItem.DetailedInfoCarCell.CarCellStatus.OkStatus -> {
                            }

                            null -> {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarInfoViewHolder {
        return DetailedCarInfoCell(parent.context).apply {
            // MarginLayoutParams is set first because updateLayoutParams casts the existing params
            // to that type and would fail on anything else.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = parent.context.resources.getDimensionPixelSize(R.dimen.ux_side_margin)
                marginEnd = parent.context.resources.getDimensionPixelSize(R.dimen.ux_side_margin)
                topMargin = 18.dpToPx()
                bottomMargin = 52.dpToPx()
            }
        }.let(::CarInfoViewHolder)
    }
}
