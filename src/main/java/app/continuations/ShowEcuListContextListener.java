package app.continuations;

import android.content.Context;

import com.velveria.carista.ShowEcuListActivity;

public final class ShowEcuListContextListener implements e.b_2 {
  public final ShowEcuListActivityBase owner;

  public ShowEcuListContextListener(ShowEcuListActivityBase owner) { this.owner = owner; }

  @Override
  public final void a(Context context) {
    // Injects only on the first context callback. The owner must be a ShowEcuListActivity for the
    // cast to succeed.
    if (!this.owner.injected) {
      this.owner.injected = true;
      ((ShowEcuListActivityInjector) this.owner.b()).injectShowEcuList((ShowEcuListActivity) this.owner);
    }
  }
}
