/*
 * Hands injection to the owner's injectMembers as soon as the context is available; this listener
 * keeps no guard flag, so any protection against repeat injection must be in the owner.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AttachListener implements OnContextAvailableListener {

    public final InjectableShowLiveDataActivity owner;

    public AttachListener(InjectableShowLiveDataActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.injectMembers();
    }
}
