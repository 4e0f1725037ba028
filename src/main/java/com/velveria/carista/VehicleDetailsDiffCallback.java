package com.velveria.carista;

import androidx.recyclerview.widget.DiffUtil;

import com.velveria.carista.VehicleDetailsActivity.Item;

import kotlin.jvm.internal.Intrinsics;

/**
 * DiffUtil rules for vehicle detail rows; a changed text is returned as a payload so a row can
 * rebind without a full redraw.
 */
public final class VehicleDetailsDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Item item = (Item) obj;
        Item item2 = (Item) obj2;
        Intrinsics.checkNotNullParameter(item, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        return Intrinsics.areEqual(item, item2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        boolean z = true;
        Item item = (Item) obj;
        Item item2 = (Item) obj2;
        Intrinsics.checkNotNullParameter(item, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        // Header and detail rows count as the same item; anything else is compared by equality.
        if (item instanceof Item.Header && (item instanceof Item.Header)) {
            z = true;
        } else if (!(item instanceof Item.Detail) || !(item instanceof Item.Detail)) {
            z = Intrinsics.areEqual(item, item2);
        }
        return z;
    }

    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        Item item = (Item) obj;
        Item item2 = (Item) obj2;
        Intrinsics.checkNotNullParameter(item, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        // The payload is the new text; a null payload tells RecyclerView to run a full rebind.
        if ((item instanceof Item.Header) && (item2 instanceof Item.Header) && !Intrinsics.areEqual(((Item.Header) item).text, ((Item.Header) item2).text)) {
            return ((Item.Header) item2).text;
        }
        if ((item instanceof Item.Detail) && (item2 instanceof Item.Detail) && !Intrinsics.areEqual(((Item.Detail) item).text, ((Item.Detail) item2).text)) {
            return ((Item.Detail) item2).text;
        }
        return null;
    }
}
