/*
 * Declares an argument-free inject call for the garage intro view.
 */
package app.modal;

/**
 * Injection entry point of the garage intro view, which has no injected members; the view
 * component implements it.
 */
public interface GarageIntroInjector {
    void inject();
}
