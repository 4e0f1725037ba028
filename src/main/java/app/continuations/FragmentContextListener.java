/*
 * Injects dependencies into its owning emission-tests screen, once, when a context first becomes
 * available.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.EmissionTestsActivity;
import com.velveria.carista.HiltViewModelFragment2;

public final class FragmentContextListener implements OnContextAvailableListener {
  public final HiltViewModelFragment2 owner;

  public FragmentContextListener(HiltViewModelFragment2 owner) { this.owner = owner; }

  @Override
  public final void onContextAvailable(Context context) {
    // The injected flag makes later context callbacks skip injection, so it runs at most once per
    // owner.
    if (!this.owner.injected) {
      this.owner.injected = true;
      ((EmissionTestsActivityInjector) this.owner.generatedComponent()).inject((EmissionTestsActivity) this.owner);
    }
  }
}
