/*
 * Binds a PlaygroundViewModel to three text views that show an operation's output, its progress
 * percentage and its state name. The binding observes the view model's contentLiveData in slot 0.
 * Changes to that LiveData and calls to setViewModel set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and rebuilds all three strings from the current
 * PlaygroundState.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velveria.carista.BR;
import com.velveria.carista.PlaygroundViewModel;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.PlaygroundOperation;

import app.vehicle.ViewBindingAdapters;
import app.vehicle.OperationProgress;

public final class PlaygroundBindingImpl extends PlaygroundBinding  {

    /**
     * Bits: 0x1 contentLiveData changed, 0x2 view model replaced, 0x4 full invalidation.
     */
    public long dirtyFlags = -1L;


    public PlaygroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots with no id map: the ScrollView root at 0 and the three text views at 1 to 3,
        // all found through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private PlaygroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.outputText.setTag(null);
        this.progressText.setTag(null);
        this.stateText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the id that setViewModel reports through notifyPropertyChanged. Other ids return
        // false.
        if (17 == variableId) {
            setViewModel((com.velveria.carista.PlaygroundViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.velveria.carista.PlaygroundViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentLiveData((androidx.lifecycle.LiveData<com.velveria.carista.PlaygroundViewModel.PlaygroundState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentLiveData(androidx.lifecycle.LiveData<com.velveria.carista.PlaygroundViewModel.PlaygroundState> ViewModelContentLiveData, int fieldId) {
        // LiveData changes arrive as BR._all.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer viewModelContentLiveDataValueRichStateGeneralGetProgress = null;
        java.lang.String viewModelContentLiveDataValueRichStateGeneralStateBStringOperationState = null;
        androidx.lifecycle.LiveData<com.velveria.carista.PlaygroundViewModel.PlaygroundState> viewModelContentLiveData = null;
        PlaygroundOperation.RichState viewModelContentLiveDataValueRichState = null;
        Operation.RichState.General viewModelContentLiveDataValueRichStateGeneral = null;
        java.lang.String viewModelContentLiveDataValueRichStateGeneralStateRichState = null;
        com.velveria.carista.PlaygroundViewModel.PlaygroundState viewModelContentLiveDataValue = null;
        java.lang.String viewModelStateText = null;
        java.lang.String viewModelProgressText = null;
        PlaygroundViewModel viewModel = this.viewModel;

        // 0x7 covers every bit, so any pending change re-reads the whole state and resets all
        // three texts.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentLiveData
                        viewModelContentLiveData = viewModel.contentLiveData;
                    }
                    // Passing null when there is no view model drops the observer on the previous
                    // LiveData.
                    updateLiveDataRegistration(0, viewModelContentLiveData);


                    if (viewModelContentLiveData != null) {
                        // read viewModel.contentLiveData.getValue()
                        viewModelContentLiveDataValue = viewModelContentLiveData.getValue();
                    }


                    // When a value is present, its richState and richState.general are
                    // dereferenced without checks. richState is also cast to
                    // PlaygroundOperation.RichState, so the state must carry that type.
                    if (viewModelContentLiveDataValue != null) {
                        // read State.getName(viewModel.contentLiveData.getValue().richState.general.state)
                        viewModelContentLiveDataValueRichStateGeneralStateBStringOperationState = State.getName(viewModelContentLiveDataValue.richState.general.state);
                        // read viewModel.contentLiveData.getValue().richState
                        viewModelContentLiveDataValueRichState = (PlaygroundOperation.RichState) viewModelContentLiveDataValue.richState;
                    }


                    // With no value the name stays null, and Java string concatenation produces
                    // "Operation state: null".
                    viewModelStateText = "Operation state: " + viewModelContentLiveDataValueRichStateGeneralStateBStringOperationState;


                    if (viewModelContentLiveDataValueRichState != null) {
                        // read viewModel.contentLiveData.getValue().richState.general
                        viewModelContentLiveDataValueRichStateGeneral = viewModelContentLiveDataValueRichState.general;
                        // read viewModel.contentLiveData.getValue().richState.output
                        viewModelContentLiveDataValueRichStateGeneralStateRichState = viewModelContentLiveDataValueRichState.output;
                    }


                    if (viewModelContentLiveDataValueRichStateGeneral != null) {
                        // read viewModel.contentLiveData.getValue().richState.general.progress
                        viewModelContentLiveDataValueRichStateGeneralGetProgress = viewModelContentLiveDataValueRichStateGeneral.progress;
                    }


                    // A missing progress shows as 0. For example, a progress of 42 gives
                    // "Progress: 42%", and no value gives "Progress: 0%".
                    viewModelProgressText = "Progress: " + (viewModelContentLiveDataValueRichStateGeneralGetProgress != null ? viewModelContentLiveDataValueRichStateGeneralGetProgress : 0) + "%";
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // outputText gets richState.output, or null when there is no value.
            ViewBindingAdapters.setText(this.outputText, viewModelContentLiveDataValueRichStateGeneralStateRichState);
            ViewBindingAdapters.setText(this.progressText, viewModelProgressText);
            ViewBindingAdapters.setText(this.stateText, viewModelStateText);
        }
    }
}
