/*
 * Binds a promo layout that has no variables and observes nothing; its only job is to draw the old
 * price with a strike-through. invalidateAll sets bit 0x2, and executeBindings adds
 * STRIKE_THRU_TEXT_FLAG to the old price text's paint flags whenever that bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.R;
import com.velveria.carista.ui.PromoTextView;

/**
    * Data binding implementation of {@link PromoBaseBinding}.
*/
public final class PromoBinding extends PromoBaseBinding {

    public PromoBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the root LinearLayout, 1 is the old price text found by tag, and 2 to
        // 10 come from sViewsWithIds. Slots 3 and 7 are located but not passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PromoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[10], (Button) bindings[9], (AppCompatImageView) bindings[2], (LinearLayout) bindings[8], (PromoTextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.oldPriceText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Empty, because there is no bound data to refresh; calling it has no effect.
     */
    @Override
    public final void refreshBindings() {}

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is observed, so only invalidateAll can schedule work.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // ORing the flag into the current paint flags keeps the other flags and is harmless to
            // repeat, so each full invalidation leaves the text struck through once.
            TextView oldPriceText = this.oldPriceText;
            // strike through the old price
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_selected_plan, 3);
        sViewsWithIds.put(R.id.promo_text, 4);
        sViewsWithIds.put(R.id.tv_period, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.view_promo_separator_top, 7);
        sViewsWithIds.put(R.id.linear_layout_rules, 8);
        sViewsWithIds.put(R.id.btn_supported_cars, 9);
        sViewsWithIds.put(R.id.btn_buy, 10);
    }
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }
}
