/*
 * Lifecycle observer through which a StartupTimer records startup timings. When an activity is
 * created, it installs a one-shot global-layout listener on the decor view. At the first layout,
 * that listener detaches itself, unregisters the timer's layoutListener from ActivityMonitor,
 * records layout time and memory, and reports if reportAfterLayout is set. Every resume records
 * resume time and memory.
 */
package analytics.core;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class LayoutTimingListener implements ActivityMonitor.ActivityLifecycleObserver {
    public final StartupTimer owner;

    public LayoutTimingListener(StartupTimer owner) {
        this.owner = owner;
    }

    @Override
    public final void onBackground() {
    }

    @Override
    public final void onActivityCreated(final Activity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Removing itself first makes this run only once per activity, even though layout
                // passes repeat.
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                StartupTimer host = LayoutTimingListener.this.owner;
                activity.getApplication();
                if (host.layoutListener != null) {
                    ActivityMonitor monitor = ActivityMonitor.getInstance();
                    LayoutTimingListener listener = host.layoutListener;
                    // The observers collection is guarded by its own monitor. Clearing
                    // layoutListener afterwards means the null check stops a later callback from
                    // unregistering again.
                    synchronized (monitor.observers) {
                        monitor.observers.remove(listener);
                    }
                    host.layoutListener = null;
                }
                StartupTimer.recordTiming(LayoutTimingListener.this.owner, activity, "fl.layout.time", "fl.layout.runtime.memory", "fl.layout.system.memory");
                StartupTimer timer = LayoutTimingListener.this.owner;
                // The report is sent here only when the timer asked to report after layout.
                if (timer.reportAfterLayout) {
                    timer.report();
                }
            }
        });
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        StartupTimer.recordTiming(this.owner, activity, "fl.resume.time", "fl.resume.runtime.memory", "fl.resume.system.memory");
    }
}
