package app.continuations;

import android.content.Context;

public final class ShowLiveDataInjectionListener implements e.b_2 {
    public final HiltSettingCategoriesActivity host;
    public ShowLiveDataInjectionListener(HiltSettingCategoriesActivity context) {
        this.host = context;
    }

    @Override
    public final void a(Context context) {
        HiltSettingCategoriesActivity context2 = this.host;
        // Delegates entirely to the host's injectMembers and keeps no guard of its own.
        context2.injectMembers();
    }
}
