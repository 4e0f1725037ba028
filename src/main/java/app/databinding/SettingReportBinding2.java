/*
 * Binds SettingReportViewModel to a report form made of a submit button, a category dropdown, two
 * text fields and two included bindings. One included binding gets the showTestServerSwitch value
 * as its checked flag and the other gets the screen state. The text fields are two-way: the inner
 * watcher classes copy typed text into the view model's settingName and description LiveData, and
 * executeBindings writes those LiveData back into the fields. Each observed LiveData has a local
 * id that onFieldChange maps to a dirty bit. executeBindings snapshots the bits, updates the
 * affected views, then runs both included bindings so they apply the values just set on them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.vehicle.ViewBindingAdapters;
import callback.ClickListener;
import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.R;
import com.velveria.carista.SettingReportViewModel;
import com.velveria.carista.ui.CaristaDropdownView;
import com.velveria.carista.ui.CaristaEditText;

/**
 * Binding for the setting report screen. It contains two included bindings, settingsSection and
 * headerSection, and has two-way text binding for the setting name and description fields.
 */
public final class SettingReportBinding2 extends SettingReportBinding implements ClickListener.ClickCallback {
    /**
     * Sized to the same 11 slots that the constructor passes to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;
    public ServerNameWatcher serverNameWatcher = new ServerNameWatcher();
    public ServerUrlWatcher serverUrlWatcher = new ServerUrlWatcher();
    // Bits: 1 switch visibility, 2 screen state, 4 spinner section, 8 server url,
    // 16 server name, 32 switch section, 64 view model, 128 full rebind
    public long dirtyFlags = -1L;
    public final ClickListener submitClickHandler;

    /**
     * Inverse listener for the settingReportDescription field: it reads the field's current text
     * and stores it in the view model's description LiveData. It does nothing when the view model
     * or that LiveData is null.
     */
    final class ServerNameWatcher implements InverseBindingListener {
        ServerNameWatcher() {
        }

        @Override
        public final void onChange() {
            String str = CaristaEditText.getTextOf(SettingReportBinding2.this.settingReportDescription);
            SettingReportViewModel settingsReportViewModel = SettingReportBinding2.this.mViewModel;
            if (settingsReportViewModel != null) {
                MutableLiveData<String> settingsReportViewModelServerName = settingsReportViewModel.description;
                if (settingsReportViewModelServerName != null) {
                    // setValue reaches the observer registered at local id 4, so the typed text
                    // returns through a pass under bit 16.
                    settingsReportViewModelServerName.setValue(str);
                }
            }
        }
    }

    /**
     * Inverse listener for the settingName field: it stores the field's text in the view model's
     * settingName LiveData, with the same null checks.
     */
    final class ServerUrlWatcher implements InverseBindingListener {
        ServerUrlWatcher() {
        }

        @Override
        public final void onChange() {
            String str = CaristaEditText.getTextOf(SettingReportBinding2.this.settingName);
            SettingReportViewModel settingsReportViewModel = SettingReportBinding2.this.mViewModel;
            if (settingsReportViewModel != null) {
                MutableLiveData<String> settingsReportViewModelServerUrl = settingsReportViewModel.settingName;
                if (settingsReportViewModelServerUrl != null) {
                    // This reaches local id 3 and marks bit 8, so the next pass writes the same
                    // text back into the field.
                    settingsReportViewModelServerUrl.setValue(str);
                }
            }
        }
    }

    static {
        // The view at slot 0 includes spinner_container, bound at slot 8, and the view at slot 2
        // includes the switch layout, bound at slot 7. These are the slots the constructor casts
        // to the two included bindings.
        String[] strArr = new String[]{"spinner_container"};
        sIncludes.setIncludes(0, strArr, new int[]{8}, new int[]{R.layout.spinner_container});
        sIncludes.setIncludes(2, new String[]{"use_test_log_server_switch_layout"}, new int[]{7}, new int[]{R.layout.use_test_log_server_switch_layout});
        // Views with these ids carry no expressions; mapBindings still fills slots 9 and 10 for
        // them, and the constructor does not use those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.screen_title_view, 10);
    }

