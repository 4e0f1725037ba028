/*
 * Implements the list binding with nothing to bind: it has no variables and observes nothing, so a
 * rebind only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.R;

public final class ListBindingImpl extends ListBinding {
    public long mDirtyFlags = -1;

    public ListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Mapping one slot with no include or id tables puts the root view in slot 0, so the
        // RecyclerView is the root itself.
        super(dataBindingComponent, view, (RecyclerView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.recyclerView.setTag(null);
        // The keyed tag lets the binding be found from its root view later, while the plain tag
        // cleared above is left free.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
