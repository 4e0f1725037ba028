/*
 * Binds a screen with one message view and one submit button. The view model's textData LiveData
 * fills the message, and a tap on the button runs the view model's upsellAction with the root
 * view's context. Bits 0x1, 0x2 and 0x4 mark the text value, the view model and the first pass,
 * and executeBindings() consumes them. The click listener set on the first pass reads the current
 * view model when tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.vehicle.ViewBindingAdapters;
import callback.ClickListener;

import com.velveria.carista.FordUpsellAdapterViewModel;

public final class FordUpsellBinding2 extends FordUpsellBinding implements ClickListener.ClickCallback {
  public static final SparseIntArray VIEW_IDS;
  static  {
    VIEW_IDS = new SparseIntArray();
    // These two views are found by id into slots 3 and 4 of the five-slot array; slots 0 to 2 are
    // the root layout, the message view and the submit button.
    VIEW_IDS.put(com.velveria.carista.R.id.scroll_view, 3);
    VIEW_IDS.put(com.velveria.carista.R.id.iv_adapter, 4);
  }
  // views
  public final TextView messageView;
  // variables
  public long dirtyFlags = -1;
  // OnClickListener
  public final ClickListener mCallback1;
  public FordUpsellBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }
  private FordUpsellBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.messageView = (TextView) bindings[1];
    this.messageView.setTag(null);
    this.submitButton.setTag(null);
    root.setTag(com.velveria.carista.R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x4 lies inside 0x7, so the first pass both sets the text and attaches the click listener.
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
        // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings(); other slots are never registered here, so they report no change.
        return onChangeViewModelTextData((LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTextData(LiveData<java.lang.String> ViewModelTextData, int fieldId) {
    // Only fieldId 0, a change of the value itself, marks the text bit.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setFordUpsellViewModel(FordUpsellAdapterViewModel ViewModel) {
    this.mFordUpsellViewModel = ViewModel;
    synchronized(this) {
      // 0x2 re-reads textData from the new model and moves slot 0's registration to it; the click
      // listener stays as it is.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelTextData = null;
    LiveData<java.lang.String> viewModelTextData1 = null;
    FordUpsellAdapterViewModel viewModel = this.mFordUpsellViewModel;

    // Any of the three bits re-reads the text. With a null view model or LiveData, null is
    // registered and the message text is set to null.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read viewModel.textData
          viewModelTextData1 = viewModel.textData;
        }
        updateLiveDataRegistration(0, viewModelTextData1);

        if (viewModelTextData1 != null) {
          // read viewModel.textData.getValue()
          viewModelTextData = viewModelTextData1.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        ViewBindingAdapters.setText(this.messageView, viewModelTextData);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Attached only on the first pass.
        this.submitButton.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  @Override
  public final void onClick(int callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    FordUpsellAdapterViewModel viewModel = this.mFordUpsellViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel.upsellAction
    app.vehicle.GuardedCommand viewModelUpsellAction = null;

    // If the view model or its upsellAction is missing, the tap does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      // viewModel.upsellAction
      viewModelUpsellAction = viewModel.upsellAction;

      viewModelJavaLangObjectNull = (viewModelUpsellAction) != (null);
      if (viewModelJavaLangObjectNull) {
        // The action runs with the context of this binding's root view.
        viewModelUpsellAction.run(getRoot().getContext());
      }
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 17, the view model, is accepted.
        if (17 == variableId) {
            setFordUpsellViewModel((FordUpsellAdapterViewModel) variable);
            return true;
        }
        return false;
    }
}
