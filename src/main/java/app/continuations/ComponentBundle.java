/*
 * Immutable holder that carries an application component, a retained component and an activity
 * component implementation together as one value, each stored unchanged from the constructor.
 */
package app.continuations;

public final class ComponentBundle {
    public final AppComponent singletonComponent;
    public final RetainedComponentImpl activityComponent;
    public final ActivityComponentImpl viewModelComponent;

    public ComponentBundle(AppComponent singletonComponent,
                           RetainedComponentImpl activityComponent,
                           ActivityComponentImpl viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
