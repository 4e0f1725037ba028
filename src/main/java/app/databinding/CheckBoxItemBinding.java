/*
 * Concrete binding for a check box row with no variables. It hands the check box and text view
 * found by the mapper to the base class, and a rebind only clears its dirty flag. Because
 * setVariable rejects every id and onFieldChange ignores every change, the binding serves only to
 * give typed access to the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.R;

public final class CheckBoxItemBinding extends CheckBoxTextBinding  {

    public long mDirtyFlags = -1L;

    public CheckBoxItemBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Uses the multi-root form of mapBindings, which collects two tagged views across all
        // roots into an array indexed by their binding number.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, null));
    }

    private CheckBoxItemBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (AppCompatCheckBox) bindings[0], (TextView) bindings[1]);
        this.checkBox.setTag(null);
        this.textView.setTag(null);
        // Tags every root, not only the first, so that the binding can be found from any of them.
        for(int i = 0; i < roots.length; i++) {
            roots[i].setTag(R.id.dataBinding, this);
        }
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty, and the single bit here stands for the
            // initial bind.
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
