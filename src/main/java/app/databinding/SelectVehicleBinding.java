/*
 * Base binding that holds a list container and a view model field; setViewModel() is left to a
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SelectVehicleBinding extends ViewDataBinding {
  public static final int LAYOUT_VARIANT=0;
  // views
  public final androidx.appcompat.widget.LinearLayoutCompat listContainer;
  // variables
  public com.velveria.carista.SelectVehicleViewModel viewModel;
  public SelectVehicleBinding(Object bindingComponent, View root, androidx.appcompat.widget.LinearLayoutCompat listContainer) {
    // No observable slots are reserved.
    super(bindingComponent, root, 0);
    this.listContainer = listContainer;
  }
  public abstract void setViewModel(com.velveria.carista.SelectVehicleViewModel ViewModel);
}
