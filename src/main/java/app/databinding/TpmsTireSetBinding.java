/*
 * Shows the TPMS tire-set row. It observes the view model's tpmsState LiveData and shows the row
 * only when the current tire info supports a secondary set. The label reads main or secondary
 * depending on which set is active, and the icon gets the view model's tire-set click handler.
 * Dirty bit 0x1 comes from the LiveData through onFieldChange, 0x2 from setViewModel and 0x4 from
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velveria.carista.TpmsViewModel;
import com.velveria.carista.library.model.TpmsInfo;
import com.velveria.carista.library.operation.ReadTpmsInfoOperation;

import app.vehicle.ViewBindingAdapters;

public final class TpmsTireSetBinding extends TpmsBinding3 {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;
   public final ConstraintLayout rootLayout;
   public final TextView tireSetLabel;
   public final AppCompatImageView tireSetIcon;

   static {
      // tire_set_label has an id but no expression and is mapped to slot 4.
      sViewsWithIds.put(com.velveria.carista.R.id.tire_set_label, 4);
   }

   public TpmsTireSetBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root);
      // Five view slots are mapped after the superclass is built; slot 0, the FrameLayout, only
      // has its tag cleared and is kept in no field.
      Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
      ((FrameLayout) bindings[0]).setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[1];
      this.rootLayout.setTag(null);
      this.tireSetLabel = (TextView) bindings[2];
      this.tireSetLabel.setTag(null);
      this.tireSetIcon = (AppCompatImageView) bindings[3];
      this.tireSetIcon.setTag(null);
      root.setTag(com.velveria.carista.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TpmsViewModel viewModel = this.mViewModel;
      String label = null;
      boolean secondarySetSupported = false;
      // Mask 7 covers LiveData changes, a new view model and full rebinds.
      long stateChanged = dirtyFlags & 7L;
      app.vehicle.GuardedCommand iconHandler;
      if (stateChanged != 0L) {
         LiveData state;
         if (viewModel != null) {
            state = viewModel.tpmsState;
         } else {
            state = null;
         }

         // Registering under local id 0 ties the current view model's tpmsState to this binding,
         // so its updates arrive in onFieldChange with localFieldId 0.
         this.updateLiveDataRegistration(0, state);
         TpmsViewModel.TpmsState tpmsState;
         if (state != null) {
            tpmsState = (TpmsViewModel.TpmsState) state.getValue();
         } else {
            tpmsState = null;
         }

         ReadTpmsInfoOperation.RichState richState;
         if (tpmsState != null) {
            richState = tpmsState.richState;
         } else {
            richState = null;
         }

         TpmsInfo tpms;
         if (richState != null) {
            tpms = richState.tpms;
         } else {
            tpms = null;
         }

         // Any missing link from the state down to TpmsInfo leaves both flags false, which hides
         // the row and picks the main-set label.
         boolean secondarySetActive = false;
         if (tpms != null) {
            secondarySetActive = tpms.secondarySetActive;
            secondarySetSupported = tpms.secondarySetSupported;
         }

         if (stateChanged != 0L) {
            dirtyFlags |= secondarySetActive ? 16L : 8L;
         }

         label = this.tireSetLabel.getResources()
               .getString(secondarySetActive ? com.velveria.carista.R.string.tpms_tire_set_secondary
                     : com.velveria.carista.R.string.tpms_tire_set_main);
         // The click handler is read only when the view model changed or on a full rebind; a
         // LiveData update alone leaves the icon's listener as it was.
         iconHandler = (dirtyFlags & 6L) != 0L && viewModel != null ? viewModel.tireSetClickHandler : null;
      } else {
         iconHandler = null;
      }

      if ((7L & dirtyFlags) != 0L) {
         ViewBindingAdapters.setVisible(this.rootLayout, secondarySetSupported);
         ViewBindingAdapters.setText(this.tireSetLabel, label);
      }

      if ((dirtyFlags & 6L) != 0L) {
         ViewBindingAdapters.setClickListener(this.tireSetIcon, iconHandler);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   /**
    * Sets the flags to 0x4, which every mask in executeBindings includes.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   /**
    * Only the tpmsState LiveData (local id 0, field id 0) sets bit 0x1 and returns true to ask for
    * a rebind; anything else returns false.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         return false;
      }

      LiveData state = (LiveData) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   /**
    * A new view model sets bit 0x2, so the next pass switches the LiveData registration and reads
    * the click handler again.
    */
   @Override
   public final void setViewModel(TpmsViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(17);
      this.requestRebind();
   }

    /**
     * Only variable id 17, the view model, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((TpmsViewModel) variable);
            return true;
        }
        return false;
    }
}
