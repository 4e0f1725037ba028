/*
 * Pairs the ResponseOptionListener that the binders notify after a pick with the author's
 * LayoutState; both are fixed at construction.
 */
package app.chat.ui;

import java.util.List;

/**
 * Controller for handling ResponseOptionsView user interaction
 */
public final class ResponseOptionsController {
    public final List<zendesk.classic.messaging.g.g_2> options = null;
    public final ResponseOptionListener listener;
    public final LayoutState author;

    public ResponseOptionsController(ActionListener actionSubscriber, LayoutState author) {
        this.listener = actionSubscriber;
        this.author = author;
    }
}
