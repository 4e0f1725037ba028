/*
 * Mutable record of one timed event. The name, category, parameter map and start stamp are fixed
 * at construction, while the ended flag and the elapsed and paused counters start at false and
 * zero.
 */
package analytics.core;

import java.util.HashMap;

public final class TimedEvent {
    // Event Name
    public final String name;
    // Event Params
    public final HashMap params;
    public final String category;
    // Time the event started
    public final long startNanos;
    public boolean ended;
    public long elapsedNanos;
    public long pausedNanos;

    public TimedEvent(String eventName, String category) {
        this.name = eventName;
        this.category = category;
        startNanos = System.nanoTime();
        params = new HashMap<String, String>();
        ended = false;
        elapsedNanos = 0;
        pausedNanos = 0;
    }
}
