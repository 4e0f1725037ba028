package app.continuations;

import android.content.Context;

import com.velveria.carista.MoreActivity;

public final class MoreActivityInjector implements e.b_2 {
    public final HiltInjectedMoreActivity activity;

    public MoreActivityInjector(HiltInjectedMoreActivity hiltInjectedMoreActivity) {
        this.activity = hiltInjectedMoreActivity;
    }

    @Override
    public final void a(Context context) {
        HiltInjectedMoreActivity hiltInjectedMoreActivity = this.activity;
        // The injected flag makes injection run once.
        if (!hiltInjectedMoreActivity.injected) {
            hiltInjectedMoreActivity.injected = true;
            ((MoreInjector) hiltInjectedMoreActivity.b()).inject((MoreActivity) hiltInjectedMoreActivity);
        }
    }
}
