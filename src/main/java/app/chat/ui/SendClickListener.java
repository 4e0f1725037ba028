package app.chat.ui;

import android.view.View;

import java.util.Date;

import conversation.EventListener;

/**
 * Sends out a send button click event to the rest of the application
 */
public final class SendClickListener implements View.OnClickListener {
    public final EventListener sink;
    public final zendesk.classic.messaging.c_2 client;

    public SendClickListener(zendesk.classic.messaging.i_2 sink, zendesk.classic.messaging.c_2 client) {
        this.sink = sink;
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        // Each click emits a new event stamped with the current Date, so repeated clicks send
        // repeated events.
        sink.onEvent(new zendesk.classic.messaging.b_2.j_2(new Date()));
    }
}
