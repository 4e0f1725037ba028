/*
 * Concrete binding for a theme choice row in a constraint layout. The radio button, item name and
 * preview image are found by view id and handed to the base class. There are no variables, so a
 * rebind only clears the dirty flag and setVariable rejects every id, and the binding serves to
 * give typed access to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.R;

public final class ThemeItemBinding extends RadioButtonBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slots 1 to 4 come from these id mappings and slot 0 is the root layout, which is why the
        // array size passed below is 5.
        viewIds.put(R.id.theme_image_indicator_iv, 1);
        viewIds.put(R.id.item_name, 2);
        viewIds.put(R.id.check_button, 3);
        viewIds.put(R.id.separator, 4);
    }

    public ThemeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ThemeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes radio button, name text and image in that order, which is slots 3,
        // 2 and 1 rather than ascending slot order.
        super(bindingComponent, root, (RadioButton) bindings[3], (TextView) bindings[2],
                (AppCompatImageView) bindings[1]);
        View separator = (View) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
