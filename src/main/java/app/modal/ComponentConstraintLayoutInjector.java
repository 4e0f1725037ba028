/*
 * Declares the single inject call through which a view component fills a target view.
 */
package app.modal;

/**
 * Injection entry point of the views built on {@link ComponentConstraintLayout}; the view
 * component implements it.
 */
public interface ComponentConstraintLayoutInjector {
    void inject(ComponentInjectionTarget view);
}
