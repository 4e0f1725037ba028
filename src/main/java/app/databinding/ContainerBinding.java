/*
 * Concrete binding for a scroll view that holds a linear layout container. The container is found
 * by its view id through the static map and passed to the base class, while the scroll view at
 * index 0 only has its binding tag cleared. There are no variables, so a rebind only clears the
 * dirty flag and setVariable returns false for every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.R;

public final class ContainerBinding extends LinearLayoutBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Maps the container's view id to index 1, so mapBindings places that view at slot 1 of
        // the array given to the private constructor.
        viewIds.put(R.id.container, 1);
    }

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 2 slots, one more than the highest index used, which is 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[1]);
        ((ScrollView) bindings[0]).setTag(null);
        // Storing the binding under the library's dataBinding id lets a lookup from the root view
        // return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
