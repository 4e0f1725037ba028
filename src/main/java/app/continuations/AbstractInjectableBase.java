/*
 * Abstract type that joins SimpleAction with Hilt's fragment component, its fragment view-model
 * factory entry point and the generated-component marker interface.
 */
package app.continuations;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AbstractInjectableBase implements SimpleAction, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
