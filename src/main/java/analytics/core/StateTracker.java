/*
 * Combines foreground changes with the latest session state into StateSnapshot events. The
 * constructor subscribes a ForegroundListener to the settings repository and a StateListener to
 * the session tracker; both only post tasks through this dispatcher. A StateUpdate stores the
 * newest EventPayload in currentState. A ForegroundUpdate dispatches a snapshot marked start or
 * end that carries whatever currentState holds when the task runs.
 */
package analytics.core;

import common.EnumValues;

public final class StateTracker extends EventDispatcher<StateSnapshot> {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until the session tracker emits. A snapshot built before then carries a null state,
     * which makes EventDispatcher2 skip the external disk readings and the instant app name.
     */
    public EventPayload currentState;
    public StateListener stateListener;

    public StateTracker(SettingsRepository settingsRepository, SessionTracker state) {
        ForegroundListener foregroundListener = new ForegroundListener(this);
        stateListener = new StateListener(this);

        settingsRepository.subscribe(foregroundListener);
        state.subscribe(stateListener);
    }

    public static final class ForegroundListener implements Listener<ForegroundChange> {

        public ForegroundListener(StateTracker tracker) {
            this.tracker = tracker;
        }

        private final StateTracker tracker;

        @Override
        public final void accept(final ForegroundChange event) {
            tracker.post(new ForegroundUpdate(this, event));
        }

        public static final class ForegroundUpdate extends Task2 {
            private final ForegroundListener listener;
            private final ForegroundChange change;

            public ForegroundUpdate(ForegroundListener fl, ForegroundChange change) {
                this.listener = fl;
                this.change = change;
            }

            @Override
            public final void execute() {
                final StateSnapshot stateSnapshot;

                // Foreground state 1 yields a start snapshot. Every other state yields an end
                // snapshot, which EventDispatcher2 reports with .end keys and without boot, disk
                // or carrier data.
                if (EnumValues.matches(change.state, 1)) {
                    stateSnapshot = new StateSnapshot(true, listener.tracker.currentState);
                } else {
                    stateSnapshot = new StateSnapshot(false, listener.tracker.currentState);
                }

                listener.tracker.dispatch(stateSnapshot);
            }
        }
    }

    public static final class StateListener implements Listener<EventPayload> {

        public StateListener(StateTracker tracker) {
            this.tracker = tracker;
        }

        private final StateTracker tracker;

        @Override
        public final void accept(final EventPayload event) {
            tracker.post(new StateUpdate(this, event));
        }

        public static final class StateUpdate extends Task2 {
            private final StateListener listener;
            private final EventPayload state;

            public StateUpdate(StateListener sl, EventPayload s) {
                this.listener = sl;
                this.state = s;
            }
            @Override
            public final void execute() {
                // The last payload wins; earlier states are overwritten rather than queued.
                listener.tracker.currentState = state;
            }
        }
    }
}
