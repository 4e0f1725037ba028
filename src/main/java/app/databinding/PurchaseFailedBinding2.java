/*
 * Shows a purchase-failure screen from PurchaseFailedViewModel.state. The state's animation,
 * title, body and button text fill their views, and only the first entry of its items list
 * supplies the icon and the second text line. The button forwards clicks through a ClickListener
 * to the view model's tryAgainListener. Changes arrive through one observed LiveData and the
 * view-model setter; each marks bits that the next executeBindings pass reads and clears.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.velveria.carista.PurchaseFailedViewModel;
import com.velveria.carista.R;
import com.velveria.carista.ui.CaristaTitleView;
import app.vehicle.ViewBindingAdapters;

import java.util.List;

public final class PurchaseFailedBinding2 extends PurchaseFailedBinding implements ClickListener.ClickCallback {
    // Bits: 1 state, 2 view model, 4 full rebind
    public long dirtyFlags = -1L;
    /**
     * Created once in the constructor with id 1 and attached only on full rebinds; clicks come
     * back to onClick.
     */
    public final ClickListener clickHandler1;

    public PurchaseFailedBinding2(DataBindingComponent dataBindingComponent, View view) {
        // The 7 mapped slots are: 0 root LinearLayout, 1 title view, 2 message, 3 icon, 4 title
        // text, 5 animation, 6 button.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, null));
    }

    private PurchaseFailedBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (LottieAnimationView) bindings[5], (MaterialButton) bindings[6],
                (AppCompatImageView) bindings[3], (TextView) bindings[2], (CaristaTitleView) bindings[1],
                (TextView) bindings[4]);
        this.animation.setTag(null);
        this.button.setTag(null);
        this.icon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Must be assigned here, because the full-rebind pass under bit 4 attaches this handler to
        // the button.
        this.clickHandler1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PurchaseFailedViewModel purchaseFailedViewModel = this.mViewModel;
        String viewModelPurchaseItemViewModelText = null;
        int viewModelPurchaseItemViewModelIcon = 0;
        // 7 is state, view model and full rebind. Any one of them re-reads the state and rewrites
        // all six views.
        long stateDirty = j & 7;
        int viewModelAnimation;
        String viewModelErrorBody;
        String viewModelErrorTitle;
        String viewModelButtonText;
        if (stateDirty != 0) {
            LiveData stateLiveData = purchaseFailedViewModel != null ? purchaseFailedViewModel.state : null;
            // Local id 0 routes later state changes to onChangeState through onFieldChange.
            updateLiveDataRegistration(0, stateLiveData);
            PurchaseFailedViewModel.PurchaseFailedState state = stateLiveData != null ? (PurchaseFailedViewModel.PurchaseFailedState) stateLiveData.getValue() : null;
            List items;
            if (state != null) {
                viewModelAnimation = state.animation;
                items = state.items;
                viewModelErrorBody = state.body;
                viewModelErrorTitle = state.title;
                viewModelButtonText = state.buttonText;
            } else {
                // With a null state, every text becomes null and the animation resource becomes 0.
                viewModelButtonText = null;
                items = null;
                viewModelErrorBody = null;
                viewModelErrorTitle = null;
                viewModelAnimation = 0;
            }
            PurchaseFailedViewModel.PurchaseFailedItem firstItem;
            if (items != null) {
                // Only items.get(0) is used, and an empty or null list leaves icon 0 and text
                // null. Example: a list of three items shows just the first one's icon and text.
                firstItem = (PurchaseFailedViewModel.PurchaseFailedItem) (items.size() <= 0 ? null : items.get(0));
            } else {
                firstItem = null;
            }
            if (firstItem != null) {
                viewModelPurchaseItemViewModelIcon = firstItem.icon;
                viewModelPurchaseItemViewModelText = firstItem.text;
            }
        } else {
            viewModelButtonText = null;
            viewModelErrorBody = null;
            viewModelErrorTitle = null;
            viewModelAnimation = 0;
        }
        if (stateDirty != 0) {
            this.animation.setAnimation(viewModelAnimation);
            ViewBindingAdapters.setText(this.button, viewModelButtonText);
            this.icon.setImageResource(viewModelPurchaseItemViewModelIcon);
            ViewBindingAdapters.setText(this.message, viewModelErrorBody);
            this.title.setTitle(viewModelErrorTitle);
            ViewBindingAdapters.setText(this.titleText, viewModelPurchaseItemViewModelText);
        }
        if ((j & 4) != 0) {
            // The listener reads the view model at click time, so after a later setViewModel it
            // does not need to be attached again.
            this.button.setOnClickListener(this.clickHandler1);
        }
    }

    @Override
    public final void onClick(int i) {
        // The id is not checked because the constructor creates only one handler. The click does
        // nothing when the view model or its tryAgainListener is null.
        PurchaseFailedViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            app.vehicle.GuardedCommand purchaseFailedViewModelTryAgainListener = viewModel.tryAgainListener;
            if (purchaseFailedViewModelTryAgainListener != null) {
                purchaseFailedViewModelTryAgainListener.run(null);
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone still matches mask 7, so a full rebind redraws every view and reattaches
            // the listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only local id 0 (state) is registered, so every other id is rejected.
        if (i != 0) {
            return false;
        }
        return onChangeState(obj, i2);
    }

    private boolean onChangeState(Object stateLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setViewModel(PurchaseFailedViewModel purchaseFailedViewModel) {
        this.mViewModel = purchaseFailedViewModel;
        synchronized (this) {
            // Bit 2 falls in mask 7, so state is re-read from the new view model and re-registered
            // at id 0.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((PurchaseFailedViewModel) variable);
            return true;
        }
        return false;
    }
}