    public SettingReportBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private SettingReportBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots: 0 root ConstraintLayout, 1 scroll view, 2 LinearLayout, 3 dropdown, 4
        // settingName, 5 description, 6 button, 7 included switch binding, 8 included header
        // binding.
        super(dataBindingComponent, view, (MaterialButton) bindings[6], (SwitchItemBinding) bindings[7],
                (ScrollView) bindings[1], (CaristaDropdownView) bindings[3], (CaristaEditText) bindings[5],
                (CaristaEditText) bindings[4], (LottieBindingBase) bindings[8]);
        this.button.setTag(null);
        // Registers the included binding as a child of this one; the same is done for the header
        // binding below.
        setContainedBinding(this.headerSwitch);
        this.scrollView.setTag(null);
        this.settingCategoryDropdown.setTag(null);
        this.settingReportDescription.setTag(null);
        this.settingName.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        setContainedBinding(this.settingReportHeader);
        view.setTag(R.id.dataBinding, this);
        // The only click handler, with id 1; onClick does not check the id.
        this.submitClickHandler = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The binding's own flags are read under its lock, but the children are asked
            // afterwards outside it, each through its own hasPendingBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerSwitch.hasPendingBindings()) {
            return true;
        } else if (this.settingReportHeader.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingReportViewModel settingsReportViewModel = this.mViewModel;
        Boolean stateSwitchVisible;
        boolean contentVisible;
        String stateServerUrl;
        String stateServerName;
        CaristaDropdownView.OnItemSelectedListener settingsReportViewModelOnLogServersItemSelectedListener;
        ControllerViewModel.ScreenState screenState;
        // 219 is every bit except 4 and 32, the two included-binding bits. Those bits appear in no
        // mask here, so setting them only leaves this binding pending.
        if ((j & 219) != 0) {
            // Each mask below is 192 (view model and full rebind) plus one LiveData bit: 193 the
            // switch value, 194 screen state, 200 settingName, 208 description.
            if ((j & 193) != 0) {
                LiveData switchVisibleLiveData = settingsReportViewModel != null ? settingsReportViewModel.showTestServerSwitch : null;
                updateLiveDataRegistration(0, switchVisibleLiveData);
                stateSwitchVisible = switchVisibleLiveData != null ? (Boolean) switchVisibleLiveData.getValue() : null;
            } else {
                stateSwitchVisible = null;
            }
            if ((j & 194) != 0) {
                LiveData screenStateLiveData = settingsReportViewModel != null ? settingsReportViewModel.uiStateLive : null;
                updateLiveDataRegistration(1, screenStateLiveData);
                screenState = screenStateLiveData != null ? (ControllerViewModel.ScreenState) screenStateLiveData.getValue() : null;
                // Content is shown unless the state says it is waiting; a null state also shows
                // it. Example: isWaiting true hides the button and the scroll view.
                contentVisible = !(screenState != null ? screenState.isWaiting : false);
            } else {
                screenState = null;
                contentVisible = false;
            }
            // The dropdown listener is a plain field, so only a new view model or a full rebind
            // refreshes it.
            if ((j & 192) != 0 && settingsReportViewModel != null) {
                settingsReportViewModelOnLogServersItemSelectedListener = settingsReportViewModel.onLogServersItemSelectedListener;
            } else {
                settingsReportViewModelOnLogServersItemSelectedListener = null;
            }
            if ((j & 200) != 0) {
                LiveData serverUrlLiveData = settingsReportViewModel != null ? settingsReportViewModel.settingName : null;
                updateLiveDataRegistration(3, serverUrlLiveData);
                stateServerUrl = serverUrlLiveData != null ? (String) serverUrlLiveData.getValue() : null;
            } else {
                stateServerUrl = null;
            }
            if ((j & 208) != 0) {
                LiveData serverNameLiveData = settingsReportViewModel != null ? settingsReportViewModel.description : null;
                updateLiveDataRegistration(4, serverNameLiveData);
                stateServerName = serverNameLiveData != null ? (String) serverNameLiveData.getValue() : null;
            } else {
                stateServerName = null;
            }
        } else {
            settingsReportViewModelOnLogServersItemSelectedListener = null;
            stateSwitchVisible = null;
            stateServerName = null;
            contentVisible = false;
            screenState = null;
            stateServerUrl = null;
        }
        if ((j & 128) != 0) {
            // Under bit 128 only, so the click handler and both text watchers are attached once
            // per full rebind rather than on every value change.
            this.button.setOnClickListener(this.submitClickHandler);
            CaristaEditText.addAttrChangeListener(this.settingReportDescription, this.serverNameWatcher);
            CaristaEditText.addAttrChangeListener(this.settingName, this.serverUrlWatcher);
        }
        if ((j & 194) != 0) {
            ViewBindingAdapters.setVisible(this.button, contentVisible);
            ViewBindingAdapters.setVisible(this.scrollView, contentVisible);
            // Hands the screen state to the header binding, which applies it when
            // executeBindingsOn runs at the end of this pass.
            this.settingReportHeader.setState(screenState);
        }
        if ((j & 193) != 0) {
            // The showTestServerSwitch value becomes the included binding's checked flag. If that
            // binding is a TestApiUrlSwitchBinding, true shows its row and null or false hides it.
            this.headerSwitch.setChecked(stateSwitchVisible);
        }
        if ((j & 192) != 0) {
            this.settingCategoryDropdown.setOnItemSelectedListener(settingsReportViewModelOnLogServersItemSelectedListener);
        }
        if ((j & 208) != 0) {
            // Writes back what the watcher stored, closing the two-way loop. The mask limits this
            // to passes where the description LiveData or the view model changed.
            CaristaEditText.setTextIfChanged(this.settingReportDescription, stateServerName);
        }
        if ((j & 200) != 0) {
            CaristaEditText.setTextIfChanged(this.settingName, stateServerUrl);
        }
        // The children run last so they see the variables set on them earlier in this pass.
        executeBindingsOn(this.headerSwitch);
        executeBindingsOn(this.settingReportHeader);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerSwitch.setLifecycleOwner(lifecycleOwner);
        this.settingReportHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Besides setting bit 128, this invalidates both children, so a full rebind redraws
            // the included layouts too.
            this.dirtyFlags = 128;
        }
        this.headerSwitch.invalidateAll();
        this.settingReportHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local ids 0 showTestServerSwitch, 1 uiStateLive, 3 settingName and 4 description match
        // the updateLiveDataRegistration calls; ids 2 and 5 set bits 4 and 32.
        switch (i) {
            case 0:
                return onChangeSwitchVisible(obj, i2);
            case 1:
                return onChangeScreenState(obj, i2);
            case 2:
                return onChangeHeaderSection(obj, i2);
            case 3:
                return onChangeServerUrl(obj, i2);
            case 4:
                return onChangeServerName(obj, i2);
            case 5:
                return onChangeSettingsSection(obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeSwitchVisible(Object switchVisibleLiveData, int fieldId) {
        // Only a whole-value change (fieldId 0) marks bit 1; the handlers below follow the same
        // rule, each with its own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeScreenState(Object screenStateLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeHeaderSection(Object headerSectionBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeServerUrl(Object stateServerUrlLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeServerName(Object stateServerNameLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeSettingsSection(Object settingsSectionBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public final void onClick(int i) {
        // Runs the view model's submit command with a null argument; a missing view model or
        // command makes the click a no-op.
        SettingReportViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            app.vehicle.GuardedCommand settingsReportViewModelSubmitClickListener = viewModel.submitClickListener;
            if (settingsReportViewModelSubmitClickListener != null) {
                settingsReportViewModelSubmitClickListener.run(null);
            }
        }
    }

    @Override
    public final void setViewModel(SettingReportViewModel settingsReportViewModel) {
        this.mViewModel = settingsReportViewModel;
        synchronized (this) {
            // Bit 64 is in every view-model mask, so all four LiveData and the dropdown listener
            // are re-read from the new instance.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((SettingReportViewModel) variable);
            return true;
        }
        return false;
    }
}
