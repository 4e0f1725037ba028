/*
 * Declares the call through which a component injects a detailed car info cell's dependencies.
 */
package app.modal;

import com.velveria.carista.ui.DetailedCarInfoCell;

/**
 * Injection entry point of {@link DetailedCarInfoCell}; the view component implements it.
 */
public interface DetailedCarInfoCellInjector {
    void inject(DetailedCarInfoCell cell);
}
