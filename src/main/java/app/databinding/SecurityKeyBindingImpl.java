/*
 * Finds the security key screen's views by id and binds nothing to them; the key text and button
 * listeners are not set here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ui.LinkButton;

public final class SecurityKeyBindingImpl extends SecurityKeyBinding {

    /**
     * Each id picks a slot of the five-slot array. The constructor hands slot 4 to continueButton,
     * 2 to copyButton, 3 to helpButton and 1 to securityKeyText.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(com.velveria.carista.R.id.tv_security_key, 1);
        viewIds.put(com.velveria.carista.R.id.btn_copy, 2);
        viewIds.put(com.velveria.carista.R.id.btn_help_info, 3);
        viewIds.put(com.velveria.carista.R.id.btn_continue, 4);
    }
    public long dirtyFlags = -1;

    public SecurityKeyBindingImpl(@NonNull DataBindingComponent spark, @NonNull View view) {
        this(spark, view, mapBindings(spark, view, 5, null, viewIds));
    }

    private SecurityKeyBindingImpl(DataBindingComponent spark, View view, Object[] objects) {
        super(spark, view, (MaterialButton) objects[4], (MaterialButton) objects[2], (LinkButton) objects[3], (TextView) objects[1]);
        ((LinearLayout) objects[0]).setTag(null);
        // Lets the binding be found again from its root view.
        view.setTag(com.velveria.carista.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing to apply; clearing the flag ends the pending state that invalidateAll set.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is rejected.
        return false;
    }
}
