/*
 * Declares the binding for a vehicle entry layout with an icon, an image and a name label, plus a
 * listener variable and a view model variable that subclasses set through the abstract setters. No
 * observable slots are reserved, so the views change only when a subclass reacts to those setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velveria.carista.SelectVehicleViewModel;

public abstract class SelectVehicleBinding3 extends ViewDataBinding {
    // views
    public final AppCompatImageView vehicleIcon;
    public final ShapeableImageView vehicleImage;
    public final TextView vehicleName;
    // variables
    public SelectVehicleViewModel.VehicleListener mVehicleListener;
    public SelectVehicleViewModel mViewModel;

    public SelectVehicleBinding3(Object _bindingComponent, View _root, AppCompatImageView vehicleIcon, ShapeableImageView vehicleImage, TextView vehicleName
            ) {
        // 0 observable slots, so no LiveData can be registered through this binding.
        super(_bindingComponent, _root, 0);
        this.vehicleIcon = vehicleIcon;
        this.vehicleImage = vehicleImage;
        this.vehicleName = vehicleName;
    }
    public abstract void setVehicleListener(SelectVehicleViewModel.VehicleListener VehicleListener);
    public abstract void setViewModel(SelectVehicleViewModel ViewModel);
    public static final int sLayoutIndex = 0;

}
