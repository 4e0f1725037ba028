/*
 * Maps ActionEvent kinds to hub requests. Kind 3 sends a session request (code 0), kinds 2 and 1
 * send a flush request (code 9) with flag true or false, and other kinds are ignored.
 */
package analytics.core;

public final class EventRouter implements Listener<ActionEvent> {

    @Override
    public final void accept(ActionEvent event) {
        switch(event.kind) {
            case 3:
                CoreHub.getInstance().dispatchEvent(new RequestEvent(new SessionParams(), 0));
                return;
            case 2:
                CoreHub.getInstance().dispatchEvent(new RequestEvent(new FlushParams(0, true), 9));
                return;
            case 1:
                CoreHub.getInstance().dispatchEvent(new RequestEvent(new FlushParams(0, false), 9));
                break;
            default:
                break;
        }
    }
}
