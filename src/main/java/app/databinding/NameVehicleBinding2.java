/*
 * Binds the vehicle-naming screen to a NameVehicleViewModel. The title, subtitle and busy state
 * drive the title view, subtitle view and primary button, while the name text and its validation
 * state drive the name field. Five LiveData sources sit in local slots 0 to 4 and map to dirty
 * bits 0x1 to 0x10; 0x20 marks a new view model and 0x40 a full rebind. Edits flow back through
 * nameWatcher into the name input LiveData. The two buttons reach onClick with callback ids 1 and
 * 2, which either post a finish event or validate and save the name.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import callback.ClickListener;
import app.vehicle.FieldState;
import app.vehicle.StringValidation;
import app.vehicle.ViewBindingAdapters;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.NameVehicleViewModel;
import com.velveria.carista.SaveNameCoroutine;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.CaristaSubtitleView;
import com.velveria.carista.ui.CaristaTitleView;

public final class NameVehicleBinding2 extends NameVehicleBinding
        implements ClickListener.ClickCallback {
    /**
     * The super constructor receives only the two buttons and the title view, so the subtitle and
     * name views are taken here straight from slots 2 and 3 of the bindings array.
     */
    public final CaristaSubtitleView subtitleView;

    public final CaristaEditText nameEditText;

    public final ClickListener mCallback2;

    public final ClickListener mCallback3;

    /**
     * Bits: 0x1 title, 0x2 subtitle, 0x4 loading, 0x8 name text, 0x10 name state, 0x20 view model
     * and 0x40 full rebind. The -1 start value is overwritten with 0x40 by invalidateAll in the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    public NameVehicleBinding2(DataBindingComponent bindingComponent, View root) {
        // No views are mapped by id alone, so the six slots hold the root, title view, subtitle
        // view, name field, primary button and secondary button, in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private NameVehicleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((MaterialButton) bindings[4]), ((MaterialButton) bindings[5]), ((CaristaTitleView) bindings[1]));
        this.primaryButton.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.subtitleView = (CaristaSubtitleView) bindings[2];
        this.subtitleView.setTag(null);
        this.nameEditText = (CaristaEditText) bindings[3];
        this.nameEditText.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleView.setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        this.mCallback2 = new ClickListener(this, 1);
        this.mCallback3 = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NameVehicleViewModel viewModel = this.viewModel;
        String viewModelTitleGetValue = null;
        String viewModelSubtitleGetValue = null;
        boolean viewModelLoadingGetValue = false;
        String viewModelNameGetValue = null;
        FieldState.ConnectionState viewModelNameStateGetValue = null;
        // 0x7f covers every bit this binding sets, so the block is skipped only when no flags were
        // dirty.
        if ((0x7fL & dirtyFlags) != 0) {
            LiveData<String> viewModelTitle = null;
            LiveData<String> viewModelSubtitle = null;
            LiveData<Boolean> viewModelLoading = null;
            androidx.lifecycle.MutableLiveData<String> viewModelName = null;
            LiveData<FieldState.ConnectionState> viewModelNameState = null;

            // Each mask below pairs one source bit with 0x20 and 0x40. For example, a new subtitle
            // emission sets 0x2 and matches only 0x62, so only the subtitle view is updated, while
            // setViewModel's 0x20 re-reads all five sources.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                this.updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getDescription();
                }
                this.updateLiveDataRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                this.updateLiveDataRegistration(2, viewModelLoading);

                // safeUnbox turns a missing LiveData or a null value into false, so setLoading
                // then receives false.
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getNameInput();
                }
                this.updateLiveDataRegistration(3, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameState
                    viewModelNameState = viewModel.getValidationResult();
                }
                this.updateLiveDataRegistration(4, viewModelNameState);

                if (viewModelNameState != null) {
                    // read viewModel.nameState.getValue()
                    viewModelNameStateGetValue = viewModelNameState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Callback id 2 (save) goes to the primary button, which shows the save's progress, and
            // id 1 (close) to the secondary one; onClick switches on these ids.
            this.primaryButton.setOnClickListener(this.mCallback3);
            // The name field's inverse listener is attached once, on the full-rebind pass,
            // together with both click callbacks.
            CaristaEditText.addAttrChangeListener(this.nameEditText, nameWatcher);
            this.secondaryButton.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdapters.setLoading(this.primaryButton, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.subtitleView.setSubtitle(viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            CaristaEditText.onTextStateChanged(this.nameEditText, viewModelNameStateGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            CaristaEditText.setTextIfChanged(this.nameEditText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.titleView.setTitle(viewModelTitleGetValue);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 alone is enough, since it is part of each mask executeBindings tests, including
            // 0x7f.
            this.mDirtyFlags = 0x40L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must stay in step with the updateLiveDataRegistration calls: 0 title,
        // 1 subtitle, 2 loading, 3 name, 4 name state.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitle((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
        case 2 :
            return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModelName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        case 4 :
            return onChangeViewModelNameState((LiveData<FieldState.ConnectionState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(LiveData<String> object, int fieldId) {
        // Field id 0 reports a new LiveData value. Each handler sets its own source bit and
        // returns true so the framework schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNameState(LiveData<FieldState.ConnectionState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId) {
        switch(callbackId) {
        case 1: {
            ControllerViewModel viewModel = this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            // Both branches do nothing while no view model is set.
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                // The secondary button only fires the close event.
                app.vehicle.SingleLiveEventsKt.postEvent(viewModel.finishEvents, null);
            }
            break;
        }
        case 2: {
            NameVehicleViewModel viewModel = this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                StringValidation nameValidator = viewModel.getStringValidation();
                String name = viewModel.getNameInput().getValue();
                // The name is passed through StringsKt.trim before validation; a null name is
                // passed through as null.
                FieldState.ConnectionState nameState = nameValidator.validateVehicleName(name != null ? kotlin.text.StringsKt.trim((CharSequence) name).toString() : null);
                // Any result other than ConnectionStateRequest is written to the validation result
                // LiveData, which sets bit 0x10 and updates the field's state. A request result
                // leaves that LiveData unchanged, marks the view model busy and launches
                // SaveNameCoroutine on the view model's scope with its IO context.
                if (!(nameState instanceof FieldState.ConnectionState.ConnectionStateRequest)) {
                    viewModel.getValidationResult().setValue(nameState);
                } else {
                    viewModel.setBusy(true);
                    // The coroutine body is a lambda that builds a new SaveNameCoroutine for each
                    // launch and invokes it with the continuation it receives.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.getIoContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SaveNameCoroutine(viewModel).invoke(continuation));
                }
            }
            break;
        }
        }
    }

    @Override
    public final void setViewModel(NameVehicleViewModel viewModel) {
        // Setting 0x20 makes every source mask match, so all five LiveData registrations move to
        // the new view model on the next pass.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Copies the name field's current text into the view model's name input on each edit. That
     * LiveData is observed in slot 3, so the write comes back as dirty bit 0x8 and reaches
     * setTextIfChanged. Nothing is written without a view model or name input.
     */
    public InverseBindingListener nameWatcher
            = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String nameEditTextText = (String) CaristaEditText.getTextOf(nameEditText);
            NameVehicleViewModel viewModel = NameVehicleBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelName = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelName = viewModel.getNameInput();
                if (viewModelName != null) {
                    viewModelName.setValue(nameEditTextText);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 17, the view model, is accepted; any other id returns false.
        if (17 == variableId) {
            setViewModel((NameVehicleViewModel) variable);
            return true;
        }
        return false;
    }
}
