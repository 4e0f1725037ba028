package events;

/** A source of app events (such as the signed-in user's profile being loaded). */
public interface EventSource {

    /** Receives each event the source emits. */
    interface Listener {
        void handleEvent(Object event);
    }
}
