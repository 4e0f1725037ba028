/*
 * Immutable holder of an event's name, enabled flag, priority and payload.
 */
package analytics.core;

public final class EventParams {
    public final String name;
    public final boolean enabled;
    public final int priority;
    public final EventPayload payload;

    public EventParams(String name, boolean enabled, int priority, EventPayload payload) {
        this.name = name;
        this.enabled = enabled;
        this.priority = priority;
        this.payload = payload;
    }
}
