package com.velveria.carista;

import androidx.recyclerview.widget.DiffUtil;

import com.velveria.carista.VehicleDetailsActivity.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * DiffUtil rules for vehicle detail rows; a changed text is returned as a payload so a row can
 * rebind without a full redraw.
 */
public final class VehicleDetailsDiffCallback extends DiffUtil.ItemCallback<ListItem> {

    @Override
    public final boolean areContentsTheSame(ListItem obj, ListItem obj2) {
        ListItem item = (ListItem) obj;
        ListItem item2 = (ListItem) obj2;
        Intrinsics.checkNotNullParameter(item, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        return Intrinsics.areEqual(item, item2);
    }

    @Override
    public final boolean areItemsTheSame(ListItem obj, ListItem obj2) {
        boolean z = true;
        ListItem item = (ListItem) obj;
        ListItem item2 = (ListItem) obj2;
        Intrinsics.checkNotNullParameter(item, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        // Header and detail rows count as the same item; anything else is compared by equality.
        if (item instanceof ListItem.VehicleNameText && (item instanceof ListItem.VehicleNameText)) {
            z = true;
        } else if (!(item instanceof ListItem.LastConnectedOnText) || !(item instanceof ListItem.LastConnectedOnText)) {
            z = Intrinsics.areEqual(item, item2);
        }
        return z;
    }

    @Override
    public final Object getChangePayload(ListItem obj, ListItem obj2) {
        ListItem item = (ListItem) obj;
        ListItem item2 = (ListItem) obj2;
        Intrinsics.checkNotNullParameter(item, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        // The payload is the new text; a null payload tells RecyclerView to run a full rebind.
        if ((item instanceof ListItem.VehicleNameText) && (item2 instanceof ListItem.VehicleNameText) && !Intrinsics.areEqual(((ListItem.VehicleNameText) item).getName(), ((ListItem.VehicleNameText) item2).getName())) {
            return ((ListItem.VehicleNameText) item2).getName();
        }
        if ((item instanceof ListItem.LastConnectedOnText) && (item2 instanceof ListItem.LastConnectedOnText) && !Intrinsics.areEqual(((ListItem.LastConnectedOnText) item).getConnectedOn(), ((ListItem.LastConnectedOnText) item2).getConnectedOn())) {
            return ((ListItem.LastConnectedOnText) item2).getConnectedOn();
        }
        return null;
    }
}
