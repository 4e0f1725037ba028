/*
 * Binds the connect screen layout. The constructor maps nine view slots, hands the eight child
 * views to the superclass and clears tags, so only the root keeps the binding tag. The dirty bits
 * track a new view model (0x1) and a full invalidation (0x2). executeBindings sets no view, so the
 * bits only serve hasPendingBindings and are reset at each pass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ConnectViewModel;
import com.velveria.carista.ui.BannerView;

/**
 * Data binding implementation of {@link ConnectBinding} (connect_activity). ConnectActivity wires
 * the buttons and their enabled state itself, so the layout binds no expression; the binding holds
 * the views and the view model.
 */
public final class ConnectActivityBinding extends ConnectBinding {

    /**
     * -1 sets every bit, and the constructor's invalidateAll then replaces it with 0x2, so the
     * first pass still finds work pending.
     */
    public long mDirtyFlags = -1L;

    public ConnectActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private ConnectActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BannerView) bindings[1], (ViewPager2) bindings[2], (TextView) bindings[3],
                (ConstraintLayout) bindings[4], (ImageView) bindings[5], (MaterialButton) bindings[6],
                (Button) bindings[7], (LinearLayout) bindings[8]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.bannerView.setTag(null);
        this.pager.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.iconImage.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.linearLayout.setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        // Schedules the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((ConnectViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ConnectViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 17 is the id that setVariable maps to this setter, so property observers hear of the
        // change under that id.
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no field, so no field change can call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
