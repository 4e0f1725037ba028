package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.R;

/**
 * Binding for the supported-cars layout, which can have several root views. It has no data, and
 * its single flag bit 0x1 only marks the initial invalidation.
 */
public final class SupportedCarsBindingImpl extends SupportedCarsBinding {

    /** Views. */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.garageTitle, 2);
        VIEW_IDS.put(R.id.iconIv, 3);
        VIEW_IDS.put(R.id.textInfo, 4);
        VIEW_IDS.put(R.id.supportedCarsButton, 5);
    }

    public long dirtyFlags = -1L;

    /**
     * Default constructor.
     *
     * @param component a {@link DataBindingComponent} object.
     * @param views     views.
     */
    public SupportedCarsBindingImpl(DataBindingComponent component, View[] views) {
        // Bind views
        this(component, views, bindViews(component, views, VIEW_IDS));
    }

    /**
     * Constructor.
     *
     * @param component   a {@link DataBindingComponent} object.
     * @param views       views
     * @param boundViews  boundViews
     */
    private SupportedCarsBindingImpl(DataBindingComponent component,
                                     View[] views, Object[] boundViews) {
        super(component, views[0],
                (LinearLayoutCompat)boundViews[1], // rootLayout
                (MaterialButton)boundViews[5]); // actionButton

        // Clear the tags of the bound views
        this.rootLayout.setTag(null); // rootLayout
        ((ScrollView)(boundViews[0])).setTag(null);
        // Every root is tagged, so the binding can be found from any of them and not only from
        // views[0].
        for (final View v: views) {
            v.setTag(R.id.dataBinding, this);
        }
        invalidateAll();
    }

    /**
     * Collects bound views from all roots into one 6-slot array: slots 2 to 5 come from VIEW_IDS,
     * and slots 0 and 1 are the scroll view and root layout. A slot whose view is absent stays
     * null.
     */
    private static Object[] bindViews(final DataBindingComponent component, final View[] viewRoots,
                                          final SparseIntArray viewsWithIds) {
        // mapBindings walks every root into the same array.
        return ViewDataBinding.mapBindings(component, viewRoots, 6, (ViewDataBinding.IncludedLayouts) null, viewsWithIds);
    }

    /** Invalidate all of live data fields. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) { // Some data that we observe entered dirty state.
                return true;
            }
        }
        return false;
    }

    /** Process live data changes. */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Nothing is bound from a view model; only the dirty state is cleared. */
    @Override
    public final void executeBindings() {
        // Only the flags are cleared; nothing in the views changes.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
