/*
 * Click listener that sends a b_2.d_2 event to the event sink. The event carries the handler given
 * to the constructor and the time of the click.
 */
package app.chat.ui;

import android.view.View;

import java.util.Date;

public final class EventClickListener implements View.OnClickListener {
    public final oo.r eventSink;
    public final zendesk.classic.messaging.c_2 manager;
    public final zendesk.classic.messaging.a_2.a_3 handler;

    public EventClickListener(final oo.r eventSink, final zendesk.classic.messaging.c_2 manager, final zendesk.classic.messaging.a_2.a_3 handler) {
        this.eventSink = eventSink;
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        final oo.r eventSink = this.eventSink;
        final zendesk.classic.messaging.a_2.a_3 handler = this.handler;
        final zendesk.classic.messaging.c_2 manager = this.manager;

        // Throws NullPointerException when manager.a is null, so the event is sent only when it is
        // present.
        manager.a.getClass();
        eventSink.f(new zendesk.classic.messaging.b_2.d_2(handler, new Date()));
    }
}
