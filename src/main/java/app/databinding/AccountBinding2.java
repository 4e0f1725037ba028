/*
 * Binds an AccountViewModel to the account screen's phone number component, which is the only view
 * this class updates. Calling setViewModel, or a change in the view model's phoneCodes or state
 * LiveData, sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits, re-registers observers on the LiveData the set bits cover, and pushes the phone code
 * list and the current phone code and number into the component. Bit 0x1 is phoneCodes, 0x2 the
 * state, 0x4 a new view model and 0x8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.AccountViewModel;
import com.velveria.carista.R;
import com.velveria.carista.ui.AddressTextComponent;
import com.velveria.carista.ui.AvatarView;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.PhoneNumberComponent;

import java.util.List;

import app.vehicle.ConsumableValue;

/**
    * Data binding implementation of {@link AccountBinding}.
*/
public final class AccountBinding2 extends AccountBinding {

    public AccountBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array: slot 0 is the root LinearLayout, slot 1 the phone
        // number component, and slots 2 to 10 come from the ID table in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AddressTextComponent) bindings[6], (AvatarView) bindings[2], (MaterialButton) bindings[7], (MaterialButton) bindings[9], (MaterialButton) bindings[8], (MaterialButton) bindings[10], (CaristaEditText) bindings[5], (CaristaEditText) bindings[3], (CaristaEditText) bindings[4], (PhoneNumberComponent) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the tags mapBindings used to find the root and the phone component, then stores
        // this binding on the root under R.id.dataBinding.
        this.phoneNumberComponent.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The field initializer has already run, so this replaces the all-ones start value of
        // mDirtyFlags with 0x8 and the first pass runs both update branches.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x8 alone falls in both the 0xd and 0xe masks, so every
            // binding is redone on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the phoneCodes LiveData and 1 is the state LiveData, as registered in
        // executeBindings; any other id is ignored. Only field id 0, a change of the whole value,
        // sets a bit, and returning true lets the base class schedule a rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            // viewModel.viewState changed
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        // viewModel.phoneCodes changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 falls in both masks, so the next pass moves both LiveData registrations to the
            // new model's objects.
            mDirtyFlags |= 0x4L;
        }
        // 17 is the same variable id that setVariable accepts.
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountViewModel viewModel = this.viewModel;
        PhoneNumberComponent.PhoneDetails viewstateContactDetailsPhoneDetails = null;
        List vsAccountViewModelCodes = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is 0x1|0x4|0x8: phoneCodes changed, a new view model, or a full
                // invalidation. Example: a phoneCodes change leaves only 0x1, so 0x1 & 0xd runs
                // this branch while 0x1 & 0xe is 0 and the state branch is skipped.
                if ((dirtyFlags & 0xdL) != 0) {
                        LiveData viewModelPhoneCodes = null;
                        if (viewModel != null) {
                            // read viewModel::phoneCodes
                            viewModelPhoneCodes = viewModel.getPhoneCodes();
                        }
                        // Registering null when there is no view model drops any observer left on
                        // a previous model's phoneCodes.
                        updateLiveDataRegistration(0, viewModelPhoneCodes);
                        // read viewModel::phoneCodes.getValue()
                        vsAccountViewModelCodes = viewModelPhoneCodes != null ? (List) viewModelPhoneCodes.getValue() : null;
                }
                // 0xe is 0x2|0x4|0x8: state changed, a new view model, or a full invalidation.
                if ((dirtyFlags & 0xeL) != 0) {
                        LiveData viewModelViewState = null;
                        if (viewModel != null) {
                            // read viewModel::viewState
                            viewModelViewState = viewModel.getState();
                        }
                        updateLiveDataRegistration(1, viewModelViewState);
                        ConsumableValue vstate = viewModelViewState != null ? (ConsumableValue) viewModelViewState.getValue() : null;
                        // The state LiveData holds a ConsumableValue whose value field is read
                        // directly as AccountViewModel.State; a null anywhere along this chain
                        // leaves the phone details null.
                        AccountViewModel.State vstate_2 = vstate != null ? (AccountViewModel.State) vstate.value : null;
                        // read viewModel::viewState.getValue().content.contactDetails
                        AccountViewModel.ContactDetailsState viewstateContactDetails = vstate_2 != null ? vstate_2.getContactDetails() : null;
                        if (viewstateContactDetails != null) {
                            // read viewModel::viewState.getValue().content.contactDetails.phoneDetails
                            viewstateContactDetailsPhoneDetails = new PhoneNumberComponent.PhoneDetails(viewstateContactDetails.getPhoneNumber().code, viewstateContactDetails.getPhoneNumber().number);
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            PhoneNumberComponent phoneNumberComponent = this.phoneNumberComponent;
            // A null code list leaves the component's existing codes in place rather than clearing
            // them.
            if (vsAccountViewModelCodes != null) {
                phoneNumberComponent.setCodes(vsAccountViewModelCodes);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            PhoneNumberComponent phoneNumberComponent_1 = this.phoneNumberComponent;
            // Likewise, without contact details the code and phone fields keep their current text.
            if (viewstateContactDetailsPhoneDetails != null) {
                phoneNumberComponent_1.codeView.setText(viewstateContactDetailsPhoneDetails.code);
                phoneNumberComponent_1.phoneView.setText(viewstateContactDetailsPhoneDetails.phone);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_view, 2);
        sViewsWithIds.put(R.id.et_first_name, 3);
        sViewsWithIds.put(R.id.et_last_name, 4);
        sViewsWithIds.put(R.id.et_email, 5);
        sViewsWithIds.put(R.id.address_text_component, 6);
        sViewsWithIds.put(R.id.btn_change_password, 7);
        sViewsWithIds.put(R.id.btn_logout, 8);
        sViewsWithIds.put(R.id.btn_delete_acc, 9);
        sViewsWithIds.put(R.id.btn_save, 10);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneCodes
        flag 1 (0x2L): viewModel.viewState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((AccountViewModel) variable);
            return true;
        }
        return false;
    }
}
