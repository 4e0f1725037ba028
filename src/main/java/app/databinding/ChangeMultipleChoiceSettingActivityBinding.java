/*
 * Binds the multiple-choice setting layout. The constructor maps six view slots, clears their tags
 * and tags the root with this binding. The dirty bits record pending work until executeBindings
 * clears them. Setting the view model marks a rebind and notifies observers of property 17.
 * executeBindings updates no view, so the bits only drive hasPendingBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ChangeMultipleChoiceSettingViewModel;
import com.velveria.carista.ui.CaristaTitleView;
import com.velveria.carista.ui.InformationComponent;

/**
 * Data binding implementation of {@link ChangeMultipleChoiceBinding} (change_multiple_choice_setting_activity).
 * The screen (BindingObserver) fills the list, the information and the buttons itself, so the
 * layout binds no expression; the binding holds the views and the view model.
 */
public final class ChangeMultipleChoiceSettingActivityBinding extends ChangeMultipleChoiceBinding {

    /**
     * Starts with every bit set, so work counts as pending before the constructor's invalidateAll.
     * Bit 0x1 marks a new view model and 0x2 a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public ChangeMultipleChoiceSettingActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root layout and slots 1 to 5 are the views handed to the superclass. The
        // two nulls mean no included layouts and no extra view ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ChangeMultipleChoiceSettingActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (InformationComponent) bindings[2],
                (MaterialButton) bindings[4], (CaristaTitleView) bindings[1], (MaterialButton) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.information.setTag(null);
        this.list.setTag(null);
        this.button.setTag(null);
        this.secondButton.setTag(null);
        // The root tag lets data binding find this binding again from its root view.
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, the data binding signal that this layout has no
        // such variable.
        if (17 == variableId) {
            setViewModel((ChangeMultipleChoiceSettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ChangeMultipleChoiceSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
