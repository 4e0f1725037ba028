/*
 * Binds a GarageViewModel to the garage views. It observes four LiveData fields of the view model
 * and records which ones changed as bits in dirtyFlags. On the next rebind it reads only the
 * changed values and pushes visibility and text to the views through ViewBindingAdapters.
 * Observers and setViewModel only set bits and request a rebind. executeBindings takes and clears
 * the bits under the same lock, so a change that lands during a pass is kept for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.velveria.carista.BR;
import com.velveria.carista.ui.CaristaTitleView;

import app.vehicle.ViewBindingAdapters;

public final class GarageBindingImpl extends GarageBinding  {

    /**
     * Bits: 0x1 cars, 0x2 car info status, 0x4 car state, 0x8 showIntro, 0x10 view model replaced,
     * 0x20 full invalidation. The constructor's invalidateAll replaces this initial all-ones value
     * with 0x20.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry an id get fixed slots in the bindings array: the title at 6 and the
        // cars container at 7. Slots 0 to 5 are found through binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velveria.carista.R.id.garageTitle, 6);
        sViewsWithIds.put(com.velveria.carista.R.id.notConnectedCarsContainer, 7);
    }


    public GarageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the size of the bindings array, slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private GarageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ScrollView) bindings[1]
            , (com.velveria.carista.CarInfoCell) bindings[3]
            , (TextView) bindings[2]
            , (com.velveria.carista.ui.GarageIntroView) bindings[5]
            , (TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        CaristaTitleView garageTitle = (CaristaTitleView) bindings[6];
        // Clears the binding tags that mapBindings used to locate these views, now that the views
        // are held in fields.
        this.scrollView.setTag(null);
        this.carInfoCell.setTag(null);
        this.carInfoStatusText.setTag(null);
        this.introView.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.notConnectedText.setTag(null);
        // Lets this binding be looked up again from its root view.
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        // Forces a first pass that evaluates every expression.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 is inside every mask in executeBindings
                // and makes the other bits redundant.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from any recorded change until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // is not a variable of this layout and yields false.
        if (17 == variableId) {
            setViewModel((com.velveria.carista.GarageViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.velveria.carista.GarageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every group mask, so a new view model causes all four LiveData fields
            // to be read and registered again.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 match the indexes passed to updateLiveDataRegistration in executeBindings.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCars((androidx.lifecycle.LiveData<? extends java.util.List<?>>) object, fieldId);
            case 1 :
                return onChangeViewModelCarInfoStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCarState((androidx.lifecycle.LiveData<com.velveria.carista.CarInfoCell.CarState>) object, fieldId);
            case 3 :
                return onChangeViewModelShowIntro((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCars(androidx.lifecycle.LiveData<? extends java.util.List<?>> ViewModelCars, int fieldId) {
        // LiveData reports each change as BR._all, which marks the cars group dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarInfoStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelCarInfoStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarState(androidx.lifecycle.LiveData<com.velveria.carista.CarInfoCell.CarState> ViewModelCarState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowIntro(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowIntro, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelCarInfoStatus = null;
        boolean viewModelCarStateNull = false;
        java.lang.Boolean viewModelShowIntroGetValue = null;
        androidx.lifecycle.LiveData<? extends java.util.List<?>> viewModelCars = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowIntro = null;
        com.velveria.carista.GarageViewModel viewModel = this.viewModel;
        boolean viewModelShowIntroBooleanFalse = false;
        int viewModelCarsListSize = 0;
        java.util.List<?> viewModelCarsListGetValue = null;
        boolean viewModelShowIntroGetValueBooleanValue = false;
        java.lang.String viewModelCarInfoStatusGetValue = null;
        androidx.lifecycle.LiveData<com.velveria.carista.CarInfoCell.CarState> viewModelCarState = null;
        com.velveria.carista.CarInfoCell.CarState viewModelCarStateGetValue = null;
        boolean viewModelCarsListSize0 = false;

        // 0x3f is the union of all six bits. Each group below combines its own bit with 0x30,
        // meaning a view model change or a full refresh.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cars
                        viewModelCars = viewModel.cars;
                    }
                    // Moves the observer in slot 0 to the current LiveData. With no view model a
                    // null is passed, which drops the earlier registration.
                    updateLiveDataRegistration(0, viewModelCars);


                    if (viewModelCars != null) {
                        // read viewModel.cars.getValue()
                        viewModelCarsListGetValue = viewModelCars.getValue();
                    }


                    // A missing view model, LiveData or list all leave the size at 0. For example,
                    // a list of two cars gives size 2 and the flag true, while an empty or null
                    // list gives false.
                    if (viewModelCarsListGetValue != null) {
                        // read viewModel.cars.getValue().size()
                        viewModelCarsListSize = viewModelCarsListGetValue.size();
                    }


                    // read viewModel.cars.getValue().size() > 0
                    viewModelCarsListSize0 = viewModelCarsListSize > 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carInfoStatus
                        viewModelCarInfoStatus = viewModel.carInfoStatus;
                    }
                    updateLiveDataRegistration(1, viewModelCarInfoStatus);


                    if (viewModelCarInfoStatus != null) {
                        // read viewModel.carInfoStatus.getValue()
                        viewModelCarInfoStatusGetValue = viewModelCarInfoStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carState
                        viewModelCarState = viewModel.carState;
                    }
                    updateLiveDataRegistration(2, viewModelCarState);


                    if (viewModelCarState != null) {
                        // read viewModel.carState.getValue()
                        viewModelCarStateGetValue = viewModelCarState.getValue();
                    }


                    // read viewModel.carState.getValue() != null
                    viewModelCarStateNull = (viewModelCarStateGetValue) != (null);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showIntro
                        viewModelShowIntro = viewModel.showIntro;
                    }
                    updateLiveDataRegistration(3, viewModelShowIntro);


                    if (viewModelShowIntro != null) {
                        // read viewModel.showIntro.getValue()
                        viewModelShowIntroGetValue = viewModelShowIntro.getValue();
                    }


                    // safeUnbox turns a null Boolean into false. The scroll view gets the negated
                    // flag and the intro view gets the flag itself, so with no showIntro value the
                    // intro gets false and the scroll view true.
                    viewModelShowIntroGetValueBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowIntroGetValue);
                    // read !(viewModel.showIntro.getValue())
                    viewModelShowIntroBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelShowIntroGetValueBooleanValue);
            }
        }
        // View updates reuse the same masks, so a view is touched only when one of its inputs, the
        // view model or a full refresh is pending.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindingAdapters.setVisible(this.scrollView, viewModelShowIntroBooleanFalse);
            ViewBindingAdapters.setVisible(this.introView, viewModelShowIntroGetValueBooleanValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingAdapters.setVisible(this.carInfoCell, viewModelCarStateNull);
            ViewBindingAdapters.setVisible(this.carInfoStatusText, viewModelCarStateNull);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.setVisible(this.notConnectedText, viewModelCarsListSize0);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The car info status string is written into notConnectedText, the same view whose
            // visibility follows the cars list.
            ViewBindingAdapters.setText(this.notConnectedText, viewModelCarInfoStatusGetValue);
        }
    }
}
