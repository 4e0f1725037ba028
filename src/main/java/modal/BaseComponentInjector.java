/*
 * Declares the single method through which AddressTextComponent's fields are injected.
 */
package modal;

import com.velveria.carista.ui.AddressTextComponent;

/**
 * Injection entry point of {@link AddressTextComponent}; the view component implements it.
 */
public interface BaseComponentInjector {
    void injectAddressTextComponent(AddressTextComponent addressTextComponent);
}
