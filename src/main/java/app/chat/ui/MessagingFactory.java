/*
 * Provider-backed factory that builds one of two messaging UI objects, chosen by kind. Every get
 * call reads each of the seven providers once and builds a new instance. The provider field names
 * do not match what they supply, so the casts below show what each one must return.
 */
package app.chat.ui;

public final class MessagingFactory implements gl.b_2 {
    public final xm.a_2 contextProvider;
    public final xm.a_2 cellProvider;
    public final xm.a_2 inputProvider;
    public final xm.a_2 eventProvider;
    public final xm.a_2 sessionProvider;
    public final xm.a_2 flagProvider;
    public final xm.a_2 typeProvider;
    /**
     * 0 selects the c_2 build; any other value selects the d_2 view model.
     */
    public final int kind;

    public MessagingFactory(xm.a_2 contextProvider, xm.a_2 cellProvider, xm.a_2 inputProvider, xm.a_2 eventProvider, xm.a_2 sessionProvider,
            xm.a_2 flagProvider, xm.a_2 typeProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.cellProvider = cellProvider;
        this.inputProvider = inputProvider;
        this.eventProvider = eventProvider;
        this.sessionProvider = sessionProvider;
        this.flagProvider = flagProvider;
        this.typeProvider = typeProvider;
    }

    @Override
    public final Object get() {
        // default is listed first but still covers every kind except 0. A provider that returns
        // the wrong type fails with ClassCastException.
        switch (this.kind) {
            default:
                androidx.appcompat.app.c_2 activity = (androidx.appcompat.app.c_2) contextProvider.get();
                zendesk.classic.messaging.i_2 config = (zendesk.classic.messaging.i_2) cellProvider.get();
                zendesk.belvedere.c_2 belvedere = (zendesk.belvedere.c_2) inputProvider.get();
                oo.d_2 cells = (oo.d_2) eventProvider.get();
                zendesk.classic.messaging.ui.b_2 repository = (zendesk.classic.messaging.ui.b_2) sessionProvider.get();
                Object listener = flagProvider.get();
                oo.d0 typingMonitor = (oo.d0) typeProvider.get();
                return new zendesk.classic.messaging.ui.d_2(activity, config, belvedere, cells, repository, (qo.m_2) listener, typingMonitor);
            case 0:
                CellSpacing cellSpacing = (CellSpacing) contextProvider.get();
                po.a_2 cellFactories = (po.a_2) cellProvider.get();
                oo.r eventSink = (oo.r) inputProvider.get();
                zendesk.classic.messaging.c_2 messagingView = (zendesk.classic.messaging.c_2) eventProvider.get();
                Object o = sessionProvider.get();
                Object o2 = flagProvider.get();
                // Unboxing throws NullPointerException if this provider returns null.
                boolean flag = (Boolean) typeProvider.get();
                return new zendesk.classic.messaging.ui.c_2(cellSpacing, cellFactories, eventSink, messagingView, (qo.c_2) o,
                        (qo.a_2) o2, flag);
        }
    }
}
