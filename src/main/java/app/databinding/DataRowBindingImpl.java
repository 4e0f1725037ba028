/*
 * Binds one data row to a LiveDataViewModel by sending taps on the icon and the action view to the
 * view model's onActionClicked. The first executeBindings pass attaches both click listeners.
 * Later view model changes need no rebinding work because onClick reads viewModel at click time.
 * Nothing is observed, so dirtyFlags only changes through setViewModel and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.velveria.carista.LiveDataViewModel;
import com.velveria.carista.R;

public final class DataRowBindingImpl extends DataRowBindingBase implements ClickListener.ClickCallback {
    
    /**
     * Puts the views with these ids at slots 3 to 6 of the mapped array; slots 0 to 2 are the
     * root, the icon and the action view, as the constructor's casts show.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
        
    /**
     * Bit 0 means the view model changed and bit 1 means a full rebind. executeBindings acts only
     * on bit 1.
     */
    public long dirtyFlags;
    public final ClickListener primaryClickListener;
    public final ClickListener secondaryClickListener;
    
    static {
        DataRowBindingImpl.viewIdToIndex.put(R.id.data_title, 3);
        DataRowBindingImpl.viewIdToIndex.put(R.id.data_value, 4);
        DataRowBindingImpl.viewIdToIndex.put(R.id.barrier, 5);
        DataRowBindingImpl.viewIdToIndex.put(R.id.data_instruction, 6);
    }
    
    public DataRowBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Maps the layout's views once and hands them to the constructor below.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, DataRowBindingImpl.viewIdToIndex));
    }

    private DataRowBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order differs from the base constructor's parameters: 6 is the instruction, 3 the
        // title and 4 the value. The barrier in slot 5 is read but not kept.
        super(dataBindingComponent, view, (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[4], (AppCompatImageView)bindings[1], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        final Barrier barrier = (Barrier)bindings[5];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.actionView.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        // Ids 1 and 2 select the onClick cases, and both reach the same view model method.
        this.primaryClickListener = new ClickListener(this, 1);
        this.secondaryClickListener = new ClickListener(this, 2);
        // Sets dirtyFlags to 2 over the constructor's -1, so the first pass attaches the
        // listeners.
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.iconView.setOnClickListener((View.OnClickListener)this.primaryClickListener);
            this.actionView.setOnClickListener((View.OnClickListener)this.secondaryClickListener);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object value, final int fieldId) {
        return false;
    }
    
    public final boolean setViewModel(final LiveDataViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 alone leaves executeBindings with nothing to do; the rebind requested here
            // only clears the flag.
            this.dirtyFlags |= 0x1L;
        }
        // 17 is the id setVariable accepts for the view model.
        this.notifyPropertyChanged(17);
        super.requestRebind();
        return true;
    }
    
    @Override
    public final void onClick(final int callbackId) {
        boolean hasViewModel = true;
        // The icon (id 1) and the action view (id 2) do the same thing: call onActionClicked when
        // a view model is set, and nothing otherwise.
        switch (callbackId) {
            default:
                return;
            case 2:
                final LiveDataViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.onActionClicked();
                    return;
                }
                return;
            case 1:
                final LiveDataViewModel viewModel2 = this.viewModel;
                if (viewModel2 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel2.onActionClicked();
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // setViewModel always returns true, so this is true exactly for id 17; the cast runs only
        // for that id and throws ClassCastException on a value of another type.
        return 17 == variableId && setViewModel((LiveDataViewModel) variable);
    }
}
