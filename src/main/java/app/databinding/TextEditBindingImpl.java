/*
 * Keeps a text editing screen in step with TextEditViewModel in both directions. Going forward,
 * setViewModel, invalidateAll and each observed LiveData set their own dirty bit, and
 * executeBindings rereads and registers only the LiveData whose bits are set before it writes
 * text, hint, validator, title, lock icon and enabled state into the views. Going back,
 * editTextAttrChanged copies typed text into the model's text LiveData. A click on the action
 * button reaches onClick through mCallback29 and either opens pricing or posts an activity result
 * carrying the edited text.
 */
package app.databinding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.R;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.TextEditActivity;
import com.velveria.carista.TextEditViewModel;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.CaristaTitleView;

import callback.ClickListener;
import app.vehicle.FieldState;

public final class TextEditBindingImpl extends TextEditBinding implements ClickListener.ClickCallback  {

    // pushes the edited text back into viewModel.text
    public androidx.databinding.InverseBindingListener editTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Runs when the edit text reports a change; if there is no view model or no text
            // LiveData, the typed value is dropped.
            String text = CaristaEditText.getTextOf(TextEditBindingImpl.this.editText);
            TextEditViewModel viewModel = TextEditBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelText = viewModel.getText();
                if (viewModelText != null) {
                    viewModelText.setValue(text);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x20 mark the text, hint, title, validator, unlocked and button-enabled
     * LiveData, set by the handlers below. 0x40 marks a new view model and 0x80 a full invalidate.
     * Each view update tests its own bit together with 0x40 and 0x80: for example, 0xc2 rebinds
     * the hint after a hint change, a model change or invalidateAll.
     */
    public long dirtyFlags = -1L;

    public final CaristaEditText editText;

    /**
     * Sends action button clicks to onClick with source id 1. It is created in the constructor
     * before invalidateAll so the first pass can attach it.
     */
    public final ClickListener mCallback29;

    public TextEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, cast by the private constructor as root layout, title, edit text and action
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private TextEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (MaterialButton) bindings[3],
              (CaristaTitleView) bindings[1]);
        this.actionButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Taken from slot 2 into its own field because TextEditBinding declares no field for the
        // edit text.
        this.editText = (CaristaEditText) bindings[2];
        this.editText.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback29 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setViewModel(TextEditViewModel viewModel) {
        // Bit 0x40 is part of every data mask in executeBindings, so a new model rereads and
        // re-registers all six LiveData, and each local id then points at the new model's value.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means bits set by a change during this pass
            // survive for the next pass.
            this.dirtyFlags = 0x0L;
        }
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        final TextEditViewModel viewModelValue = viewModel;
        String viewModelTextValue;
        String viewModelHintValue;
        String viewModelTitleValue;
        FieldState viewModelValidatorValue;
        Drawable actionButtonIcon;
        boolean viewModelButtonEnabledValue;

