package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.R;
import com.velveria.carista.UnlockSettingViewModel;
import com.velveria.carista.ui.CaristaSubtitleView;
import com.velveria.carista.ui.LinkButton;
import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;

/**
 * Binding for the unlock-setting screen. Flag bits: 0x1 view model reference, 0x2 full
 * invalidation. The link button at slot 1 is its only interactive view.
 */
public final class UnlockSettingBindingImpl extends UnlockSettingBinding implements ClickListener.ClickCallback {

    /** Views. */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.information_statement, 2);
        VIEW_IDS.put(R.id.states_container, 3);
    }

    public long dirtyFlags = -1L;

    public final LinkButton linkButton;

    public final ClickListener clickListener;

    /**
     * Default constructor.
     *
     * @param component a {@link DataBindingComponent} object.
     * @param view      a {@link View} object.
     */
    public UnlockSettingBindingImpl(DataBindingComponent component, View view) {
        // Bind views
        this(component, view,
                mapBindings(component, view, 4, (ViewDataBinding.IncludedLayouts) null, VIEW_IDS));
    }

    /**
     * Constructor.
     *
     * @param component   a {@link DataBindingComponent} object.
     * @param view        a {@link View} object.
     * @param boundViews  boundViews
     */
    private UnlockSettingBindingImpl(DataBindingComponent component,
                                     View view, Object[] boundViews) {
        super(component, view,
                (CaristaSubtitleView)boundViews[2], // informationStatement
                (LinearLayoutCompat)boundViews[3] // statesContainer
                        );

        // Clear the tags of the bound views
        ((ScrollView)(boundViews[0])).setTag(null);
        // The link button comes from slot 1, while slots 2 and 3 come from VIEW_IDS.
        this.linkButton = (LinkButton)boundViews[1];
        this.linkButton.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Set up click listener
        this.clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    /** Invalidate all of live data fields. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the invalidation bit remains, so executeBindings() attaches the listener on this
            // pass.
            dirtyFlags = 0x2L;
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

    @Override
    public final void setViewModel(UnlockSettingViewModel viewModel) {
        this.viewModel = viewModel;
        // Notify binding about field changes.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    /** Process live data changes. */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Actually get data from the view model, and set it to the view. */
    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Save and clear the state, for they'll be immediately synchronized with the view
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // A view model swap alone (0x1) does not reattach the listener; onClick reads the current
        // view model each time.
        if ((dirtyFlags & 0x2L) != 0L) { // First binding after invalidating everything
            // Have to add the reaction for the click
            this.linkButton.setOnClickListener(this.clickListener);
        }
    }

    /** Opens the page explaining SFD. */
    @Override
    public final void onClick(int sourceId) {
        UnlockSettingViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            SingleLiveEvent<ControllerViewModel.NavigationEvent> navigationEvents = viewModel.navigationEvents; // Extract data from vm
            IntentCreator intentCreator = viewModel.intentCreator;
            String url = viewModel.resourceManager.getString(R.string.url_what_is_sfd);
            // The URL is resolved from resources at click time and wrapped in an intent by the
            // view model's creator.
            Intent intent = intentCreator.createIntent(url);
            // Navigation is posted as an event for the observer to handle; the false argument is
            // passed unchanged into the NavigationEvent.
            navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(intent, false)); // Let's inform the view model
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((UnlockSettingViewModel) variable);
            return true;
        }
        return false;
    }
}
