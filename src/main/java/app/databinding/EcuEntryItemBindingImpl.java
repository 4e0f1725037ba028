/*
 * Shows an EcuEntry's name in two text views: setEcuEntry stores the entry, sets bit 0x1 and
 * requests a rebind, and executeBindings reads entry.ecu.getNameResId() and passes it through
 * ViewBindingAdapters.setText to both primaryText and secondaryText. Bit 0x2 is the full
 * invalidation set by invalidateAll. Nothing is observed, so a different ecu inside the same entry
 * shows only after setEcuEntry or invalidateAll is called again.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.R;
import app.vehicle.ViewBindingAdapters;
import com.velveria.carista.library.model.Ecu;
import com.velveria.carista.library.operation.CheckCodesOperation;

public final class EcuEntryItemBindingImpl extends EcuEntryBinding  {

    public long dirtyFlags = -1L;
    public final TextView primaryText;
    public final TextView secondaryText;

    public EcuEntryItemBindingImpl(androidx.databinding.DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null, null));
    }

    private EcuEntryItemBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindings2) {
        super(bindings, root);
        ((LinearLayout) bindings2[0]).setTag(null);
        this.primaryText = (TextView) bindings2[1];
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings2[2];
        this.secondaryText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the constructor's first pass already runs and
                // shows null when no entry has been set yet.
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
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so there is never a field change that needs handling.
        return false;
    }

    @Override
    public final void setEcuEntry(CheckCodesOperation.EcuEntry EcuEntry) {
        this.ecuEntry = EcuEntry;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 4 is the variable id setVariable accepts for the entry.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so a setEcuEntry that races this pass still leaves its bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ecuNameResId = null;
        CheckCodesOperation.EcuEntry entry = ecuEntry;
        Ecu entryEcu = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null entry or a null ecu leaves ecuNameResId null, which is then passed to
                // both text views.
                if (entry != null) {
                    // read entry.ecu
                    entryEcu = entry.ecu;
                }


                if (entryEcu != null) {
                    // read entry.ecu.nameResId
                    ecuNameResId = entryEcu.getNameResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.setText(this.primaryText, ecuNameResId);
            ViewBindingAdapters.setText(this.secondaryText, ecuNameResId);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (4 == variableId) {
            setEcuEntry((CheckCodesOperation.EcuEntry) variable);
            return true;
        }
        return false;
    }
}
