/*
 * Binds nothing. It locates the root and the history RecyclerView, stores itself on the root view,
 * and keeps a dirty flag only so hasPendingBindings is true until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.R;

public final class GarageHistoryBindingImpl extends GarageHistoryBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The RecyclerView is found by its id and stored in slot 1, which the constructor passes
        // on as historyList.
        viewIds.put(R.id.garageHistoryRv, 1);
    }
    public long dirtyFlags = -1;

    public GarageHistoryBindingImpl(@NonNull DataBindingComponent spark, @NonNull View view) {
        this(spark, view, mapBindings(spark, view, 2, null, viewIds));
    }

    private GarageHistoryBindingImpl(DataBindingComponent spark, View view, Object[] objects) {
        super(spark, view, (RecyclerView) objects[1]);
        ((LinearLayoutCompat) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets 0x2 and schedules a pass whose only effect is to clear that flag.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
        // setVm is not reached through this method; every variable id returns false.
        return false;
    }
}
