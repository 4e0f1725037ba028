package app.continuations;

import android.content.Context;

import com.velveria.carista.ShowSettingsActivity;

public final class ShowSettingsInjector implements e.b_2 {
    public final InjectableActivityBase activity;

    public ShowSettingsInjector(InjectableActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        // Returns early if the activity was already injected.
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        ((ShowSettingsActivityInjector) activity.b()).inject((ShowSettingsActivity) activity);
    }
}
