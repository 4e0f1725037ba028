package app.continuations;

import android.view.View;

import com.velveria.carista.CarInfoCell;
import com.velveria.carista.ControllerActivity;
import com.velveria.carista.GarageActivity;
import com.velveria.carista.GarageViewModel;
import com.velveria.carista.VehicleDetailsNavigation;
import app.vehicle.Connection;
import support.IntentsKt;

import java.util.Objects;

/**
 * Click handler for a garage car cell; position chooses which branch runs, but both branches
 * navigate or show a modal the same way.
 */
public final class CarInfoCellClickListener implements View.OnClickListener {
    public final GarageActivity activity;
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
        // Navigation only goes ahead when the connection status is exactly CONNECTED; any other
        // status, including intermediate ones, shows modal 14 instead.
        Connection.ConnectionStatus connectionStatus = Connection.ConnectionStatus.CONNECTED;
        boolean connected = true;
        switch (selector) {
            case 0:
                ControllerActivity controllerActivity = this.activity;
                CarInfoCell.CarState carState = this.carInfoCellState;
                int flags = GarageActivity.STATIC_FLAGS;
                IntentsKt.checkParameterNotNull(controllerActivity, "this$0");
                IntentsKt.checkParameterNotNull(carState, "$carInfoCellState");
                // The activity's view model is cast to GarageViewModel, so this listener only
                // works with a garage activity whose view model has that type.
                GarageViewModel garageViewModel2 = (GarageViewModel) controllerActivity.viewModel;
                Objects.requireNonNull(garageViewModel2);
                // The navigation object is built before the status check, but it is only invoked
                // when connected.
                VehicleDetailsNavigation vehicleDetailsNavigation = new VehicleDetailsNavigation(garageViewModel2, carState);
                if (garageViewModel2.connection.status != connectionStatus) {
                    connected = false;
                }
                if (!connected) {
                    garageViewModel2.showModal(new ModalRequest(14));
                    return;
                } else {
                    vehicleDetailsNavigation.invoke();
                    return;
                }
            default:
                // Every position other than 0 lands here; the checks and the outcome are the same
                // as in case 0.
                ControllerActivity controllerActivity2 = this.activity;
                CarInfoCell.CarState carState2 = this.carInfoCellState;
                IntentsKt.checkParameterNotNull(controllerActivity2, "this$0");
                garageViewModel = (GarageViewModel) controllerActivity2.viewModel;
                Objects.requireNonNull(garageViewModel);
                IntentsKt.checkParameterNotNull(carState2, "carCell");
                VehicleDetailsNavigation vehicleDetailsNavigation2 = new VehicleDetailsNavigation(garageViewModel, carState2);
                if (garageViewModel.connection.status != connectionStatus) {
                    connected = false;
                }
                if (!connected) {
                    garageViewModel.showModal(new ModalRequest(14));
                    return;
                } else {
                    vehicleDetailsNavigation2.invoke();
                    return;
                }
        }
    }
}
