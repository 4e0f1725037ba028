/*
 * Holds no data of its own and coordinates two nested bindings included in the content layout. The
 * constructor registers both as contained. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each forward to both, so the nested layouts rebind, report pending work and
 * observe LiveData in step with this screen. A change reported by a nested binding sets bit 0x1 or
 * 0x2, which only leads to another executeBindings pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class MainScreenBindingImpl extends MainScreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both layouts are included inside the view in slot 1, the content LinearLayout, and their
        // bindings go to slots 2 and 3 of the four-slot array.
        sIncludes.setIncludes(1,
            new String[] {"main_screen_vehicle_view", "main_screen_buttons_view"},
            new int[] {2, 3},
            new int[] {com.velveria.carista.R.layout.main_screen_vehicle_view,
                com.velveria.carista.R.layout.main_screen_buttons_view});
    }
    /**
     * Bits: 0x1 vehicleView changed, 0x2 buttonsView changed, 0x4 full rebind. None selects an own
     * update, since this binding has no own expressions.
     */
    public long dirtyFlags = -1;

    public MainScreenBindingImpl(@NonNull DataBindingComponent spark, @NonNull View view) {
        this(spark, view, mapBindings(spark, view, 4, sIncludes, null));
    }

    private MainScreenBindingImpl(DataBindingComponent spark, View view, Object[] objects) {
        super(spark, view, (MainScreenBinding2) objects[3], (LinearLayout) objects[1], (ScrollView) objects[0], (MainTextBinding) objects[2]);
        // Makes this binding the container of each include, so their rebind requests are scheduled
        // through it.
        if (vehicleView != null) {
            setContainedBinding(vehicleView);
        }
        contentLayout.setTag(null);
        scrollView.setTag(null);
        if (buttonsView != null) {
            setContainedBinding(buttonsView);
        }
        view.setTag(com.velveria.carista.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The own flags are only cleared; the real work is running each nested binding's
            // pending updates, buttons first and then vehicle.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(buttonsView);
        executeBindingsOn(vehicleView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
            // Invalidating the nested bindings too makes a full rebind reach every view on the
            // screen.
            buttonsView.invalidateAll();
            vehicleView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            // The screen counts as pending while either nested binding has work.
            if (buttonsView.hasPendingBindings()) {
                return true;
            }
            if (vehicleView.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVehicleView((MainScreenBinding2) object, fieldId);
            case 1 :
                return onChangeButtonsView((MainTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVehicleView(MainScreenBinding2 VehicleView, int fieldId) {
        // A whole-object change in a nested binding sets its bit and returns true, so the base
        // class schedules a pass that runs executeBindingsOn on both.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonsView(MainTextBinding ButtonsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            // The nested bindings get the same owner, so any LiveData they observe follows this
            // screen's lifecycle.
            this.buttonsView.setLifecycleOwner(lifecycleOwner);
            this.vehicleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared; every id returns false, and nested bindings get no variables
        // through this method.
        return false;
    }
}
