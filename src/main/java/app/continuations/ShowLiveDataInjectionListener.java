/*
 * When the host's context becomes available, the listener calls its injectMembers without checking
 * any flag, so repeated calls depend on how the host handles them.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class ShowLiveDataInjectionListener implements OnContextAvailableListener {
    public final HiltSettingCategoriesActivity host;
    public ShowLiveDataInjectionListener(HiltSettingCategoriesActivity context) {
        this.host = context;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltSettingCategoriesActivity context2 = this.host;
        context2.injectMembers();
    }
}
