/*
 * Binds one row of the vehicle selection list. setListener supplies the row's name and image, and
 * setViewModel supplies the view model used on click. The setters set dirty bits 0x1 and 0x2,
 * invalidateAll sets 0x4, and executeBindings writes the name, image and placeholder icon when the
 * row data or everything is dirty. Tapping the row builds a result Intent naming the chosen
 * vehicle's uid, logs the choice and posts it to the view model as an activity result event.
 */
package app.databinding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velveria.carista.SelectVehicleActivity;
import com.velveria.carista.SelectVehicleViewModel;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.util.Log;

import app.vehicle.ViewBindingAdapters;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class SelectVehicleItemBinding extends SelectVehicleItemBindingBase implements ClickListener.ClickCallback {
   /**
    * Views that have an id but no binding expression; they are mapped to slots 4 and 5 so
    * mapBindings still finds them.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit 0x1 is the row info, 0x2 the view model and 0x4 a full rebind.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout rootLayout;
   public final ClickListener clickListener;

   static {
      sViewsWithIds.put(com.velveria.carista.R.id.bottomSeparatorView, 4);
      sViewsWithIds.put(com.velveria.carista.R.id.rightArrow, 5);
   }

   public SelectVehicleItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
   }

   private SelectVehicleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (AppCompatImageView) bindings[2], (ShapeableImageView) bindings[1],
            (TextView) bindings[3]);
      this.vehicleIcon.setTag(null);
      this.vehicleImage.setTag(null);
      this.vehicleName.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      root.setTag(com.velveria.carista.R.id.dataBinding, this);
      this.clickListener = new ClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      SelectVehicleViewModel.VehicleRowInfo rowInfo = this.vehicleListener;
      boolean showIcon = false;
      Bitmap image = null;
      // Mask 5 covers row-info changes and full rebinds. A view model change alone redraws
      // nothing, since the view model is only read on click.
      long rowInfoChanged = 5L & dirtyFlags;
      String name;
      if (rowInfoChanged != 0L) {
         if (rowInfo != null) {
            name = rowInfo.getVehicleName();
            image = rowInfo.getVehicleImage();
         } else {
            name = null;
         }

         // The placeholder icon is shown only when there is no vehicle image
         if (image == null) {
            showIcon = true;
         }
      } else {
         name = null;
      }

      if (rowInfoChanged != 0L) {
         ViewBindingAdapters.setVisible(this.vehicleIcon, showIcon);
         AppCompatImageView imageView = this.vehicleImage;
         // A null image clears any bitmap set by an earlier bind of this view.
         if (image != null) {
            imageView.setImageBitmap(image);
         } else {
            imageView.setImageDrawable(null);
         }

         ViewBindingAdapters.setText(this.vehicleName, name);
      }

      // The click listener is attached only on full rebinds.
      if ((dirtyFlags & 4L) != 0L) {
         this.rootLayout.setOnClickListener(this.clickListener);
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
    * Does nothing without a view model. Otherwise the row info must not be null, since
    * checkNotNullParameter throws. The Intent carries an ExistingVehicle result with the row's uid
    * under "selection_result", and posting it to blockingEvents hands it on as an activity result.
    */
   @Override
   public final void onClick(int sourceId) {
      SelectVehicleViewModel viewModel = this.viewModel;
      SelectVehicleViewModel.VehicleRowInfo rowInfo = this.vehicleListener;
      if (viewModel != null) {
         viewModel.getClass();
         Intrinsics.checkNotNullParameter(rowInfo, "vehicleRowInfo");
         viewModel.getIntentCreator().getClass();
         Intent intent = new Intent();
         intent.putExtra("selection_result", new SelectVehicleActivity.SelectionResult.ExistingVehicle(rowInfo.getUid()));
         Log log = viewModel.log;
         String message = "User choose vehicle with name " + rowInfo.getVehicleName() + ".";
         log.getClass();
         Log.info("SelectVehicle", message);
         app.vehicle.SingleLiveEventsKt.postEvent(viewModel.blockingEvents, new ControllerViewModel.ActivityResultEvent(intent));
      }
   }

   /**
    * Sets the flags to 0x4 alone, which both masks in executeBindings include.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Row data is kept in the field named vehicleListener, and bit 0x1 makes the next
    * executeBindings redraw the name and image.
    */
   @Override
   public final void setListener(SelectVehicleViewModel.VehicleRowInfo rowInfo) {
      this.vehicleListener = rowInfo;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(SelectVehicleViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(17);
      this.requestRebind();
   }

    /**
     * Only ids 2 and 17 are accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setListener((SelectVehicleViewModel.VehicleRowInfo) variable);
            return true;
        }
        if (17 == variableId) {
            setViewModel((SelectVehicleViewModel) variable);
            return true;
        }
        return false;
    }
}
