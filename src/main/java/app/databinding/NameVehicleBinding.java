/*
 * Base binding that exposes a primary button, a secondary button, a title view and a view model
 * field, and leaves setViewModel() to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NameVehicleBinding extends ViewDataBinding {
  public static final int LAYOUT_VARIANT=0;
  // views
  public final com.google.android.material.button.MaterialButton primaryButton;
  public final com.google.android.material.button.MaterialButton secondaryButton;
  public final com.velveria.carista.ui.CaristaTitleView titleView;
  // variables
  public com.velveria.carista.NameVehicleViewModel viewModel;
  public NameVehicleBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton primaryButton, com.google.android.material.button.MaterialButton secondaryButton, com.velveria.carista.ui.CaristaTitleView titleView) {
    // Reserves 5 observable slots for a subclass to register LiveData or observables in.
    super(bindingComponent, root, 5);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleView = titleView;
  }
  public abstract void setViewModel(com.velveria.carista.NameVehicleViewModel ViewModel);
}
