/*
 * Holds typed references to a vehicle-confirmation layout's info cell and two buttons, plus the
 * view model that ConfirmVehicleBindingImpl reads on each click: the primary button calls
 * confirm(false) and the secondary calls confirm(true).
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ConfirmVehicleViewModel;
import com.velveria.carista.ui.DetailedCarInfoCell;

public abstract class ConfirmVehicleBinding extends ViewDataBinding {

    public final DetailedCarInfoCell carInfoCell;

    /**
     * Set through setViewModel; a click while this is null does nothing.
     */
    public ConfirmVehicleViewModel viewModel;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public static final int LAYOUT_ID;

    static {
        LAYOUT_ID = 0;
    }

    public ConfirmVehicleBinding(Object obj, View view, DetailedCarInfoCell detailedCarInfoCell, MaterialButton materialButton, MaterialButton materialButton2) {
        // Zero local observable slots, since no LiveData is watched here.
        super(obj, view, 0);
        this.carInfoCell = detailedCarInfoCell;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
    }

    public abstract void setViewModel(ConfirmVehicleViewModel confirmVehicleViewModel);
}
