/*
 * Forwards a qo.j0_2 callback to the event sink as a b_2.k_2 event stamped with the current time.
 * The option given to the constructor is not stored.
 */
package app.chat.ui;

import java.util.Date;

public final class ActionListener implements qo.j0_2 {
    public final oo.r eventSink;
    public final zendesk.classic.messaging.c_2 manager;

    public ActionListener(final oo.r eventSink, final zendesk.classic.messaging.c_2 manager, final zendesk.classic.messaging.g.h_2 option) {
        this.eventSink = eventSink;
        this.manager = manager;
    }

    @Override
    public final void a(zendesk.classic.messaging.g.g_2 option) {
        final oo.r eventSink = this.eventSink;
        final zendesk.classic.messaging.c_2 manager = this.manager;

        // Throws NullPointerException when manager.a is null, so no event is sent in that case.
        manager.a.getClass();
        eventSink.f(new zendesk.classic.messaging.b_2.k_2(new Date()));
    }
}
