/*
 * Base binding for the Tpms layout. It holds an icon view, an action button, a device list
 * RecyclerView and a view model field, and leaves setViewModel() to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TpmsBinding extends ViewDataBinding {
  public static final int LAYOUT_VARIANT=0;
  // views
  public final androidx.appcompat.widget.AppCompatImageView iconView;
  public final com.google.android.material.button.MaterialButton actionButton;
  public final androidx.recyclerview.widget.RecyclerView deviceList;
  // variables
  public com.velveria.carista.TpmsViewModel viewModel;
  public TpmsBinding(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatImageView iconView, com.google.android.material.button.MaterialButton actionButton, androidx.recyclerview.widget.RecyclerView deviceList) {
    // Two observable slots are reserved for the subclass.
    super(bindingComponent, root, 2);
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.deviceList = deviceList;
  }
  public abstract void setViewModel(com.velveria.carista.TpmsViewModel ViewModel);
}
