/*
 * Keeps a text-setting editor in step with a ChangeTextSettingViewModel and writes edits back into
 * it. Setters and LiveData callbacks only record what changed as bits in dirtyFlags and ask for a
 * rebind. executeBindings() later takes and clears those bits and reads the text and state
 * LiveData values. From them it works out visibility, enabled states, labels and the lock icon,
 * and pushes the results into the views. textWatcher, attached on the first pass, carries typed
 * text the other way into textData.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.api.response.SfdStatusResponse;
import app.vehicle.ViewBindingAdapters;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ChangeTextSettingViewModel;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.CaristaSubtitleView;
import com.velveria.carista.ui.CaristaTitleView;
import com.velveria.carista.ui.InformationComponent;

/**
 * Binds the text setting editor. Bits: 0x1 text LiveData, 0x2 state LiveData, 0x4 view model, 0x8
 * first pass; bits 0x10 and up are set inside executeBindings() to pick branches.
 */
public final class ChangeTextSettingBinding2 extends ChangeTextSettingBinding {
  // views
  public final CaristaTitleView titleView;
  public final CaristaSubtitleView subtitleView;
  // variables
  public long dirtyFlags = -1;
  /**
   * Maps the 7 bound views under root into an array indexed by slot and hands it to the private
   * constructor; the two null arguments mean no included layouts and no views looked up by id.
   */
  public ChangeTextSettingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
  }
  /**
   * Slot 0 is the root layout and slots 1 and 3 are the title and subtitle kept here; slots 2, 4,
   * 5 and 6 go to the base class.
   */
  private ChangeTextSettingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (InformationComponent) bindings[2], (MaterialButton) bindings[6], (CaristaEditText) bindings[4]
        , (MaterialButton) bindings[5]);
    // The bound views' tags are cleared once the lookup is done.
    this.infoComponent.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleView = (CaristaTitleView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (CaristaSubtitleView) bindings[3];
    this.subtitleView.setTag(null);
    this.cancelButton.setTag(null);
    this.textField.setTag(null);
    this.saveButton.setTag(null);
    // Storing this binding on the root under the dataBinding id lets it be found from the root
    // view later.
    root.setTag(com.velveria.carista.R.id.dataBinding, this);
    // Called last, after every view field is set, so the first pass sees all views; it queues a
    // rebind rather than binding at once.
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigning here, rather than OR-ing, drops any bits set so far. 0x8 falls inside 0xd, 0xe
      // and 0xc, so the next pass writes every view and adds the text listener.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending work, including the first-pass bit.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls in executeBindings(): 0 is textData
    // and 1 is stateData. Returning true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTextData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelStateData((LiveData<ChangeTextSettingViewModel.ChangeTextState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTextData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextData, int fieldId) {
    // Only fieldId 0, a change of the LiveData's value, sets the text bit; any other id returns
    // false and leaves dirtyFlags as it is.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStateData(LiveData<ChangeTextSettingViewModel.ChangeTextState> ViewModelStateData, int fieldId) {
    // Same rule as the text slot, but it sets the state bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setChangeTextViewModel(ChangeTextSettingViewModel ViewModel) {
    // Replacing the view model sets 0x4. That re-runs the text, state and launcher branches, so
    // both LiveData slots are re-registered on the new model. textWatcher is not added again
    // because 0x8 stays clear.
    this.mChangeTextViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    // 17 is the same variable id that setVariable() accepts; observers of this binding learn that
    // the view model property changed.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives during the pass
      // sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelStateDataNeedsSave = false;
    Drawable cancelButtonIcon = null;
    boolean viewModelStateDataHasInstruction = false;
    java.lang.String viewModelTextData = null;
    LiveData<ChangeTextSettingViewModel.ChangeTextState> viewModelStateData = null;
    java.lang.String viewModelStateDataInstructionText = null;
    boolean viewModelStateDataDisclaimerActivated = false;
    boolean viewModelStateDataDisclaimerInactive = false;
    boolean cancelButtonEnabled = false;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextData1 = null;
    ChangeTextSettingViewModel viewModel = this.mChangeTextViewModel;
    app.vehicle.GuardedCommand viewModelUpsellLauncher = null;
    app.vehicle.GuardedCommand viewModelUnlockLauncher = null;
    boolean viewModelStateDataCanEdit = false;
    java.lang.String viewModelStateDataButtonLabel = null;
    ChangeTextSettingViewModel.ChangeTextState viewModelStateData1 = null;
    boolean viewModelStateDataFlag = false;
    java.lang.String viewModelStateDataName = null;
    boolean viewModelStateDataOkOnly = false;

    // 0xf covers all four input bits; bits 0x10 and up are set only inside this method, so they
    // start clear.
    if ((dirtyFlags & 0xfL) != 0) {

            // 0xd means text, view model or first pass; any of them means textData must be read
            // again.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textData
                        viewModelTextData1 = viewModel.textData;
                    }
                // Registers the LiveData in slot 0 so that later value changes reach
                // onFieldChange. With a null view model, null is passed and the earlier
                // registration is dropped.
                updateLiveDataRegistration(0, viewModelTextData1);

                    if (viewModelTextData1 != null) {
                        // read viewModel.textData.getValue()
                        viewModelTextData = viewModelTextData1.getValue();
                    }
            }
            // 0xe means state, view model or first pass.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stateData
                        viewModelStateData = viewModel.stateData;
                    }
                updateLiveDataRegistration(1, viewModelStateData);

                    if (viewModelStateData != null) {
                        // read viewModel.stateData.getValue()
                        viewModelStateData1 = viewModelStateData.getValue();
                    }

                    // With no view model, LiveData or value, every state field keeps its default
                    // of false or null.
                    if (viewModelStateData1 != null) {
                        // read viewModel.stateData.getValue().disclaimer
                        SfdStatusResponse viewModelStateDataDisclaimer = viewModelStateData1.disclaimer;
                        if (viewModelStateDataDisclaimer != null) {
                            // This is inverted: it is true only when a disclaimer exists and
                            // isActivated() returns false. A missing disclaimer leaves it false.
                            viewModelStateDataDisclaimerActivated = !viewModelStateDataDisclaimer.isActivated();
                        }
                        // read viewModel.stateData.getValue().name
                        viewModelStateDataName = viewModelStateData1.name;
                        // read viewModel.stateData.getValue().instructionText
                        viewModelStateDataInstructionText = viewModelStateData1.instructionText;
                        // read viewModel.stateData.getValue().flag
                        viewModelStateDataFlag = viewModelStateData1.flag;
                        // read viewModel.stateData.getValue().canEdit
                        viewModelStateDataCanEdit = viewModelStateData1.canEdit;
                        // read viewModel.stateData.getValue().buttonLabel
                        viewModelStateDataButtonLabel = viewModelStateData1.buttonLabel;
                        // read viewModel.stateData.getValue().hasInstruction
                        viewModelStateDataHasInstruction = viewModelStateData1.hasInstruction;
                    }

                // 0x20 records that canEdit is true and 0x10 that it is false. 0x10 later tells
                // the code it must read okOnly.
                if ((dirtyFlags & 0xeL) != 0) {

                    if(viewModelStateDataCanEdit) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // True when the disclaimer is absent or activated, and also when there is no
                    // state value at all.
                    viewModelStateDataDisclaimerInactive = !viewModelStateDataDisclaimerActivated;
                    // read !viewModel.stateData.getValue().flag
                    viewModelStateDataFlag = !viewModelStateDataFlag;

                if ((dirtyFlags & 0xeL) != 0) {

                    // 0x80 means the cancel button may be enabled and needsSave must be read; 0x40
                    // means the button stays disabled.
                    if(viewModelStateDataDisclaimerInactive) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // 0xc means view model or first pass. The launchers are plain fields, not LiveData, so
            // a text or state change alone does not re-read them.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unlockLauncher
                        viewModelUnlockLauncher = viewModel.unlockLauncher;
                        // read viewModel.upsellLauncher
                        viewModelUpsellLauncher = viewModel.upsellLauncher;
                    }
            }
    }

    // 0x90 is 0x80 or 0x10, the cases that need needsSave or okOnly. stateData is read from the
    // view model again and registered in slot 1 once more.
    if ((dirtyFlags & 0x90L) != 0) {

            if (viewModel != null) {
                // read viewModel.stateData
                viewModelStateData = viewModel.stateData;
            }
        updateLiveDataRegistration(1, viewModelStateData);

            if (viewModelStateData != null) {
                // read viewModel.stateData.getValue()
                viewModelStateData1 = viewModelStateData.getValue();
            }
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModelStateData1 != null) {
                    // read viewModel.stateData.getValue().needsSave
                    viewModelStateDataNeedsSave = viewModelStateData1.needsSave;
                }
            // 0x800 records that needsSave is true and 0x400 that it is false; with 0x400, okOnly
            // decides the enabled test.
            if(viewModelStateDataNeedsSave) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // When canEdit is false, okOnly decides whether the cancel button is unlocked, so it is
        // read here.
        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModelStateData1 != null) {
                    // read viewModel.stateData.getValue().okOnly
                    viewModelStateDataOkOnly = viewModelStateData1.okOnly;
                }
        }
    }

    if ((dirtyFlags & 0xeL) != 0) {
        boolean cancelButtonUnlocked;
        // The button is unlocked when canEdit is true; when canEdit is false, okOnly decides.
        if(viewModelStateDataCanEdit) {
                cancelButtonUnlocked = true;
        }
        else {
                cancelButtonUnlocked = viewModelStateDataOkOnly;
        }
        if((dirtyFlags & 0xeL) != 0) {
            if(cancelButtonUnlocked) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        // a locked button shows the lock icon
        if (!cancelButtonUnlocked) {
            cancelButtonIcon = AppCompatResources.getDrawable(this.cancelButton.getContext(), com.velveria.carista.R.drawable.lock);
        }
    }

        // When needsSave is false, okOnly feeds the enabled test, so it is read here even if
        // canEdit was true and the 0x10 read did not run.
        if ((dirtyFlags & 0x400L) != 0) {

                    if (viewModelStateData1 != null) {
                        // read viewModel.stateData.getValue().okOnly
                        viewModelStateDataOkOnly = viewModelStateData1.okOnly;
                    }
        }

    // Enabled needs the disclaimer to be absent or activated, and then either needsSave or okOnly.
    // Example: an activated disclaimer with needsSave false and okOnly true sets 0x80 and 0x400,
    // so enabled = true && (false ? true : true) = true. A disclaimer that is not activated sets
    // 0x40, and enabled is false whatever needsSave says.
    if ((dirtyFlags & 0xeL) != 0) {

                // read viewModelStateDataDisclaimerInactive && (viewModelStateDataNeedsSave ? true : viewModelStateDataOkOnly)
        cancelButtonEnabled = viewModelStateDataDisclaimerInactive && ((dirtyFlags & 0x80L) != 0 && (viewModelStateDataNeedsSave ? true : viewModelStateDataOkOnly));
    }
    // batch finished
    if ((dirtyFlags & 0xeL) != 0) {
        // The info component, and below it the save button, show only when a disclaimer exists but
        // is not activated.
        ViewBindingAdapters.setVisible(this.infoComponent, viewModelStateDataDisclaimerActivated);
        this.titleView.setTitle(viewModelStateDataName);
        this.subtitleView.setSubtitle(viewModelStateDataInstructionText);
        ViewBindingAdapters.setVisible(this.subtitleView, viewModelStateDataHasInstruction);
        this.cancelButton.setEnabled(cancelButtonEnabled);
        ViewBindingAdapters.setText(this.cancelButton, viewModelStateDataButtonLabel);
        // In the unlocked case the icon is null, which removes the lock icon from the button.
        this.cancelButton.setIcon(cancelButtonIcon);
        this.saveButton.setEnabled(viewModelStateDataFlag);
        ViewBindingAdapters.setVisible(this.saveButton, viewModelStateDataDisclaimerActivated);
    }
    // Click actions change only with the view model or on the first pass: the cancel button runs
    // unlockLauncher and the save button runs upsellLauncher.
    if ((dirtyFlags & 0xcL) != 0) {
        ViewBindingAdapters.setClickAction(this.cancelButton, viewModelUnlockLauncher);
        ViewBindingAdapters.setClickAction(this.saveButton, viewModelUpsellLauncher);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Runs on text, view model or first-pass changes; a null view model or value passes null.
        CaristaEditText.setTextIfChanged(this.textField, viewModelTextData);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Added only on the first pass, so each binding attaches textWatcher once.
        CaristaEditText.addAttrChangeListener(this.textField, textWatcher);
    }
  }
  // writes the edited text back into viewModel.textData
  public androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        // Reads the field's current text and stores it into textData. With no view model or no
        // textData, the edit is dropped.
        @Override
        public final void onChange() {
            // Inverse of viewModel.textData.getValue()
            //         is viewModel.textData.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = CaristaEditText.getTextOf(textField);
            // localize variables for thread safety
            // viewModel
            ChangeTextSettingViewModel viewModel = ChangeTextSettingBinding2.this.mChangeTextViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.textData
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextData = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.textData
                viewModelTextData = viewModel.textData;

                viewModelJavaLangObjectNull = (viewModelTextData) != (null);
                if (viewModelJavaLangObjectNull) {
                    // When this binding observes textData through slot 0, setValue reaches
                    // onChangeViewModelTextData, which sets bit 0x1. The next pass then hands the
                    // same text back to setTextIfChanged.
                    viewModelTextData.setValue(callbackArg_0);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 17, the view model, is accepted; other ids return false. A value of the
        // wrong type fails the cast with ClassCastException.
        if (17 == variableId) {
            setChangeTextViewModel((ChangeTextSettingViewModel) variable);
            return true;
        }
        return false;
    }
}
