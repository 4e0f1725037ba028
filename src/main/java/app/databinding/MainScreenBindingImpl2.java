/*
 * Binds the main screen's buttons to the GuardedCommand states held by MainViewModel. The
 * constructor maps seven slots from the inflated tree, assigns the four superclass buttons and a
 * fifth action button, then calls invalidateAll so the first frame binds. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings takes and clears those bits
 * under the lock, reads each state from the current view model and hands it to
 * ViewBindingAdapters.bindButton.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.vehicle.GuardedCommand;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.MainViewModel;
import com.velveria.carista.R;
import com.velveria.carista.ui.BannerView;
import com.velveria.carista.ui.MainScreenButton;

public final class MainScreenBindingImpl2 extends MainScreenBinding2  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the banner is located by id; the remaining slots are found through the view tags
        // that the constructor then clears.
        viewIdMap.put(R.id.carista_evo_ad, 6);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x2 at once.
     */
    public long dirtyFlags = -1L;

    public final MaterialButton actionButton;
    public MainScreenBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private MainScreenBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, slots 1 to 4 are the four buttons, 5 is the action
        // button and 6 is the banner; the cast order must match the superclass constructor's
        // parameters.
        super(bindingComponent, root,
              (BannerView) bindings[6],
              (MainScreenButton) bindings[2],
              (MainScreenButton) bindings[4],
              (MainScreenButton) bindings[1],
              (MainScreenButton) bindings[3]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.actionButton = (MaterialButton) bindings[5];
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock, so a setViewModel arriving mid-pass sets a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        // With a null view model every state is null, and bindButton receives null for each
        // button.
        final GuardedCommand firstButtonText = viewModel != null ? viewModel.firstButtonState : null;
        final GuardedCommand fourthButtonText = viewModel != null ? viewModel.fourthButtonState : null;
        final GuardedCommand thirdButtonText = viewModel != null ? viewModel.thirdButtonState : null;
        final GuardedCommand fifthButtonText = viewModel != null ? viewModel.fifthButtonState : null;
        final GuardedCommand secondButtonText = viewModel != null ? viewModel.secondButtonState : null;
        // 0x1 is set by setViewModel and 0x2 by invalidateAll, so either rebinds all five buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            app.vehicle.ViewBindingAdapters.bindButton(this.firstButton, secondButtonText);
            app.vehicle.ViewBindingAdapters.bindButton(this.secondButton, firstButtonText);
            app.vehicle.ViewBindingAdapters.bindButton(this.thirdButton, fourthButtonText);
            app.vehicle.ViewBindingAdapters.bindButton(this.fourthButton, thirdButtonText);
            app.vehicle.ViewBindingAdapters.bindButton(this.actionButton, fifthButtonText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered by local id, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the variable id of the view model and the same id notifyPropertyChanged reports;
        // any other id returns false.
        if (17 == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }
}
