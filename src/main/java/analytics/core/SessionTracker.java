/*
 * Learns the current activity name from view-model activity events and publishes EventPayload
 * updates that combine the name with an active flag. The constructor subscribes an
 * ActivityListener to the view model, and each event is posted back through the tracker as a task.
 * The first event in state 1 that finds no name yet stores the "activity_name" extra, emits the
 * state and posts an unsubscribe of that listener. InstantAppCheckTask sets the flag through
 * setActive and then calls emitState.
 */
package analytics.core;

import android.text.TextUtils;

import common.EnumValues;

public final class SessionTracker extends EventDispatcher<EventPayload> {

    private static final String EXTRA_ACTIVITY_NAME = "activity_name";
    /**
     * Stays null until the first qualifying activity event; once it is set, later events are
     * ignored.
     */
    public String activityName;

    public boolean active;

    public BaseViewModel source;

    public ActivityListener listener =
            new ActivityListener(this);

    public SessionTracker(
            BaseViewModel viewModel) {

        source = viewModel;

        source.subscribe(listener);
    }

    public static void setActive(SessionTracker tracker, boolean active) {
        tracker.active = active;
    }

    public static void emitState(SessionTracker tracker) {
        final EventPayload payload;

        // Dispatches when inactive, or when active and the name is known; the payload carries the
        // name only while active. For example, active with no name sends nothing, then ("Main",
        // true) once the name arrives, while inactive sends (null, false).
        if(!tracker.active ||
                (!tracker.active || !TextUtils.isEmpty(null) ? null : tracker.activityName) != null) {
            final boolean active = tracker.active;
            final String app = active && TextUtils.isEmpty(null) ? tracker.activityName : null;
            payload = new EventPayload(app, active);
            tracker.dispatch(payload);
        }
    }

    public static boolean isActive(SessionTracker tracker) {
        return tracker.active;
    }

    public static final class ActivityListener implements Listener<BaseViewModelActivity> {

        private final SessionTracker tracker;

        public ActivityListener(SessionTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public final void accept(final BaseViewModelActivity event) {
            tracker.post(new ActivityNameCallback(this, event));
        }

        public static final class ActivityNameCallback extends Task2 {
            private final ActivityListener listener;
            private final BaseViewModelActivity event;

            public ActivityNameCallback(ActivityListener al, BaseViewModelActivity event) {
                this.listener = al;
                this.event = event;
            }

            @Override
            public final void execute() {
                if (listener.tracker.activityName == null &&
                        EnumValues.matches(event.state, 1)) {

                    listener.tracker.activityName = event.extras.getString(EXTRA_ACTIVITY_NAME);
                    SessionTracker.emitState(listener.tracker);

                    // If we got the activity name, unsubscribe activity callbacks.
                    listener.tracker.source.post(
                            new UnsubscribeTask(listener.tracker.source, listener.tracker.listener));
                }
            }
        }
    }
}
