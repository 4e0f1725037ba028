package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.R;

public final class SimpleLayoutBindingImpl extends SimpleLayoutBinding  {

    public long dirtyFlags = -1L;

    public SimpleLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.c0(bindingComponent, root, 1, null, null));
    }

    private SimpleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        a0();
    }

    @Override
    public final void T() {
        synchronized(this) {
                dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean Y() {
        synchronized(this) {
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
    public final void a0() {
        synchronized(this) {
            // Same first-bind flag pattern; T clears it without touching any view.
            dirtyFlags = 0x2L;
        }
        f0();
    }

    @Override
    public final boolean d0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void onBind() {
    }
}
