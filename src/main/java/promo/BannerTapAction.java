/*
 * Runs when the banner button is tapped. It logs an "ad_taps" user event through the presenter's
 * repository, tagged with the banner title, the screen name for the stored location and the
 * adapter name. It then asks the presenter for the "bannerLink" action and runs it at once.
 */
package promo;

import android.content.Context;

import com.velveria.carista.AnalyticsParams;
import com.velveria.carista.ui.BannerView;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Pair;
import kotlin.Unit;

public final class BannerTapAction extends Lambda implements Function0 {
    public final String adapterName;
    public final BannerView bannerView;
    public final int location;
    public final BannerPresenter presenter;
    public final String title;

    public BannerTapAction(String str, int i, String str2, BannerPresenter bannerPresenter, BannerView bannerView) {
        super(0);
        this.title = str;
        this.location = i;
        this.adapterName = str2;
        this.presenter = bannerPresenter;
        this.bannerView = bannerView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AnalyticsParams analyticsParams = new AnalyticsParams();
        String str = this.title;
        Pair pair = new Pair<>("ad_title", str);
        analyticsParams.add(new AnalyticsParams.AnalyticsParam(pair));
        // The int location is stored as given and turned into a screen name only here, at tap
        // time.
        String startScreenName = AppUtils.startScreenName(this.location);
        Pair pair2 = new Pair<>("ad_location", startScreenName);
        analyticsParams.add(new AnalyticsParams.AnalyticsParam(pair2));
        String str2 = this.adapterName;
        Pair pair3 = new Pair<>("adapter_name", str2);
        analyticsParams.add(new AnalyticsParams.AnalyticsParam(pair3));
        // Logging comes first, so the tap is recorded even if resolving or running the link throws
        // afterwards.
        this.presenter.appRepository.logUserEvent("ad_taps", analyticsParams);
        BannerPresenter bannerPresenter = this.presenter;
        Context context = this.bannerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "bannerView.context");
        // The view's context is passed on so that a URL link can start an activity from it.
        bannerPresenter.createAction(context, "bannerLink").invoke();
        return Unit.INSTANCE;
    }
}
