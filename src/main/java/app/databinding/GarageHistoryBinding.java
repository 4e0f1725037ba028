/*
 * Exposes the history RecyclerView and a view-model reference to callers. No observed fields are
 * declared, so no LiveData is watched.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.VehicleDetailsViewModel;

public abstract class GarageHistoryBinding extends ViewDataBinding {

    public static final int NONE = 0;

    // views

    public final RecyclerView historyList;

    /** The screen's view model; the layout binds nothing from it, so setting it rebinds nothing. */
    protected VehicleDetailsViewModel mVm;

    public void setVm(VehicleDetailsViewModel vm) {
        this.mVm = vm;
    }

    public VehicleDetailsViewModel getVm() {
        return mVm;
    }

    public abstract void onBindingChanged();

    public GarageHistoryBinding(Object localFieldCount, View root0, RecyclerView recyclerView0) {
        // 0 reserves no observer slots, which matches an implementation whose onFieldChange always
        // returns false.
        super(localFieldCount, root0, 0);
        this.historyList = recyclerView0;
}
}
