/*
 * Concrete binding for the service reset layout. It finds the views by id, stores them in the base
 * class fields and registers itself on the root. With no variables or expressions, its rebind pass
 * only clears the single dirty bit set at construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ServiceResetBindingImpl extends ServiceResetBinding  {

    public long dirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root
        // ConstraintLayout, found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velveria.carista.R.id.tv_title, 1);
        sViewsWithIds.put(com.velveria.carista.R.id.iv_warning, 2);
        sViewsWithIds.put(com.velveria.carista.R.id.tv_due, 3);
        sViewsWithIds.put(com.velveria.carista.R.id.tv_due_first_indicator, 4);
        sViewsWithIds.put(com.velveria.carista.R.id.tv_due_second_indicator, 5);
        sViewsWithIds.put(com.velveria.carista.R.id.barrier_indicators, 6);
        sViewsWithIds.put(com.velveria.carista.R.id.tv_service_counter, 7);
        sViewsWithIds.put(com.velveria.carista.R.id.barrier_service_counter, 8);
        sViewsWithIds.put(com.velveria.carista.R.id.btn_reset, 9);
        sViewsWithIds.put(com.velveria.carista.R.id.progressView, 10);
        sViewsWithIds.put(com.velveria.carista.R.id.tv_remaining, 11);
    }


    public ServiceResetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ServiceResetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.velveria.carista.ui.CaristaCircleProgressView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            );
        Barrier barrierIndicators = (Barrier) bindings[6];
        Barrier barrierServiceCounter = (Barrier) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since the only state to track is whether a pass is still due.
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, yet any id is accepted and reported as set, and the value
        // is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass. After it, hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
