/*
 * Shows a purchase result from a SuccessfulPurchaseViewModel. The title and message come from the
 * current PurchaseContent in its purchaseState LiveData, and tapping the action button clears the
 * view model's blockingEvents value. setViewModel and the LiveData observer set bits in
 * dirtyFlags. executeBindings reads and clears them, re-reads the state on any bit, and attaches
 * the click listener only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.R;
import app.vehicle.ViewBindingAdapters;

public final class SuccessfulPurchaseBindingImpl extends SuccessfulPurchaseBinding implements callback.ClickListener.ClickCallback {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Places the animation view, found by id, in slot 4 of the array that mapBindings fills.
        viewIds.put(R.id.lottie_animation, 4);
    }
    /**
     * The only click listener; onClick ignores its id because there is just one source.
     */
    public final callback.ClickListener actionCallback;
    /**
     * Bits: 0x1 purchaseState changed, 0x2 new view model, 0x4 full rebind. The constructor's
     * invalidateAll replaces the initial -1 with 0x4.
     */
    public long dirtyFlags = -1;

    public SuccessfulPurchaseBindingImpl(@NonNull DataBindingComponent spark, @NonNull View view) {
        this(spark, view, mapBindings(spark, view, 5, null, viewIds));
    }

    private SuccessfulPurchaseBindingImpl(DataBindingComponent spark, View view, Object[] objects) {
        // Slot 0 is the root LinearLayout, 1 the message, 2 the title and 3 the action button.
        super(spark, view, (MaterialButton) objects[3], (TextView) objects[2], (TextView) objects[1]);
        actionButton.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        titleText.setTag(null);
        messageText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        actionCallback = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so updates that arrive mid-pass leave bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.velveria.carista.SuccessfulPurchaseViewModel viewModel = this.viewModel;
        java.lang.String stateMessage = null;
        com.velveria.carista.SuccessfulPurchaseViewModel.PurchaseContent state = null;
        java.lang.String stateTitle = null;
        androidx.lifecycle.LiveData<com.velveria.carista.SuccessfulPurchaseViewModel.PurchaseContent> viewModelPurchaseState = null;

        // 0x7 is every bit, so any change re-reads the whole chain from view model to title and
        // message.
        if ((dirtyFlags & 0x7L) != 0) {




                if (viewModel != null) {
                    // read viewModel.purchaseState
                    viewModelPurchaseState = viewModel.purchaseState;
                }
                // Observer slot 0, matched by case 0 in onFieldChange. A new view model moves the
                // observer to its LiveData.
                updateLiveDataRegistration(0, viewModelPurchaseState);


                if (viewModelPurchaseState != null) {
                    // read viewModel.purchaseState.getValue()
                    state = viewModelPurchaseState.getValue();
                }


                // A null view model, LiveData or value leaves both strings null, and setText then
                // receives null.
                if (state != null) {
                    // read state.message
                    stateMessage = state.message;
                    // read state.title
                    stateTitle = state.title;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {


            ViewBindingAdapters.setText(this.titleText, stateTitle);
            ViewBindingAdapters.setText(this.messageText, stateMessage);
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first pass and again on
        // full rebinds.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(actionCallback);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough since both masks in executeBindings include it.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPurchaseState((androidx.lifecycle.LiveData<com.velveria.carista.SuccessfulPurchaseViewModel.PurchaseContent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPurchaseState(androidx.lifecycle.LiveData<com.velveria.carista.SuccessfulPurchaseViewModel.PurchaseContent> ViewModelPurchaseState, int fieldId) {
        // Field id 0 is a whole-value change; returning true asks the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable com.velveria.carista.SuccessfulPurchaseViewModel viewModel) {
        // 17 is the variable id that setVariable maps here. Bit 0x2 makes the next pass read
        // purchaseState from the new instance.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // A tap before any view model is set does nothing.
        com.velveria.carista.SuccessfulPurchaseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



                // setValue updates the LiveData synchronously and must run on the main thread,
                // which is where view click callbacks arrive.
                viewModel.blockingEvents.setValue(null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 17 is left unhandled and returns false.
        if (17 == variableId) {
            setViewModel((com.velveria.carista.SuccessfulPurchaseViewModel) variable);
            return true;
        }
        return false;
    }
}
