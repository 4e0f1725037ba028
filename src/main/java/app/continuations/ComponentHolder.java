/*
 * Holds a single AppComponent reference, set once by either constructor and final afterwards.
 */
package app.continuations;

public final class ComponentHolder {

    public final AppComponent component;

    public ComponentHolder(AppComponent component) {
        super();

        this.component = component;
    }

    public ComponentHolder(AppComponent component, RetainedComponentImpl retainedComponent, ComponentTag tag) {
        this.component = component;
    }

}
