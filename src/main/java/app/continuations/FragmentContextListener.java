package app.continuations;

import android.content.Context;

import com.velveria.carista.EmissionTestsActivity;
import com.velveria.carista.ResourceOwner;

public final class FragmentContextListener implements e.b_2 {
  public final ResourceOwner owner;

  public FragmentContextListener(ResourceOwner owner) { this.owner = owner; }

  @Override
  public final void a(Context context) {
    // Injects the owner as an emissions tests activity, and only on the first context callback.
    if (!this.owner.injected) {
      this.owner.injected = true;
      ((EmissionTestsActivityInjector) this.owner.b()).inject((EmissionTestsActivity) this.owner);
    }
  }
}
