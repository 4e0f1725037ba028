/*
 * Binds a numerical setting screen. The view model's state LiveData drives a seek bar, a value
 * text and decrease and increase buttons, and user drags on the seek bar are sent back to the view
 * model. Setting the view model, or a change in its state, raises a dirty bit and schedules a
 * rebind. executeBindings then reads the flags once, clears them and updates only the views those
 * bits cover. The seek bar listener is wired on the first bind, and click actions are rewired
 * whenever the view model is replaced.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.SeekBarBindingAdapter;
import app.listener.SeekBarHandler;
import app.vehicle.SettingFormatter;
import app.vehicle.ViewBindingAdapters;

import com.velveria.carista.ChangeNumericalSettingViewModel;
import com.velveria.carista.R;
import com.velveria.carista.library.model.NumericalInterpretation;

public final class NumericalSettingBinding2 extends NumericalSettingBinding implements SeekBarHandler.SeekBarListener {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Places the tuning container, found by id, at slot 5 of the bindings array, while slots 0
        // to 4 hold the tagged views.
        viewIds.put(R.id.tuning, 5);
    }

    // bit 0: view model state changed, bit 1: view model set, bit 2: initial bind
    public long mDirtyFlags = -1L;
    public final ImageButton decreaseButton;
    public final ImageButton increaseButton;
    /**
     * Forwards seek bar progress events to onSeekBarProgressChanged. It is created in the
     * constructor before invalidateAll so that the first bind can attach it.
     */
    public final SeekBarHandler sliderHandler;

    public NumericalSettingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private NumericalSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 layout, 1 decrease button, 2 value text, 3 increase button, 4 seek bar.
        super(bindingComponent, root, (LinearLayout) bindings[0], (SeekBar) bindings[4], (TextView) bindings[2]);
        LinearLayout tuning = (LinearLayout) bindings[5];
        this.layout.setTag(null);
        decreaseButton = (ImageButton) bindings[1];
        this.decreaseButton.setTag(null);
        increaseButton = (ImageButton) bindings[3];
        this.increaseButton.setTag(null);
        this.seekBar.setTag(null);
        this.valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        sliderHandler = new SeekBarHandler(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, but every mask in executeBindings includes it, so the next bind
            // refreshes state, click actions and the seek bar listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ChangeNumericalSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 makes the next bind re-read the state and re-apply both click actions.
            mDirtyFlags |= 2L;
        }
        // Reports a change of variable id 17, the same id that setVariable maps to the view model.
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the state LiveData registered in executeBindings, is observed, and
        // any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        LiveData viewModelState = (LiveData) object;
        // A fieldId of 0 means the observed LiveData's value changed, and returning true asks the
        // library for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change raised while binding sets new
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChangeNumericalSettingViewModel viewModel = this.viewModel;
        int max = 0;
        // Masks bits 0 to 2, since a state change, a view model set or the initial bind all mean
        // the state must be read again. For example, flags of 1 after a LiveData update give
        // stateFlags 1, while the checks on 0x6 below stay false.
        long stateFlags = dirtyFlags & 0x7L;
        NumericalInterpretation interpretation;
        byte[] value;
        int progress;
        app.vehicle.GuardedCommand viewModelDecreaseCallback;
        app.vehicle.GuardedCommand viewModelIncreaseCallback;

        if (stateFlags != 0L) {
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.state;
            } else {
                viewModelState = null;
            }
            // Re-registers slot 0 to the current view model's LiveData, or clears it when there is
            // no view model, so a replaced view model stops feeding this binding.
            updateLiveDataRegistration(0, viewModelState);
            ChangeNumericalSettingViewModel.State state;
            if (viewModelState != null) {
                state = (ChangeNumericalSettingViewModel.State) viewModelState.getValue();
            } else {
                state = null;
            }
            if (state != null) {
                progress = state.progress;
                max = state.max;
                interpretation = state.interpretation;
                value = state.value;
            } else {
                value = null;
                interpretation = null;
                progress = 0;
            }
            // Callbacks are read only when the view model was set or on the initial bind, so a
            // plain state change keeps the actions already on the buttons.
            if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
                viewModelDecreaseCallback = viewModel.onDecreaseClicked;
                viewModelIncreaseCallback = viewModel.onIncreaseClicked;
            } else {
                viewModelIncreaseCallback = null;
                viewModelDecreaseCallback = null;
            }
        } else {
            viewModelIncreaseCallback = null;
            value = null;
            interpretation = null;
            viewModelDecreaseCallback = null;
            progress = 0;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            ViewBindingAdapters.setClickAction(this.decreaseButton, viewModelDecreaseCallback);
            ViewBindingAdapters.setClickAction(this.increaseButton, viewModelIncreaseCallback);
        }
        if (stateFlags != 0L) {
            // Max is applied before progress so the new progress is not clamped to the old range,
            // for example progress 80 under an old max of 50.
            this.seekBar.setMax(max);
            // Skips setProgress when the bar already shows this value, avoiding a redundant
            // progress update.
            if (progress != this.seekBar.getProgress()) {
                this.seekBar.setProgress(progress);
            }
            if (interpretation != null) {
                this.valueText.setText(SettingFormatter.formatValue(this.valueText.getContext(), interpretation, value));
            }
        }
        // The change listener is attached only on the initial bind, because the handler is final
        // and never needs rewiring.
        if ((dirtyFlags & 0x4L) != 0L) {
            if (sliderHandler == null) {
                this.seekBar.setOnSeekBarChangeListener(null);
            } else {
                SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, sliderHandler, null);
            }
        }
    }

    // A drag by the user sets the new value; progress that the bind itself writes is not sent back.
    @Override
    public final void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ChangeNumericalSettingViewModel viewModel = this.viewModel;
        if (fromUser && viewModel != null) {
            viewModel.updateValue(progress);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((ChangeNumericalSettingViewModel) variable);
            return true;
        }
        return false;
    }
}
