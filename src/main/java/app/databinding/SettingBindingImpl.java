package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velveria.carista.R;
import com.velveria.carista.ui.SettingView;

/**
 * SettingBindingImpl
 */
public final class SettingBindingImpl extends SettingBinding {

    /** Views. */
    public static final SparseIntArray VIEW_IDS;

    static {
        // Indexes 1 to 6 match the constructor's casts; slot 0 is the root SettingView.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.beta_tag, 1);
        VIEW_IDS.put(R.id.sfd_tag, 2);
        VIEW_IDS.put(R.id.name, 3);
        VIEW_IDS.put(R.id.value, 4);
        VIEW_IDS.put(R.id.did_it_work_button, 5);
        VIEW_IDS.put(R.id.beta_setting_indicator, 6);
    }

    /**
     * Starts with all bits set until invalidateAll() narrows it to the single bit 0x1.
     */
    public long dirtyFlags = -1L;

    /**
     * Default constructor.
     *
     * @param component a {@link DataBindingComponent} object.
     * @param view      a {@link View} object.
     */
    public SettingBindingImpl(DataBindingComponent component, View view) {
        // Bind views
        this(component, view,
                mapBindings(component, view, 7, (ViewDataBinding.IncludedLayouts) null, VIEW_IDS));
    }

    /**
     * Constructor.
     *
     * @param component   a {@link DataBindingComponent} object.
     * @param view        a {@link View} object.
     * @param boundViews  boundViews
     */
    private SettingBindingImpl(DataBindingComponent component,
                               View view, Object[] boundViews) {
        // The root view itself is the SettingView, so settingView and the bound root are the same
        // object.
        super(component, view,
                (ShapeableImageView)boundViews[6], // betaSettingIndicator
                (AppCompatTextView)boundViews[1], // betaTag
                (AppCompatTextView)boundViews[5], // didItWorkButton
                (AppCompatTextView)boundViews[3], // nameText
                (SettingView)boundViews[0], // settingView
                (AppCompatTextView)boundViews[2], // sfdTag
                (TextView)boundViews[4]); // valueText

        // Clear the tag of the root view
        this.settingView.setTag(null); // settingView
        view.setTag(R.id.dataBinding, this);
        // Schedules a pass that does nothing but clear the flags, since no data is bound.
        invalidateAll();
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
        // With no observed fields, every notification is reported as unhandled.
        return false;
    }

    /** Nothing is bound from a view model; only the dirty state is cleared. */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