        // 0xff covers every bit; when none is set all values keep their defaults, and each view
        // write below is skipped by its own mask.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: a hint change sets only 0x2, so this branch and the title, validator, icon
            // and enabled branches are skipped, and only the hint is reread and rebound.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.text
                LiveData viewModelText = (viewModelValue != null) ? viewModelValue.getText() : null;
                // Registers the LiveData under local id 0 so later changes come back through
                // onFieldChange and set 0x1.
                updateLiveDataRegistration(0, viewModelText);
                // A null model or null LiveData yields null text.
                viewModelTextValue = (viewModelText != null) ? (String) viewModelText.getValue() : null;
            } else {
                viewModelTextValue = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.hint
                LiveData viewModelHint = (viewModelValue != null) ? viewModelValue.getHint() : null;
                updateLiveDataRegistration(1, viewModelHint);
                viewModelHintValue = (viewModelHint != null) ? (String) viewModelHint.getValue() : null;
            } else {
                viewModelHintValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.title
                LiveData viewModelTitle = (viewModelValue != null) ? viewModelValue.getTitle() : null;
                updateLiveDataRegistration(2, viewModelTitle);
                viewModelTitleValue = (viewModelTitle != null) ? (String) viewModelTitle.getValue() : null;
            } else {
                viewModelTitleValue = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read viewModel.validator
                LiveData viewModelValidator = (viewModelValue != null) ? viewModelValue.getValidator() : null;
                updateLiveDataRegistration(3, viewModelValidator);
                viewModelValidatorValue = (viewModelValidator != null) ? (FieldState) viewModelValidator.getValue() : null;
            } else {
                viewModelValidatorValue = null;
            }
            // 0xd0 joins the unlocked bit 0x10 with the model and invalidate bits.
            long iconFlags = dirtyFlags & 0xd0L;
            if (iconFlags != 0) {
                // read viewModel.unlocked
                LiveData viewModelUnlocked = (viewModelValue != null) ? viewModelValue.isEnabled() : null;
                updateLiveDataRegistration(4, viewModelUnlocked);
                // safeUnbox turns a null Boolean into false, so an unset value counts as locked.
                boolean unlocked = ViewDataBinding.safeUnbox(viewModelUnlocked != null ? (Boolean) viewModelUnlocked.getValue() : null);
                if (iconFlags != 0) {
                    dirtyFlags |= unlocked ? 512L : 256L;
                }
                // a locked action shows the lock icon on the button
                if (!unlocked) {
                    actionButtonIcon = AppCompatResources.getDrawable(this.actionButton.getContext(), R.drawable.lock);
                } else {
                    actionButtonIcon = null;
                }
            } else {
                actionButtonIcon = null;
            }
            // A null isValid value unboxes to false, so the button stays disabled until the model
            // reports true.
            if ((dirtyFlags & 0xe0L) != 0) {
                // read viewModel.buttonEnabled
                LiveData viewModelButtonEnabled = (viewModelValue != null) ? viewModelValue.isValid() : null;
                updateLiveDataRegistration(5, viewModelButtonEnabled);
                viewModelButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelButtonEnabled != null ? (Boolean) viewModelButtonEnabled.getValue() : null);
            } else {
                viewModelButtonEnabledValue = false;
            }
        } else {
            viewModelTitleValue = null;
            viewModelTextValue = null;
            viewModelHintValue = null;
            viewModelValidatorValue = null;
            viewModelButtonEnabledValue = false;
            actionButtonIcon = null;
        }
        // batch finished
        if ((dirtyFlags & 0xe0L) != 0) {
            this.actionButton.setEnabled(viewModelButtonEnabledValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // A null icon removes the lock drawable once the action is unlocked.
            this.actionButton.setIcon(actionButtonIcon);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // 0x80 is only set by invalidateAll, so listeners are attached once at first bind.
            this.actionButton.setOnClickListener(this.mCallback29);
            // Connects the edit text's change events to editTextAttrChanged for the reverse
            // direction.
            CaristaEditText.addAttrChangeListener(this.editText, this.editTextAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            CaristaEditText.setTextIfChanged(this.editText, viewModelTextValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.editText.setHintText(viewModelHintValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.editText.setValidator(viewModelValidatorValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.titleView.setTitle(viewModelTitleValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x80 before the first pass, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Callback; Initiate binding
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing because 0x80 is in every mask, so earlier pending bits add
            // nothing.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration registration order in executeBindings;
        // each handler sets the dirty bit that executeBindings tests for that field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelHint((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelValidator((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelUnlocked((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelButtonEnabled((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit and returns true, which makes the superclass request a rebind;
     * any other id changes nothing.
     */
    private boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData viewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, so the next pass runs only the hint branch of the masks.
     */
    private boolean onChangeViewModelHint(LiveData viewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, so only the title is reread and written.
     */
    private boolean onChangeViewModelTitle(LiveData viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8, so only the validator is reread and handed to the edit text.
     */
    private boolean onChangeViewModelValidator(LiveData viewModelValidator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10, so the lock icon is recomputed under mask 0xd0.
     */
    private boolean onChangeViewModelUnlocked(LiveData viewModelUnlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x20, so the button's enabled state is recomputed under mask 0xe0.
     */
    private boolean onChangeViewModelButtonEnabled(LiveData viewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        // viewModel
        final TextEditViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The only callback is created with id 1, so sourceId is not consulted; with no view model
        // the click does nothing.
        if (viewModelJavaLangObjectNull) {
            // Reads the unlocked value at click time, so the choice follows the model's current
            // value even if the icon has not yet been rebound.
            Object unlockedValue = viewModel.isEnabled().getValue();
            // A null unlocked value counts as locked, matching the safeUnbox read in
            // executeBindings.
            boolean unlocked = ViewDataBinding.safeUnbox((Boolean) unlockedValue);
            String emptyText = "";
            if (!unlocked) {
                // A locked action opens pricing instead of returning a result.
                viewModel.openPricing("");
            } else {
                // finish with the edited text as the screen's result
                String text = viewModel.getText().getValue();
                // A null text is replaced with emptyText so the result never carries null.
                TextEditActivity.Result result = new TextEditActivity.Result(viewModel.getResultKey(), text != null ? text : emptyText);
                Intent intent = new Intent();
                // The result travels as an Intent extra under "result" and is posted as an
                // ActivityResultEvent on the model's blockingEvents.
                intent.putExtra("result", result);
                app.vehicle.SingleLiveEventsKt.postEvent(viewModel.blockingEvents, new ControllerViewModel.ActivityResultEvent(intent));
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the view model id, as in setViewModel's notification; other ids return false.
        if (17 == variableId) {
            setViewModel((TextEditViewModel) variable);
            return true;
        }
        return false;
    }
}
