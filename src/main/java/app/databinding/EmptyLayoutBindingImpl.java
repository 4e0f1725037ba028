/*
 * Binding for a layout with nothing to bind. It only tracks whether a pass is pending, and
 * executeBindings just clears that state.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.velveria.carista.R;

public final class EmptyLayoutBindingImpl extends EmptyLayoutBinding {

    /**
     * Starts at -1 until the constructor's invalidateAll sets 0x2, so hasPendingBindings stays
     * true until the first pass.
     */
    public long dirtyFlags = -1;

    public EmptyLayoutBindingImpl(@NonNull DataBindingComponent spark, @NonNull View view) {
        this(spark, view, mapBindings(spark, view, 1, null, null));
    }

    private EmptyLayoutBindingImpl(DataBindingComponent spark, View view, Object[] objects) {
        super(spark, view);
        ((LinearLayout) objects[0]).setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing to update; clearing the flags is what makes hasPendingBindings return false
        // afterward.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onBindingChanged() {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as unhandled.
        return false;
    }
}
