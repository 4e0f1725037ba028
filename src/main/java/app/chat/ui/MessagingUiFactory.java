/*
 * Factory that builds a new messaging ui b_2 from six typed providers on every get call.
 */
package app.chat.ui;

public final class MessagingUiFactory implements gl.b_2 {
    public final xm.a_2<oo.r> repoProvider;
    public final xm.a_2<zendesk.classic.messaging.c_2> viewProvider;
    public final xm.a_2<zendesk.belvedere.c_2> belvedereProvider;
    public final xm.a_2<no.a_2> settingsProvider;
    public final xm.a_2<oo.d_2> dataProvider;
    public final xm.a_2<oo.f_2> stateProvider;

    public MessagingUiFactory(xm.a_2<oo.r> repoProvider, xm.a_2<zendesk.classic.messaging.c_2> viewProvider, xm.a_2<zendesk.belvedere.c_2> belvedereProvider,
            xm.a_2<no.a_2> settingsProvider, xm.a_2<oo.d_2> dataProvider, xm.a_2<oo.f_2> stateProvider) {
        this.repoProvider = repoProvider;
        this.viewProvider = viewProvider;
        this.belvedereProvider = belvedereProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public final Object get() {
        // Each provider is read once per call and in this order; whether they return shared or new
        // objects depends on the providers.
        oo.r repo = repoProvider.get();
        zendesk.classic.messaging.c_2 view = viewProvider.get();
        zendesk.belvedere.c_2 belvedere = belvedereProvider.get();
        no.a_2 settings = settingsProvider.get();
        oo.d_2 data = dataProvider.get();
        oo.f_2 state = stateProvider.get();

        return new zendesk.classic.messaging.ui.b_2(repo, view, belvedere, settings, data, state);
    }
}
