/*
 * Builds the list row binding from an inflated view. mapBindings walks the view tree and fills a
 * four-slot array, using viewIdMap for views found by id and slot 0 for the root, and the private
 * constructor hands those slots to the superclass fields. With no variables and no observed
 * fields, a binding pass only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.R;

public final class AdapterItemBindingImpl extends AdapterItemBinding  {

    /**
     * Maps each view id to its slot in the bindings array; these slot numbers must agree with the
     * casts in the private constructor, or a view lands in the wrong field.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.adapter_icon, 1);
        viewIdMap.put(com.velveria.carista.R.id.title, 2);
        viewIdMap.put(R.id.chevron_icon, 3);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x1
     * at once.
     */
    public long dirtyFlags = -1L;

    public AdapterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private AdapterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (AppCompatImageView) bindings[1],
              (AppCompatImageView) bindings[3],
              (ConstraintLayout) bindings[0],
              (TextView) bindings[2]);
        // Clears the tag that mapBindings read to locate the root view, since the view is now held
        // in a field.
        this.root.setTag(null);
        // Tagging the root with this binding lets the data binding lookup utilities return this
        // binding for the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0x0L;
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
            // Flag 0x1 marks a pending first bind so hasPendingBindings reports work until
            // executeBindings runs.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is ever registered here, so there is no field change to
        // handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused with false.
        return false;
    }
}
