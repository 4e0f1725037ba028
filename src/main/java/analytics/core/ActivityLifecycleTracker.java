/*
 * Tracks which activity screen is shown and how long the app spends in the foreground and
 * background, writing all timing state into the shared SessionManager. A resume builds a
 * TimedEvent for the screen and counts visible activities, and a one-shot layout listener logs the
 * screen's start event. A pause logs that screen's end event with its duration. Foreground and
 * background spans are logged only when the visible count crosses between zero and one outside a
 * configuration change, so a rotation keeps one span running.
 */
package analytics.core;

import android.app.Activity;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public final class ActivityLifecycleTracker implements ActivityMonitor.ActivityLifecycleObserver {
    public final SessionManager sessionManager;

    public ActivityLifecycleTracker(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public final void onTimerTick() {
        // Periodic ticks move lastNanos forward, so the later layout-time and stop-time values are
        // measured from the most recent tick or app entry.
        this.sessionManager.lastNanos = System.nanoTime();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.toString();
        // The previous screen's name becomes the new event's category, which is later sent as the
        // previous screen; the first screen has none.
        if (this.sessionManager.currentScreen == null) {
            this.sessionManager.currentScreen
                = new TimedEvent(
                    activity.getClass().getSimpleName(), null);
        } else {
            this.sessionManager.currentScreen
                = new TimedEvent(
                    activity.getClass().getSimpleName(), this.sessionManager.currentScreen.name);
        }
        // Keyed by activity.toString() so onActivityPaused can find and remove the same event for
        // this exact activity instance.
        this.sessionManager.screenEvents.put(activity.toString(), this.sessionManager.currentScreen);
        SessionManager sessionManager = this.sessionManager;
        sessionManager.activityCount++;
        // When a rotation pause leaves the count at 0 with changingConfigurations true, this
        // resume brings it back to 1 but skips the background log and keeps transitionNanos, so
        // the foreground span continues.
        if (this.sessionManager.activityCount == 1 && !this.sessionManager.changingConfigurations) {
            activity.toString();
            long currentTimeNanos = System.nanoTime();
            // Nanoseconds are divided by one million to get milliseconds: a 2,500,000,000 ns gap
            // logs 2500.
            long foregroundDuration = (long) ((currentTimeNanos - this.sessionManager.transitionNanos) / 1000000.0d);
            this.sessionManager.transitionNanos = currentTimeNanos;
            this.sessionManager.lastNanos = currentTimeNanos;
            if (this.sessionManager.enabled) {
                SessionManager.logDuration(foregroundDuration, "fl.background.time", activity.getClass().getSimpleName());
            }
        }
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Removes itself on the first layout pass, so each resume logs at most one start
                // event.
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (ActivityLifecycleTracker.this.sessionManager.enabled && ActivityLifecycleTracker.this.sessionManager.currentScreen != null) {
                    long now = System.nanoTime();
                    // pausedNanos holds milliseconds, not nanoseconds, measured from lastNanos to
                    // the first layout.
                    ActivityLifecycleTracker.this.sessionManager.currentScreen.pausedNanos = (long) ((now - ActivityLifecycleTracker.this.sessionManager.lastNanos) / 1000000.0d);
                    TimedEvent timedEvent = ActivityLifecycleTracker.this.sessionManager.currentScreen;
                    String activityName = timedEvent.name;
                    // ended is set once the start event is logged; it blocks a second start event
                    // and tells onActivityPaused to log the end.
                    if (!timedEvent.ended) {
                        Analytics2 instance = Analytics2.getInstance();
                        if (timedEvent.category != null) {
                            timedEvent.params.put("fl.previous.screen", timedEvent.category);
                        }
                        timedEvent.params.put("fl.current.screen", timedEvent.name);
                        timedEvent.params.put("fl.resume.time", Long.toString(timedEvent.elapsedNanos));
                        timedEvent.params.put("fl.layout.time", Long.toString(timedEvent.pausedNanos));
                        HashMap params = timedEvent.params;
                        if (FeatureCheck.isEnabled(16)) {
                            instance.logEvent("Flurry.ScreenTime", 6, params, true, true);
                        }
                        timedEvent.ended = true;
                    }
                }
            }
        });
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Removing the entry means a repeated pause for the same activity finds null and logs
        // nothing more.
        TimedEvent closedScreen = (TimedEvent) this.sessionManager.screenEvents.remove(activity.toString());
        SessionManager sessionManager = this.sessionManager;
        // Saved here and read by the next resume, which skips the background log after a
        // configuration change.
        sessionManager.changingConfigurations = activity.isChangingConfigurations();
        SessionManager sessionManager2 = this.sessionManager;
        sessionManager2.activityCount--;
        if (this.sessionManager.activityCount == 0 && !this.sessionManager.changingConfigurations) {
            activity.toString();
            long currentTimeNanos = System.nanoTime();
            long foregroundDuration = (long) ((currentTimeNanos - this.sessionManager.transitionNanos) / 1000000.0d);
            this.sessionManager.transitionNanos = currentTimeNanos;
            if (this.sessionManager.enabled) {
                SessionManager.logDuration(foregroundDuration, "fl.foreground.time", activity.getClass().getSimpleName());
            }
        }
        // An end event is sent only if this screen's start event was sent earlier from the layout
        // listener.
        if (this.sessionManager.enabled && closedScreen != null && closedScreen.ended) {
            Analytics2 aa = Analytics2.getInstance();
            long duration = (long) ((System.nanoTime() - closedScreen.startNanos) / 1000000.0d);
            closedScreen.params.put("fl.duration", Long.toString(duration));
            HashMap params = closedScreen.params;
            if (FeatureCheck.isEnabled(16)) {
                aa.logEvent("Flurry.ScreenTime", 6, params, true, false);
            }
            // Clearing ended stops this event object from producing a second end event.
            closedScreen.ended = false;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (this.sessionManager.enabled && this.sessionManager.currentScreen != null) {
            // Stores milliseconds since lastNanos, which the layout listener later sends as the
            // resume time.
            this.sessionManager.currentScreen.elapsedNanos = (long) ((System.nanoTime() - this.sessionManager.lastNanos) / 1000000.0d);
        }
    }
}
