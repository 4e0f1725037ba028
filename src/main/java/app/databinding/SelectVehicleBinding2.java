/*
 * Binds the vehicle selection screen's add-vehicle text to a SelectVehicleViewModel. No LiveData
 * is observed, so the only binding work is attaching the click callback on a full rebind. A tap
 * builds an Intent for NameVehicleActivity that carries an AddConfiguration with the suggested
 * name. It then logs the choice and posts the intent as a StartActivityEvent to the view model's
 * activityResults.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.vehicle.IntentCreator;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.NameVehicleActivity;
import com.velveria.carista.SelectVehicleViewModel;
import com.velveria.carista.util.Log;

public final class SelectVehicleBinding2 extends SelectVehicleBinding
        implements ClickListener.ClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The cars container has an id but no expression, so it lands in slot 2 of the three-slot
        // array, after the root and the add-vehicle view.
        sViewsWithIds.put(com.velveria.carista.R.id.carsContainer, 2);
    }

    public final AppCompatTextView addVehicleView;

    public final ClickListener mCallback4;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full rebind; only 0x2 changes any view.
     */
    public long mDirtyFlags = -1L;

    public SelectVehicleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SelectVehicleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((LinearLayoutCompat) bindings[2]));
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.addVehicleView = (AppCompatTextView) bindings[1];
        this.addVehicleView.setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        this.mCallback4 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Setting a view model does not reattach the listener; onClick reads the current view
        // model at tap time instead.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addVehicleView.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered in a local slot, so no field change ever dirties this binding.
        return false ;
    }

    @Override
    public final void onClick(int callbackId) {
        SelectVehicleViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            IntentCreator intentCreator = viewModel.getIntentCreator();
            String suggestedName = viewModel.getSuggestedName();
            NameVehicleActivity.Configuration.AddConfiguration configuration = new NameVehicleActivity.Configuration.AddConfiguration(suggestedName);
            Context context = intentCreator.context;
            Intent intent = new Intent(context, NameVehicleActivity.class);
            // The configuration travels under the extra key "configuration". The activity is not
            // started here: the event, holding the constant 2000 and the intent, goes to whatever
            // observes activityResults.
            intent.putExtra("configuration", configuration);
            Log.d("SelectVehicle", "User choose to add new car");
            app.vehicle.SingleLiveEventsKt.postEvent(viewModel.activityResults, new ControllerViewModel.StartActivityEvent(2000, intent));
        }
    }

    @Override
    public final void setViewModel(SelectVehicleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((SelectVehicleViewModel) variable);
            return true;
        }
        return false;
    }
}
