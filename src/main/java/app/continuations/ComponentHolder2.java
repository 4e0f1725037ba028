/*
 * Holds an activity component and passes the view model factory lookup on to it. The app and
 * retained components given to the constructor are not kept, and execute does nothing.
 */
package app.continuations;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ComponentHolder2 extends AbstractInjectableBase {
    public final ActivityComponentImpl component;

    public ComponentHolder2(AppComponent appComponent, RetainedComponentImpl retainedComponent, ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.component.getHiltInternalFactoryFactory();
    }

    @Override
    public final void execute() {}
}
