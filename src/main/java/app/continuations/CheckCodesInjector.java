/*
 * Injects a CheckCodesActivity's members when its context becomes available, through the
 * HiltViewModelSheet's generated component. Because injected is set to true first, only the first
 * callback injects. The sheet must be a CheckCodesActivity and its component must implement
 * CheckCodesActivityInjector, or a cast fails.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.CheckCodesActivity;
import com.velveria.carista.HiltViewModelSheet;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class CheckCodesInjector implements OnContextAvailableListener {
    public final HiltViewModelSheet activity;

    public CheckCodesInjector(HiltViewModelSheet hiltViewModelSheet) {
        this.activity = hiltViewModelSheet;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltViewModelSheet hiltViewModelSheet = this.activity;
        if (!hiltViewModelSheet.injected) {
            hiltViewModelSheet.injected = true;
            ((CheckCodesActivityInjector) hiltViewModelSheet.generatedComponent()).injectCheckCodesActivity((CheckCodesActivity) hiltViewModelSheet);
        }
    }
}
