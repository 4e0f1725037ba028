/*
 * Declares the three views and two variables of a vehicle list row for its data binding
 * implementation, which supplies the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velveria.carista.SelectVehicleViewModel;

/**
 * Base binding for one row of the vehicle list (select_vehicle_row): the icon, image and name
 * views, with the row's info and the screen's view model as variables.
 */
public abstract class SelectVehicleItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView vehicleIcon;
    public final ShapeableImageView vehicleImage;
    public final TextView vehicleName;
    public SelectVehicleViewModel.VehicleRowInfo vehicleListener;
    public SelectVehicleViewModel viewModel;

    public SelectVehicleItemBindingBase(Object bindingComponent, View root, AppCompatImageView vehicleIcon,
            ShapeableImageView vehicleImage, TextView vehicleName) {
        // The 0 means no local fields are observed, so changes inside the row info or the view
        // model trigger no rebind by themselves.
        super(bindingComponent, root, 0);
        this.vehicleIcon = vehicleIcon;
        this.vehicleImage = vehicleImage;
        this.vehicleName = vehicleName;
    }

    /**
     * setListener takes a VehicleRowInfo, the type of the vehicleListener field.
     */
    public abstract void setListener(SelectVehicleViewModel.VehicleRowInfo rowInfo);

    public abstract void setViewModel(SelectVehicleViewModel viewModel);
}
