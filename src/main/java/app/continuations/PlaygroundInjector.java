package app.continuations;

import android.content.Context;

import com.velveria.carista.InjectedViewModelFragment;
import com.velveria.carista.PlaygroundActivity;

public final class PlaygroundInjector implements e.b_2 {
    public final InjectedViewModelFragment activity;

    public PlaygroundInjector(InjectedViewModelFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        // Returns early if the activity was already injected.
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        ((PlaygroundActivityInjector) activity.b()).inject((PlaygroundActivity) activity);
    }
}
