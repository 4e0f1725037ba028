/*
 * Injects the ECU list screen through its component once, when a context first becomes available.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.ShowEcuListActivity;

public final class ShowEcuListContextListener implements OnContextAvailableListener {
  public final InjectedComponentActivity owner;

  public ShowEcuListContextListener(InjectedComponentActivity owner) { this.owner = owner; }

  @Override
  public final void onContextAvailable(Context context) {
    // The injected flag keeps repeated context callbacks from injecting again.
    if (!this.owner.injected) {
      this.owner.injected = true;
      ((ShowEcuListActivityInjector) this.owner.generatedComponent()).injectShowEcuList((ShowEcuListActivity) this.owner);
    }
  }
}
