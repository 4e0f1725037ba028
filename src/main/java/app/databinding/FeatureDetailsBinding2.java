/*
 * Concrete binding for a feature-details layout that wires a single connect button. The
 * constructor maps the inflated views into a 7-slot array and hands them to the superclass, then
 * calls invalidateAll, which marks bit 2 so the first executeBindings attaches the click listener.
 * Setting the view model only marks bit 1, and executeBindings ignores that bit, because onClick
 * reads the view model at click time. A click starts a vehicle-ID read operation and opens the
 * main activity.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.App;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.FeatureDetailsViewModel;
import com.velveria.carista.MainActivity;
import com.velveria.carista.R;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.ReadVehIdOperation;
import com.velveria.carista.service.CommunicationService;
import com.velveria.carista.ui.ConnectButton;

import callback.ClickListener;
import navigation.ActivityLauncher;

public final class FeatureDetailsBinding2 extends FeatureDetailsBinding implements ClickListener.ClickCallback {
    /**
     * Maps layout view ids to slots 2 to 6 of the bindings array; slot 0 (the root layout) and
     * slot 1 (the connect button) are not listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClickListener mCallback3;
    /**
     * Bit 1 comes from setViewModel and bit 2 from invalidateAll; -1 in the constructor marks
     * every bit dirty until invalidateAll narrows it to 2.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.icon_placeholder, 2);
        sViewsWithIds.put(R.id.feature_header, 3);
        sViewsWithIds.put(R.id.content_container, 4);
        sViewsWithIds.put(R.id.buttons_layout, 5);
        sViewsWithIds.put(R.id.supported_cars_button, 6);
    }

    public FeatureDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FeatureDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConnectButton) bindings[1], (LinearLayoutCompat) bindings[4], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[2], (MaterialButton) bindings[6]);
        this.mDirtyFlags = -1L;
        this.connectButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so bits set during the pass are kept for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2 attaches the listener, so replacing the view model does not re-attach it.
        if ((dirtyFlags & 2) != 0) {
            this.connectButton.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        ControllerViewModel controllerViewModel = this.viewModel;
        // With no view model, a click does nothing.
        if ((controllerViewModel != null ? 1 : 0) != 0) {
            Operation<Operation.RichState> operation = new ReadVehIdOperation();
            Context context = App.context;
            Intent mainIntent = new Intent(context, MainActivity.class);
            // The intent carries the new operation's runtime id under the key "operation".
            mainIntent.putExtra("operation", operation.getRuntimeId());
            // The operation is handed to the session before the activity is launched on the next
            // line, with a notice built from the communicating string and the same intent.
            controllerViewModel.session.runOperation(operation, new CommunicationService.OperationNotice(R.string.state_communicating_obd2, mainIntent));
            ActivityLauncher.launch(mainIntent, false, controllerViewModel.navigationEvents);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(FeatureDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 17 is the view-model variable; any other id returns false to report that it was not
        // handled.
        if (17 == variableId) {
            setViewModel((FeatureDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
