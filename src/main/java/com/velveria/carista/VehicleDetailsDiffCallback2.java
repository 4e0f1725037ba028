/*
 * Tells a RecyclerView ListAdapter how the vehicle detail cell changed between two list versions.
 * When only some fields differ, it produces a Bundle payload of those fields, so the holder can
 * update just those parts. It returns null to request a full rebind.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleDetailsDiffCallback2 extends DiffUtil.ItemCallback<VehicleDetailsActivity.ListItem.DetailedInfoCarCell> {
    @Override
    public final boolean areContentsTheSame(VehicleDetailsActivity.ListItem.DetailedInfoCarCell oldItem, VehicleDetailsActivity.ListItem.DetailedInfoCarCell newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getState(), newItem.getState());
    }

    @Override
    public final boolean areItemsTheSame(VehicleDetailsActivity.ListItem.DetailedInfoCarCell oldItem, VehicleDetailsActivity.ListItem.DetailedInfoCarCell newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return true;
    }

    /**
     * Example: old voltage 12.4 and new 12.6 with the same name, image and error give a bundle
     * holding only the voltage key.
     */
    @Override
    public final Object getChangePayload(VehicleDetailsActivity.ListItem.DetailedInfoCarCell oldItem, VehicleDetailsActivity.ListItem.DetailedInfoCarCell newItem) {
        boolean voltageUnchanged;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        Bundle bundle = new Bundle();
        Float oldVoltage = oldItem.getState().getVoltage();
        Float newVoltage = newItem.getState().getVoltage();
        // Voltage counts as unchanged when both are null or both hold the same float. A change in
        // either direction between null and a number counts as changed.
        if (oldVoltage == null ? newVoltage != null : newVoltage == null || oldVoltage.floatValue() != newVoltage.floatValue()) {
            voltageUnchanged = false;
        } else {
            voltageUnchanged = true;
        }
        // If the voltage changed and the new voltage is null, the whole payload is dropped and
        // null is returned, which makes the adapter rebind the cell fully.
        if (!voltageUnchanged) {
            Float voltage = newItem.getState().getVoltage();
            if (voltage == null) {
                return null;
            }
            voltage.floatValue();
            bundle.putFloat("voltage key", newItem.getState().getVoltage());
        }
        if (!Intrinsics.areEqual(oldItem.getState().getCarName(), newItem.getState().getCarName())) {
            bundle.putString("vehicle name key", newItem.getState().getCarName());
        }
        if (!Intrinsics.areEqual(oldItem.getState().getCarImage(), newItem.getState().getCarImage())) {
            bundle.putParcelable("vehicle picture key", newItem.getState().getCarImage());
        }
        // Derives the error status from the error message. When the message changed, a new message
        // gives Error and a cleared message gives CancelledStatus. When the message is unchanged
        // the status is OkStatus, which is left out of the bundle. For example, old "timeout" and
        // new null store CancelledStatus.
        VehicleDetailsActivity.ListItem.DetailedInfoCarCell.CarCellStatus carCellStatus;
        if (!Intrinsics.areEqual(oldItem.getState().getErrorMessage(), newItem.getState().getErrorMessage())) {
            String str = newItem.getState().getErrorMessage();
            if (str != null) {
                carCellStatus = new VehicleDetailsActivity.ListItem.DetailedInfoCarCell.CarCellStatus.Error(str);
            } else {
                carCellStatus = VehicleDetailsActivity.ListItem.DetailedInfoCarCell.CarCellStatus.CancelledStatus.INSTANCE;
            }
        } else {
            carCellStatus = VehicleDetailsActivity.ListItem.DetailedInfoCarCell.CarCellStatus.OkStatus.INSTANCE;
        }
        if (!Intrinsics.areEqual(carCellStatus, VehicleDetailsActivity.ListItem.DetailedInfoCarCell.CarCellStatus.OkStatus.INSTANCE)) {
            bundle.putParcelable("vehicle name error key", carCellStatus);
        }
        // An empty bundle means nothing tracked here changed, so null is returned and the cell is
        // rebound without a payload.
        if (bundle.size() == 0) {
            return null;
        }
        return bundle;
    }
}
