/*
 * Handles a tap on a car cell in the garage. It takes the GarageViewModel from the owning activity
 * and checks the network status. It then either opens the vehicle details for the tapped car or
 * publishes a no-internet modal through errorModalEvents, for whoever observes that to show. The
 * position field only chooses between two branches that do the same work; they differ only in the
 * parameter name reported by the null checks.
 */
package app.continuations;

import android.view.View;

import com.velveria.carista.CarInfoCell;
import com.velveria.carista.ControllerActivity;
import com.velveria.carista.GarageActivity;
import com.velveria.carista.GarageViewModel;
import com.velveria.carista.VehicleDetailsNavigation;
import app.vehicle.NetworkStatusManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class CarInfoCellClickListener implements View.OnClickListener {
    public final GarageActivity activity;
    /**
     * Chooses the branch in onClick: 0 takes the first, and any other value takes the second.
     */
    public final int position;
    public final CarInfoCell.CarState carInfoCellState;

    public CarInfoCellClickListener(GarageActivity garageActivity, CarInfoCell.CarState carState, int position) {
        this.position = position;
        this.activity = garageActivity;
        this.carInfoCellState = carState;
    }

    @Override
    public final void onClick(View view) {
        GarageViewModel garageViewModel;
        int selector = this.position;
        NetworkStatusManager.Status connectionStatus = NetworkStatusManager.Status.CONNECTED;
        // Starts true and is cleared for any status other than CONNECTED, so every non-connected
        // status counts as offline.
        boolean connected = true;
        switch (selector) {
            case 0:
                ControllerActivity controllerActivity = this.activity;
                CarInfoCell.CarState carState = this.carInfoCellState;
                Intrinsics.checkNotNullParameter(controllerActivity, "this$0");
                Intrinsics.checkNotNullParameter(carState, "$carInfoCellState");
                // The activity's viewModel must be a GarageViewModel, or the cast throws
                // ClassCastException. A null value throws NullPointerException on the next line.
                GarageViewModel garageViewModel2 = (GarageViewModel) controllerActivity.viewModel;
                Objects.requireNonNull(garageViewModel2);
                // Built before the status check, but no navigation happens until invoke runs on
                // the connected path.
                VehicleDetailsNavigation vehicleDetailsNavigation = new VehicleDetailsNavigation(garageViewModel2, carState);
                if (garageViewModel2.getNetworkStatusManager().getStatus() != connectionStatus) {
                    connected = false;
                }
                if (!connected) {
                    garageViewModel2.errorModalEvents.setEvent(noInternetModal());
                    return;
                } else {
                    vehicleDetailsNavigation.invoke();
                    return;
                }
            default:
                ControllerActivity controllerActivity2 = this.activity;
                CarInfoCell.CarState carState2 = this.carInfoCellState;
                Intrinsics.checkNotNullParameter(controllerActivity2, "this$0");
                garageViewModel = (GarageViewModel) controllerActivity2.viewModel;
                Objects.requireNonNull(garageViewModel);
                Intrinsics.checkNotNullParameter(carState2, "carCell");
                VehicleDetailsNavigation vehicleDetailsNavigation2 = new VehicleDetailsNavigation(garageViewModel, carState2);
                if (garageViewModel.getNetworkStatusManager().getStatus() != connectionStatus) {
                    connected = false;
                }
                if (!connected) {
                    garageViewModel.errorModalEvents.setEvent(noInternetModal());
                    return;
                } else {
                    vehicleDetailsNavigation2.invoke();
                    return;
                }
        }
    }

    /** Modal 14: the garage needs the backend, so offline clicks only explain that. */
    private static app.modal.ModalDialog noInternetModal() {
        // The OK button is wired to a RetryAction with id 3. The dialog is built and returned, not
        // shown.
        app.modal.ModalDialog.NoInternetModalBuilder builder = new app.modal.ModalDialog.NoInternetModalBuilder();
        builder.addOkButton(new RetryAction(3));
        return builder.build();
    }
}
