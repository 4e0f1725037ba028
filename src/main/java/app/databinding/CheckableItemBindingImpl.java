/*
 * Binds a string resource id into the text of a checkable row. setStringRes or setVariable stores
 * the id and marks it dirty, requestRebind schedules the work, and executeBindings later copies
 * the id into the CheckedTextView. The dirty flags are read and cleared under the binding's own
 * lock, so a change that arrives during a bind sets a fresh bit rather than being lost.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.R;

public final class CheckableItemBindingImpl extends CheckableItemBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slot 2 of the mapped view array receives the border view by its id; slot 0 is the root
        // and slot 1 the checked view.
        VIEW_IDS.put(R.id.border_view, 2);
    }

    public CheckableItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, bindings(dataBindingComponent, view));
    }

    private CheckableItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        super(dataBindingComponent, view, (CheckedTextView) views[1]);
        this.dirtyFlags = -1;
        this.checkedView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindings(DataBindingComponent dataBindingComponent, View view) {
        return ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, VIEW_IDS);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int i = this.stringResId;
        // Bit 1 is the string id and bit 2 the initial bind, so mask 3 refreshes the text on
        // either; for example, after only setStringRes, j is 1 and the text is set.
        if ((j & 3) != 0) {
            this.checkedView.setText(i);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setStringRes(int i) {
        this.stringResId = i;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (10 == variableId) {
            // safeUnbox turns a null Integer into 0 instead of throwing.
            setStringRes(safeUnbox((Integer) variable));
            return true;
        }
        return false;
    }
}
