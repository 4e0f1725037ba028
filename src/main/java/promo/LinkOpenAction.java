/*
 * Opens a URL link: it starts the web-view intent that the presenter's IntentCreator builds for
 * the link's URL, using the context it was created with.
 */
package promo;

import android.content.Context;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LinkOpenAction extends Lambda implements Function0 {
    public final Context context;
    public final RemoteConfig.Link link;
    public final BannerPresenter presenter;

    public LinkOpenAction(Context context, BannerPresenter bannerPresenter, RemoteConfig.Link link) {
        super(0);
        this.context = context;
        this.presenter = bannerPresenter;
        this.link = link;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cast assumes a UrlLink; createAction builds this action only for that subtype, and
        // any other Link would throw ClassCastException.
        this.context.startActivity(this.presenter.intentCreator.webViewIntent(((RemoteConfig.Link.UrlLink) this.link).url));
        return Unit.INSTANCE;
    }
}
