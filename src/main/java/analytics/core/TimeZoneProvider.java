/*
 * Publishes the device's default time zone ID. A receiver registered for time zone change
 * broadcasts dispatches the current ID to all subscribers, and each new subscriber is also sent
 * the ID once through a posted task. If no application context is set yet, no receiver is
 * registered, and only the per-subscriber delivery happens.
 */
package analytics.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.TimeZone;

public final class TimeZoneProvider extends EventDispatcher<String> {
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            dispatch(TimeZone.getDefault().getID());
        }
    };

    public TimeZoneProvider() {
        Context context = AppContext.context;
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
        if (context != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public final void subscribe(Listener<String> listener) {
        super.subscribe(listener);
        // The cast means subscribers must be EventDispatcher2 instances, whose default branch
        // turns the ID into a time zone request.
        post(new TimeZoneUpdate((EventDispatcher2) listener));
    }

    public static final class TimeZoneUpdate extends Task2 {
        private final Listener listener;

        public TimeZoneUpdate(EventDispatcher2 listener) {
            this.listener = listener;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void execute() {
            listener.accept(TimeZone.getDefault().getID());
        }
    }
}
