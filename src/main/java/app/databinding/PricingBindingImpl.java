package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.PricingViewModel;
import com.velveria.carista.R;
import app.vehicle.ViewBindingAdapters;

/**
 * Binding for the pricing screen. Flag bits: 0x1 UI state live data, 0x2 view model reference, 0x4
 * full invalidation. It includes a spinner layout in slot 4.
 */
public final class PricingBindingImpl extends PricingBinding implements ClickListener.ClickCallback {

    /** Included view bindings. */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Sized 12 to match the bound view count passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        String[] baseLayout = new String[] { "spinner_container" };
        int[] subLayoutId = new int[] { 4 };
        int[] layoutId = new int[] { R.layout.spinner_container };
        // Puts the spinner_container include at slot 4 under the root (index 0).
        INCLUDES.setIncludes(0, baseLayout, subLayoutId, layoutId);
    }

    /** Views. */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_title, 5);
        VIEW_IDS.put(R.id.tv_subtitle, 6);
        VIEW_IDS.put(R.id.adapter_container, 7);
        VIEW_IDS.put(R.id.tv_adapter_name, 8);
        VIEW_IDS.put(R.id.tv_adapter_description, 9);
        VIEW_IDS.put(R.id.iv_adapter, 10);
        VIEW_IDS.put(R.id.iv_discount_tag, 11);
    }

    public long dirtyFlags = -1L;

    public final LottieBindingBase spinnerContainer;
    public final ScrollView scrollView;
    public final ClickListener clickListener;

    /**
     * Default constructor.
     *
     * @param component a {@link DataBindingComponent} object.
     * @param view      a {@link View} object.
     */
    public PricingBindingImpl(DataBindingComponent component, View view) {
        // Bind views
        this(component, view,
                mapBindings(component, view, 12, INCLUDES, VIEW_IDS));
    }

    /**
     * Constructor.
     *
     * @param component   a {@link DataBindingComponent} object.
     * @param view        a {@link View} object.
     * @param boundViews  boundViews
     */
    private PricingBindingImpl(DataBindingComponent component,
                               View view, Object[] boundViews) {
        super(component, view,
                (MaterialButton)boundViews[3], // cancel
                (AppCompatTextView)boundViews[11], // discount_tag
                (LinearLayout)boundViews[2] // priceContainer
                        );

        // Clear the tags of the bound views
        this.cancel.setTag(null); // cancel
        ((FrameLayout)(boundViews[0])).setTag(null);
        // The include is read as a binding object, not as a view. The null check covers only this
        // link step; invalidateAll(), hasPendingBindings(), setLifecycleOwner and executeBindings()
        // all use it without checking.
        this.spinnerContainer = (LottieBindingBase) boundViews[4];
        if (spinnerContainer != null) {
            // Link the included spinner binding to this one
            setContainedBinding(spinnerContainer);
        }
        this.scrollView = (ScrollView)boundViews[1];
        this.scrollView.setTag(null);
        this.priceContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Set up click listener
        this.clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    /** Invalidate all of live data fields. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The included binding is invalidated together with this one so the spinner is also bound
        // on the first pass.
        spinnerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) { // Some data that we observe entered dirty state.
                return true;
            }
        }
        // The binding counts as dirty if the included spinner still has pending changes, even when
        // this binding's own flags are clear.
        if (spinnerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PricingViewModel viewModel) {
        this.viewModel = viewModel;
        // Notify binding about field changes.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The spinner's lifecycle owner is set too, so its own live data observations follow the
        // same owner.
        spinnerContainer.setLifecycleOwner(lifecycleOwner);
    }

    /** Process live data changes. */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) { // Ui state has changed.
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Actually get data from the view model, and set it to the view. */
    @Override
    public final void executeBindings() {
        boolean enabled = false;
        ControllerViewModel.ScreenState uiState = null;
        long dirtyFlags;

        synchronized (this) {
            // Save and clear the state, for they'll be immediately synchronized with the view
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ControllerViewModel viewModel = this.viewModel;
        // Pull all required data out from the live data fields
        long uiStateDirty = 0x7L & dirtyFlags;
        if (uiStateDirty != 0L) {
            LiveData<ControllerViewModel.ScreenState> uiStateLiveData = null;
            if (viewModel != null) {
                uiStateLiveData = viewModel.uiStateLive; // Extract the live data
            }
            updateLiveDataRegistration(0, uiStateLiveData);
            if (uiStateLiveData != null) {
                uiState = uiStateLiveData.getValue();
            }
            if (uiState != null) {
                // Briefly holds isWaiting; it is inverted just below.
                enabled = uiState.isWaiting;
            }
            // Views are enabled while not waiting, including when there is no state yet
            enabled ^= true;
        }
        if ((dirtyFlags & 0x4L) != 0L) { // First binding after invalidating everything
            // Have to add the reaction for the click
            this.cancel.setOnClickListener(this.clickListener);
        }
        // Setting the data right into the view (if the data changed)
        if (uiStateDirty != 0L) {
            // The same state value goes to the spinner and drives enabled, so the spinner shows
            // while the scroll view and price container are disabled.
            this.spinnerContainer.setState(uiState);
            ViewBindingAdapters.setEnabled(this.scrollView, enabled);
            ViewBindingAdapters.setEnabled(this.priceContainer, enabled);
        }
        // Runs the included binding's pending updates on every pass, even when no flag of this
        // binding was set.
        executeBindingsOn(spinnerContainer);
    }

    /** View pass all events here. */
    @Override
    public final void onClick(int sourceId) {
        PricingViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Nothing happens when there is no view model or no purchase flow; the root view's
            // context is used to start the flow.
            app.vehicle.GuardedCommand purchaseFlow = viewModel.purchaseFlow; // Extract data from vm
            if (purchaseFlow != null) {
                purchaseFlow.run(getRoot().getContext());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((PricingViewModel) variable);
            return true;
        }
        return false;
    }
}
