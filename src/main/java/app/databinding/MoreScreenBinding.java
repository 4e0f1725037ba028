/*
 * Binds a menu screen to a MoreActivityViewModel, and the help item is the only menu item wired
 * here. A tap on it posts a navigation event that opens either a new support request or the
 * request list, chosen by the support helper's status. No LiveData is observed. The first-pass bit
 * 0x2 attaches the click listener. Bit 0x1, set along with the view model, schedules a pass that
 * binds nothing, because the listener reads the current view model when tapped.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.velveria.carista.ControllerViewModel;
import app.service.HistoryState;
import app.vehicle.IntentCreator;

import com.velveria.carista.MoreActivityViewModel;

import zendesk.support.request.RequestActivity;
import zendesk.support.requestlist.RequestListActivity;

public final class MoreScreenBinding extends MoreActivityBinding implements ClickListener.ClickCallback {
  public static final SparseIntArray MENU_IDS;
  static  {
    MENU_IDS = new SparseIntArray();
    MENU_IDS.put(com.velveria.carista.R.id.container, 2);
    MENU_IDS.put(com.velveria.carista.R.id.avatar_view, 3);
    MENU_IDS.put(com.velveria.carista.R.id.restore_purchases_item, 4);
    MENU_IDS.put(com.velveria.carista.R.id.help_center_item, 5);
    MENU_IDS.put(com.velveria.carista.R.id.upload_log_item, 6);
    MENU_IDS.put(com.velveria.carista.R.id.supported_vehs_item, 7);
    MENU_IDS.put(com.velveria.carista.R.id.buy_hardware_item, 8);
    MENU_IDS.put(com.velveria.carista.R.id.beta_test_item, 9);
    MENU_IDS.put(com.velveria.carista.R.id.debug_menu_item, 10);
    MENU_IDS.put(com.velveria.carista.R.id.terms_of_use_item, 11);
    MENU_IDS.put(com.velveria.carista.R.id.privacy_policy_item, 12);
    MENU_IDS.put(com.velveria.carista.R.id.app_settings_item, 13);
    // Thirteen views are looked up by id into slots 2 to 14 of a 15-slot array.
    MENU_IDS.put(com.velveria.carista.R.id.tv_version, 14);
  }
  // variables
  public long dirtyFlags = -1;
  // OnClickListener
  public final ClickListener mCallback1;
  public MoreScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, MENU_IDS));
  }
  private MoreScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.velveria.carista.ui.MoreScreenMenuItem) bindings[13], (com.velveria.carista.ui.AvatarView) bindings[3], (com.velveria.carista.ui.MoreScreenMenuItem) bindings[9]
        , (com.velveria.carista.ui.MoreScreenMenuItem) bindings[8], (android.widget.LinearLayout) bindings[2], (com.velveria.carista.ui.MoreScreenMenuItem) bindings[1]
        , (com.velveria.carista.ui.MoreScreenMenuItem) bindings[10], (com.velveria.carista.ui.MoreScreenMenuItem) bindings[5], (com.velveria.carista.ui.MoreScreenMenuItem) bindings[12]
        , (com.velveria.carista.ui.MoreScreenMenuItem) bindings[4], (com.velveria.carista.ui.MoreScreenMenuItem) bindings[7], (com.velveria.carista.ui.MoreScreenMenuItem) bindings[11]
        , (android.widget.TextView) bindings[14], (com.velveria.carista.ui.MoreScreenMenuItem) bindings[6]);
    this.helpItem.setTag(null);
    ((android.widget.ScrollView) bindings[0]).setTag(null);
    root.setTag(com.velveria.carista.R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 marks the first pass and is the only bit that binds anything.
      dirtyFlags = 0x2L;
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
    // No LiveData or observable is registered, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  public final void setMoreActivityViewModel(MoreActivityViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 leads to a pass that binds nothing; the help item's listener picks up the new view
      // model when tapped.
      dirtyFlags |= 0x1L;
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
    if ((dirtyFlags & 0x2L) != 0) {
        // Attached once; mCallback1 was built with id 1 and this binding as its callback.
        this.helpItem.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  @Override
  public final void onClick(int callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    MoreActivityViewModel viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model the tap does nothing.
    if (viewModelJavaLangObjectNull) {
        Intent intent;
        // without earlier requests a new request is opened, otherwise the request list
        if (viewModel.supportHelper.status.getValue() == HistoryState.NO_HISTORY) {
            IntentCreator contextProvider = viewModel.intentCreator;
            // Both branches build the intent from the context held by intentCreator.
            intent = RequestActivity.builder().intent(contextProvider.context);
        } else {
            IntentCreator contextProvider = viewModel.intentCreator;
            intent = RequestListActivity.builder().intent(contextProvider.context);
        }
        // The intent is not started here; it is posted as a NavigationEvent on navigationEvents
        // for whatever observes that stream.
        app.vehicle.SingleLiveEventsKt.postEvent(viewModel.navigationEvents, new ControllerViewModel.NavigationEvent(intent, false));
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 17, the view model, is accepted; other ids return false.
        if (17 == variableId) {
            setMoreActivityViewModel((MoreActivityViewModel) variable);
            return true;
        }
        return false;
    }
}
