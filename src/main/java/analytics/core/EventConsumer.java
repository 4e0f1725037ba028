/*
 * Single-method callback type that takes a SessionEvent through accept.
 */
package analytics.core;

public interface EventConsumer {
    void accept(SessionEvent event);
}
