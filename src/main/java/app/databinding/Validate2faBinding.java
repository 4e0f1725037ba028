/*
 * Binds a two-factor code screen, where a done button and a detailed link send ClickListener ids 2
 * and 1 to onClick. No LiveData is observed, so only the full-rebind bit 0x2 does any work, and
 * that work is attaching the two listeners. setViewModel just stores the view model and sets 0x1,
 * which executeBindings never tests, because onClick reads the view model at click time. The link
 * launches a coroutine, while done checks the passcode and starts validation only for a valid
 * six-character code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.AnalyticsParams;
import com.velveria.carista.Validate2faLinkCoroutine;
import com.velveria.carista.Validate2faViewModel;
import com.velveria.carista.ui.DetailedLink;
import com.velveria.carista.ui.OTPTextInput;
import com.velveria.carista.util.Log;

import app.continuations.Validate2faOnDone;
import callback.ClickListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class Validate2faBinding extends Validate2faBindingBase implements ClickListener.ClickCallback {

    /**
     * Puts the OTP input in slot 3 by its id; it has no binding tag, so its tag is not cleared in
     * the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.velveria.carista.R.id.otp_text_input, 3);
    }

    // 0x1: view model changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    /**
     * mCallback1 (id 1) serves the link and mCallback2 (id 2) the done button; the ids must match
     * the cases in onClick.
     */
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;

    public Validate2faBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root layout 0, link 1, button 2, OTP input 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private Validate2faBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[2]
            , (DetailedLink) bindings[1]
            , (OTPTextInput) bindings[3]
            );
        this.button.setTag(null);
        this.link.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // Both listeners exist before invalidateAll, whose full rebind attaches them.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(Validate2faViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // No binding reads this bit; it only marks a rebind as pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.button.setOnClickListener(mCallback2);
            // The link takes its listener through setLinkClickListener, not setOnClickListener.
            this.link.setLinkClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // viewModel
        Validate2faViewModel viewModel = Validate2faBinding.this.viewModel;

        // Case 1 is the link and case 2 the done button; with no view model neither does anything.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, CoroutineStart.DEFAULT, new Validate2faLinkCoroutine(viewModel, null));
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    Log.d("Validate2faViewModel", "Done button click");

                    // An empty passcode shows the empty_input message and does not show the
                    // invalid-code error.
                    if (viewModel.passcode.length() == 0) {
                        viewModel.messageEvent.setEvent(com.velveria.carista.R.string.empty_input);
                    }
                    else {
                        // a passcode is submitted only when it has six characters and passes validation
                        if (viewModel.passcode.length() == 6) {
                            // For example, "123456" that passes isValid starts validation, while
                            // "12345" or a six-character code that fails falls through to
                            // showInvalidCodeError.
                            String passcode = viewModel.passcode;
                            if (viewModel.codeValidator.isValid(passcode)) {
                                // Loading is switched on before the coroutine starts.
                                viewModel.setLoading(true);
                                viewModel.analytics.logEvent("validate_2fa_done_tapped", new AnalyticsParams());
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, CoroutineStart.DEFAULT, new Validate2faOnDone(viewModel, null));
                                // Returning here skips the invalid-code error shown below for
                                // every other non-empty code.
                                return;
                            }
                        }
                        viewModel.showInvalidCodeError();
                    }
                }
                break;
            }
            default: {
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the variable id that setViewModel notifies; any other id returns false.
        if (17 == variableId) {
            setViewModel((Validate2faViewModel) variable);
            return true;
        }
        return false;
    }
}
