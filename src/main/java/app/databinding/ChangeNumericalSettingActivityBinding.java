/*
 * Binds the numerical setting layout, whose root includes setting_numerical_input in slot 4, held
 * as includedToolbar. executeBindings pushes the setting view model down into that included
 * binding. Invalidation, pending-work checks and the lifecycle owner are forwarded to it as well,
 * so the two bindings refresh together.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ChangeNumericalSettingViewModel;
import com.velveria.carista.ui.CaristaSubtitleView;
import com.velveria.carista.ui.InformationComponent;

/**
 * Data binding implementation of {@link ChangeNumericalSettingBinding} (change_numerical_setting_activity):
 * the view model goes on to the included setting_numerical_input (slot 4), which binds the value,
 * the slider and the step buttons.
 */
public final class ChangeNumericalSettingActivityBinding extends ChangeNumericalSettingBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    static {
        // Included layouts for the layout at index 0: the name, the slot that stores its binding
        // and its layout resource, with all three arrays in the same order.
        sIncludes.setIncludes(0, new String[] {"setting_numerical_input"}, new int[] {4},
                new int[] {com.velveria.carista.R.layout.setting_numerical_input});
    }

    /**
     * Bits: 0x1 is a change notification on local field 0, 0x2 a new setting view model and 0x4 a
     * full invalidation.
     */
    public long mDirtyFlags = -1L;

    public ChangeNumericalSettingActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private ChangeNumericalSettingActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (InformationComponent) bindings[2], (CaristaSubtitleView) bindings[1],
                (MaterialButton) bindings[3], (NumericalSettingBinding) bindings[4], (MaterialButton) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.infoComponent.setTag(null);
        this.actionButton2.setTag(null);
        this.cancelButton.setTag(null);
        // Makes this binding the container of the included one, so the included binding's rebind
        // requests go through this binding.
        setContainedBinding(this.includedToolbar);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, even when this
        // binding's own bits are clear.
        return includedToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setSettingViewModel((ChangeNumericalSettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSettingViewModel(ChangeNumericalSettingViewModel settingViewModel) {
        this.mSettingViewModel = settingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData used by the included layout is observed with the same owner.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == com.velveria.carista.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x6 covers a new view model and a full invalidation. For example, setSettingViewModel
        // gives 0x2, and 0x2 & 0x6 is nonzero, so the view model is passed on. A 0x1 change alone
        // skips this, and only the included binding's own pending work runs below.
        if ((dirtyFlags & 0x6L) != 0) {
            includedToolbar.setViewModel(mSettingViewModel);
        }
        executeBindingsOn(includedToolbar);
    }
}
