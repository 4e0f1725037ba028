/*
 * Shared singleton handler that accepts any event and ignores it after a null check.
 */
package app.events;

import app.dispatch.Event;
import app.dispatch.EventHandler;

public final class NoOpEventHandler implements EventHandler {

    public static final NoOpEventHandler INSTANCE = new NoOpEventHandler();

    @Override
    public final void handle(Event event) {
        // getClass() makes a null event throw NullPointerException.
        event.getClass();
        return;
    }
}
