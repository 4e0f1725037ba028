/*
 * Binds a layout whose only mapped view is its root LinearLayout, so binding does no view work.
 * invalidateAll marks a pending bind, executeBindings clears that mark, and onBind does nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.R;

public final class SimpleLayoutBindingImpl extends SimpleLayoutBinding  {

    public long dirtyFlags = -1L;

    public SimpleLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map, so only the root is mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SimpleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the data binding lookup utilities find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x2 before the first pass, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Callback; Initiate binding
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Same first-bind flag pattern; executeBindings clears it without touching any view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onBind() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }
}
