/*
 * Fills a promo banner view from remote-config strings and turns a configured link into an action
 * to run on tap. remoteConfig is a public field set after construction, and bind and createAction
 * throw while it is null, so it must be assigned first. bind reads four localized keys, sets the
 * texts and installs a BannerTapAction on the button. When tapped, that action calls createAction
 * with the "bannerLink" key, which yields a LinkOpenAction for URL links or a TriggerAction for
 * trigger links.
 */
package promo;

import android.content.Context;
import android.view.View;

import com.velveria.carista.ui.BannerView;

import kotlin.NoWhenBranchMatchedException;
import app.util.AppUtils;
import app.modal.ClickListenerAdapter;
import app.vehicle.AppRepository;
import app.vehicle.IntentCreator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class BannerPresenter {
    /**
     * The constructor does not set this field; it is assigned from outside and read on each bind
     * and createAction call.
     */
    public RemoteConfig remoteConfig;
    public final IntentCreator intentCreator;
    public final AppRepository appRepository;

    public BannerPresenter(IntentCreator intentCreator, AppRepository appRepository) {
        Intrinsics.checkNotNullParameter(intentCreator, "intentCreator");
        Intrinsics.checkNotNullParameter(appRepository, "appRepository");
        this.intentCreator = intentCreator;
        this.appRepository = appRepository;
    }

    public final void bind(BannerView bannerView, int i, String str) {
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
        AppUtils.checkNotNullWithMessage(i, "fromLocation");
        Intrinsics.checkNotNullParameter(str, "adapter");
        RemoteConfig remoteConfig = this.remoteConfig;
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        // The field is re-read and null-checked before each of the four lookups. With
        // RemoteConfigSource, an unset key yields an empty string.
        String localizedString = remoteConfig.getLocalizedString("bannerTitle");
        RemoteConfig remoteConfig2 = this.remoteConfig;
        if (remoteConfig2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        String localizedString2 = remoteConfig2.getLocalizedString("bannerPromoText");
        RemoteConfig remoteConfig3 = this.remoteConfig;
        if (remoteConfig3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        String localizedString3 = remoteConfig3.getLocalizedString("bannerBody");
        RemoteConfig remoteConfig4 = this.remoteConfig;
        if (remoteConfig4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        String localizedString4 = remoteConfig4.getLocalizedString("bannerButton");
        // Guards the config strings before they reach the views.
        Intrinsics.checkNotNullParameter(localizedString2, "promo");
        Intrinsics.checkNotNullParameter(localizedString, "title");
        Intrinsics.checkNotNullParameter(localizedString3, "description");
        Intrinsics.checkNotNullParameter(localizedString4, "actionText");
        // The action captures the title, location and adapter name so that a later tap can be
        // logged with them.
        BannerTapAction bannerTapAction = new BannerTapAction(localizedString, i, str, this, bannerView);
        bannerView.actionButton.setOnClickListener(new ClickListenerAdapter(bannerTapAction, 0));
        // The promo line is only shown when there is promo text
        bannerView.promoContainer.setVisibility(localizedString2.length() > 0 ? View.VISIBLE : View.GONE);
        bannerView.promoView.setText(localizedString2);
        bannerView.titleView.setText(localizedString);
        bannerView.descriptionView.setText(localizedString3);
        bannerView.actionButton.setText(localizedString4);
    }

    public final Function0 createAction(Context context, String str) {
        Function0<Unit> function0;
        Intrinsics.checkNotNullParameter(context, "context");
        RemoteConfig remoteConfig = this.remoteConfig;
        if (remoteConfig != null) {
            // The link is looked up again on every call, so it reflects the config values active
            // at that moment. RemoteConfigSource throws for a value with an unknown prefix.
            RemoteConfig.Link link = remoteConfig.getLink(str);
            if (link instanceof RemoteConfig.Link.UrlLink) {
                function0 = new LinkOpenAction(context, this, link);
            } else if (link instanceof RemoteConfig.Link.TriggerLink) {
                function0 = new TriggerAction(link);
            } else {
                // Any Link subtype other than these two ends up here.
                throw new NoWhenBranchMatchedException();
            }
            return function0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
        throw null;
    }
}
