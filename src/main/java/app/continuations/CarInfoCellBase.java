/*
 * View base that lazily creates a Hilt view component manager. Each constructor asks the generated
 * component to inject this cell. The injected flag lets injection run at most once per instance.
 */
package app.continuations;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velveria.carista.CarInfoCell;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base view that injects the cell on construction.
 */
public abstract class CarInfoCellBase extends ConstraintLayout implements GeneratedComponentManager<Object> {
  public ViewComponentManager componentManager;
  public boolean injected;

  public CarInfoCellBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The cast to CarInfoCell means only CarInfoCell instances may use this base; any other
    // subclass throws ClassCastException here.
    if (!injected) {
      injected = true;
      ((CarInfoCellListener)generatedComponent()).injectCarInfoCell((CarInfoCell)this);
    }
  }

  public CarInfoCellBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!injected) {
      injected = true;
      ((CarInfoCellListener)generatedComponent()).injectCarInfoCell((CarInfoCell)this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Created on first use, which is the constructor's injection call, and reused afterwards.
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }
}
