/*
 * Base dialog fragment that builds a fragment component manager lazily, wraps its context so
 * lookups go through the component, and injects once on the first attach. getContext, both
 * onAttach overloads and onGetLayoutInflater rely on ensureContextWrapper to build the wrapper
 * from the host context. Its view model factory is wrapped the same way as the activity's.
 */
package app.continuations;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.PaymentModalDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import androidx.appcompat.app.AppCompatDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Objects;

public abstract class HiltBaseFragment extends AppCompatDialogFragment
    implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;

  public ContextWrapper contextWrapper;

  public boolean fragmentFlag;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field creates the manager at most once.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before attach this returns null unless the fix-disabled flag is already set; otherwise the
    // wrapper is built on demand and returned.
    if  (super.getContext() == null && !fragmentFlag) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // requireNonNull throws at once if the inherited factory is null.
    return DefaultViewModelFactories.getFragmentFactory(this, Objects.requireNonNull(defaultFactory));

  }

  public final void ensureContextWrapper() {
    // The wrapper is built only once, so later calls keep the first one, which ties the fragment
    // to its first host.
    if (contextWrapper == null) {
      Context ctx = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(ctx, this);

      // At most one flag binding is allowed; with no bound flag the fix stays enabled.
      fragmentFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checks that a repeat attach uses the same activity by unwrapping the stored wrapper through
    // its base contexts until it reaches an activity or a plain context. With no wrapper yet, the
    // check passes.
    Context ctx = contextWrapper;
    boolean sameActivity = true;
    if (ctx != null) {
      // Unwrap down to the activity the fragment was attached to before
      while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
        ctx = ((ContextWrapper) ctx).getBaseContext();
      }
      sameActivity = ctx == activity;
    }
    Preconditions.checkState(
            sameActivity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();

    // Both attach overloads share the injected flag, so injection runs only once, whichever
    // overload is called first.
    if (!injected) {
      injected = true;

      SimpleAction injector = (SimpleAction) generatedComponent();
      PaymentModalDialogFragment fragment = (PaymentModalDialogFragment) this;
      injector.execute();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();

    if (!injected) {
      injected = true;

      SimpleAction injector = (SimpleAction) generatedComponent();
      PaymentModalDialogFragment fragment = (PaymentModalDialogFragment) this;
      injector.execute();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clones the inflater with a wrapper bound to this fragment, so inflated views see the
    // fragment component.
    LayoutInflater v = super.onGetLayoutInflater(savedInstanceState);
    return v.cloneInContext(FragmentComponentManager.createContextWrapper(
            v, this));
  }
}
