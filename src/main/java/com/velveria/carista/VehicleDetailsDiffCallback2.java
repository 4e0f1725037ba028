package com.velveria.carista;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleDetailsDiffCallback2 extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        VehicleDetailsActivity.Cell.DetailedInfoCarCell detailedInfoCarCell = (VehicleDetailsActivity.Cell.DetailedInfoCarCell) obj;
        VehicleDetailsActivity.Cell.DetailedInfoCarCell detailedInfoCarCell2 = (VehicleDetailsActivity.Cell.DetailedInfoCarCell) obj2;
        Intrinsics.checkNotNullParameter(detailedInfoCarCell, "oldItem");
        Intrinsics.checkNotNullParameter(detailedInfoCarCell2, "newItem");
        return Intrinsics.areEqual(detailedInfoCarCell.state, detailedInfoCarCell2.state);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        VehicleDetailsActivity.Cell.DetailedInfoCarCell detailedInfoCarCell = (VehicleDetailsActivity.Cell.DetailedInfoCarCell) obj;
        VehicleDetailsActivity.Cell.DetailedInfoCarCell detailedInfoCarCell2 = (VehicleDetailsActivity.Cell.DetailedInfoCarCell) obj2;
        Intrinsics.checkNotNullParameter(detailedInfoCarCell, "oldItem");
        Intrinsics.checkNotNullParameter(detailedInfoCarCell2, "newItem");
        return true;
    }

    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        boolean voltageUnchanged;
        VehicleDetailsActivity.Cell.DetailedInfoCarCell detailedInfoCarCell = (VehicleDetailsActivity.Cell.DetailedInfoCarCell) obj;
        VehicleDetailsActivity.Cell.DetailedInfoCarCell detailedInfoCarCell2 = (VehicleDetailsActivity.Cell.DetailedInfoCarCell) obj2;
        Intrinsics.checkNotNullParameter(detailedInfoCarCell, "oldItem");
        Intrinsics.checkNotNullParameter(detailedInfoCarCell2, "newItem");
        Bundle bundle = new Bundle();
        Float oldVoltage = detailedInfoCarCell.state.voltage;
        Float newVoltage = detailedInfoCarCell2.state.voltage;
        if (oldVoltage == null ? newVoltage != null : newVoltage == null || oldVoltage.floatValue() != newVoltage.floatValue()) {
            voltageUnchanged = false;
        } else {
            voltageUnchanged = true;
        }
        if (!voltageUnchanged) {
            Float voltage = detailedInfoCarCell2.state.voltage;
            if (voltage == null) {
                return null;
            }
            voltage.floatValue();
            bundle.putFloat("voltage key", detailedInfoCarCell2.state.voltage);
        }
        if (!Intrinsics.areEqual(detailedInfoCarCell.state.vehicleName, detailedInfoCarCell2.state.vehicleName)) {
            bundle.putString("vehicle name key", detailedInfoCarCell2.state.vehicleName);
        }
        if (!Intrinsics.areEqual(detailedInfoCarCell.state.vehiclePicture, detailedInfoCarCell2.state.vehiclePicture)) {
            bundle.putParcelable("vehicle picture key", detailedInfoCarCell2.state.vehiclePicture);
        }
        VehicleDetailsActivity.Cell.DetailedInfoCarCell.CarCellStatus carCellStatus;
        if (!Intrinsics.areEqual(detailedInfoCarCell.state.vehicleNameError, detailedInfoCarCell2.state.vehicleNameError)) {
            String str = detailedInfoCarCell2.state.vehicleNameError;
            if (str != null) {
                carCellStatus = new VehicleDetailsActivity.Cell.DetailedInfoCarCell.CarCellStatus.ErrorStatus(str);
            } else {
                carCellStatus = VehicleDetailsActivity.Cell.DetailedInfoCarCell.CarCellStatus.CancelledStatus.INSTANCE;
            }
        } else {
            carCellStatus = VehicleDetailsActivity.Cell.DetailedInfoCarCell.CarCellStatus.OkStatus.INSTANCE;
        }
        if (!Intrinsics.areEqual(carCellStatus, VehicleDetailsActivity.Cell.DetailedInfoCarCell.CarCellStatus.OkStatus.INSTANCE)) {
            bundle.putParcelable("vehicle name error key", carCellStatus);
        }
        if (bundle.size() == 0) {
            return null;
        }
        return bundle;
    }
}
