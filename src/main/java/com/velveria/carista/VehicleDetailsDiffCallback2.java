package com.velveria.carista;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleDetailsDiffCallback2 extends DiffUtil.ItemCallback<VehicleDetailsActivity.ListItem.DetailedInfoCarCell> {
    @Override
    public final boolean areContentsTheSame(VehicleDetailsActivity.ListItem.DetailedInfoCarCell obj, VehicleDetailsActivity.ListItem.DetailedInfoCarCell obj2) {
        VehicleDetailsActivity.ListItem.DetailedInfoCarCell detailedInfoCarCell = (VehicleDetailsActivity.ListItem.DetailedInfoCarCell) obj;
        VehicleDetailsActivity.ListItem.DetailedInfoCarCell detailedInfoCarCell2 = (VehicleDetailsActivity.ListItem.DetailedInfoCarCell) obj2;
        Intrinsics.checkNotNullParameter(detailedInfoCarCell, "oldItem");
        Intrinsics.checkNotNullParameter(detailedInfoCarCell2, "newItem");
        return Intrinsics.areEqual(detailedInfoCarCell.getState(), detailedInfoCarCell2.getState());
    }

    @Override
    public final boolean areItemsTheSame(VehicleDetailsActivity.ListItem.DetailedInfoCarCell obj, VehicleDetailsActivity.ListItem.DetailedInfoCarCell obj2) {
        VehicleDetailsActivity.ListItem.DetailedInfoCarCell detailedInfoCarCell = (VehicleDetailsActivity.ListItem.DetailedInfoCarCell) obj;
        VehicleDetailsActivity.ListItem.DetailedInfoCarCell detailedInfoCarCell2 = (VehicleDetailsActivity.ListItem.DetailedInfoCarCell) obj2;
        Intrinsics.checkNotNullParameter(detailedInfoCarCell, "oldItem");
        Intrinsics.checkNotNullParameter(detailedInfoCarCell2, "newItem");
        return true;
    }

    @Override
    public final Object getChangePayload(VehicleDetailsActivity.ListItem.DetailedInfoCarCell obj, VehicleDetailsActivity.ListItem.DetailedInfoCarCell obj2) {
        boolean voltageUnchanged;
        VehicleDetailsActivity.ListItem.DetailedInfoCarCell detailedInfoCarCell = (VehicleDetailsActivity.ListItem.DetailedInfoCarCell) obj;
        VehicleDetailsActivity.ListItem.DetailedInfoCarCell detailedInfoCarCell2 = (VehicleDetailsActivity.ListItem.DetailedInfoCarCell) obj2;
        Intrinsics.checkNotNullParameter(detailedInfoCarCell, "oldItem");
        Intrinsics.checkNotNullParameter(detailedInfoCarCell2, "newItem");
        Bundle bundle = new Bundle();
        Float oldVoltage = detailedInfoCarCell.getState().getVoltage();
        Float newVoltage = detailedInfoCarCell2.getState().getVoltage();
        if (oldVoltage == null ? newVoltage != null : newVoltage == null || oldVoltage.floatValue() != newVoltage.floatValue()) {
            voltageUnchanged = false;
        } else {
            voltageUnchanged = true;
        }
        if (!voltageUnchanged) {
            Float voltage = detailedInfoCarCell2.getState().getVoltage();
            if (voltage == null) {
                return null;
            }
            voltage.floatValue();
            bundle.putFloat("voltage key", detailedInfoCarCell2.getState().getVoltage());
        }
        if (!Intrinsics.areEqual(detailedInfoCarCell.getState().getCarName(), detailedInfoCarCell2.getState().getCarName())) {
            bundle.putString("vehicle name key", detailedInfoCarCell2.getState().getCarName());
        }
        if (!Intrinsics.areEqual(detailedInfoCarCell.getState().getCarImage(), detailedInfoCarCell2.getState().getCarImage())) {
            bundle.putParcelable("vehicle picture key", detailedInfoCarCell2.getState().getCarImage());
        }
        VehicleDetailsActivity.ListItem.DetailedInfoCarCell.CarCellStatus carCellStatus;
        if (!Intrinsics.areEqual(detailedInfoCarCell.getState().getErrorMessage(), detailedInfoCarCell2.getState().getErrorMessage())) {
            String str = detailedInfoCarCell2.getState().getErrorMessage();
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
        if (bundle.size() == 0) {
            return null;
        }
        return bundle;
    }
}
