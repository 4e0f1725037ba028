/*
 * Shows or hides a switch row's container from a single Boolean variable, checked, set through
 * setChecked or setVariable. Nothing is observed, so every change comes from that setter marking a
 * bit for the next executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.vehicle.ViewBindingAdapters;
import com.velveria.carista.R;

public final class TestApiUrlSwitchBinding extends SwitchItemBinding {
    /**
     * Ids of the text and switch views; they have no expressions but are stored at slots 1 and 2
     * for the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits: 1 checked value, 2 full rebind
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.test_api_url_switch_text, 1);
        sViewsWithIds.put(R.id.test_api_url_switch_button, 2);
    }

    public TestApiUrlSwitchBinding(DataBindingComponent dataBindingComponent, View view) {
        // 3 slots: 0 the root LinearLayoutCompat, 1 the text, 2 the switch.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private TestApiUrlSwitchBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (LinearLayoutCompat) bindings[0], (SwitchCompat) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.linearLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean stateChecked = this.mChecked;
        boolean visible = false;
        // 3 is the checked bit plus the full-rebind bit. safeUnbox maps null to false, so a null
        // checked value hides the row and true shows it.
        long checkedDirty = j & 3;
        if (checkedDirty != 0) {
            visible = ViewDataBinding.safeUnbox(stateChecked);
        }
        if (checkedDirty != 0) {
            ViewBindingAdapters.setVisible(this.linearLayout, visible);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone still matches mask 3, so a full rebind reapplies visibility from the
            // current checked value.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No LiveData or observable is registered here, so there is no field change to handle.
        return false;
    }

    @Override
    public final void setChecked(Boolean bool) {
        this.mChecked = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 7 is the same variable id that setVariable accepts for this value.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setChecked((Boolean) variable);
            return true;
        }
        return false;
    }
}
