package app.continuations;

import android.content.Context;

import com.velveria.carista.CheckCodesActivity;
import com.velveria.carista.HiltViewModelSheet;
import contextaware.ContextAvailableListener;

/**
 * Injects CheckCodesActivity once, when a context becomes available.
 */
public final class CheckCodesInjector implements ContextAvailableListener {
    public final HiltViewModelSheet activity;

    public CheckCodesInjector(HiltViewModelSheet hiltViewModelSheet) {
        this.activity = hiltViewModelSheet;
    }

    @Override
    public final void injectActivity(Context context) {
        HiltViewModelSheet hiltViewModelSheet = this.activity;
        // The flag blocks a second inject; the cast requires a CheckCodesActivity.
        if (!hiltViewModelSheet.injected) {
            hiltViewModelSheet.injected = true;
            ((CheckCodesActivityInjector) hiltViewModelSheet.componentManager()).inject((CheckCodesActivity) hiltViewModelSheet);
        }
    }
}
