/*
 * DiffUtil rules for the vehicle details list. Equality decides whether content changed. For name
 * and last-connected rows, a change yields a payload holding only the new value, so the row can
 * update without a full rebind.
 */
package com.velveria.carista;

import androidx.recyclerview.widget.DiffUtil;

import com.velveria.carista.VehicleDetailsActivity.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleDetailsDiffCallback extends DiffUtil.ItemCallback<ListItem> {

    @Override
    public final boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Uses Intrinsics.areEqual, so ListItem's equals decides.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        boolean z = true;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Header and detail rows count as the same item; anything else is compared by equality.
        if (oldItem instanceof ListItem.VehicleNameText && (oldItem instanceof ListItem.VehicleNameText)) {
            z = true;
        } else if (!(oldItem instanceof ListItem.LastConnectedOnText) || !(oldItem instanceof ListItem.LastConnectedOnText)) {
            z = Intrinsics.areEqual(oldItem, newItem);
        }
        return z;
    }

    @Override
    public final Object getChangePayload(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // A name row whose text changed returns the new name as payload, e.g. old "Car A" and new
        // "Car B" give "Car B".
        if ((oldItem instanceof ListItem.VehicleNameText) && (newItem instanceof ListItem.VehicleNameText) && !Intrinsics.areEqual(((ListItem.VehicleNameText) oldItem).getName(), ((ListItem.VehicleNameText) newItem).getName())) {
            return ((ListItem.VehicleNameText) newItem).getName();
        }
        // Same for last-connected rows, returning the new connectedOn value.
        if ((oldItem instanceof ListItem.LastConnectedOnText) && (newItem instanceof ListItem.LastConnectedOnText) && !Intrinsics.areEqual(((ListItem.LastConnectedOnText) oldItem).getConnectedOn(), ((ListItem.LastConnectedOnText) newItem).getConnectedOn())) {
            return ((ListItem.LastConnectedOnText) newItem).getConnectedOn();
        }
        // Null when neither case applies; DiffUtil treats that as no payload and rebinds the row
        // in full.
        return null;
    }
}
