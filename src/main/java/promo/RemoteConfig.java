/*
 * Remote configuration as seen by the banner code: fetching, boolean and localized string lookups,
 * and a link lookup that yields either a URL or a trigger name.
 */
package promo;

public interface RemoteConfig {
    void fetchAndActivate();

    boolean getBoolean(String str);

    String getLocalizedString(String str);

    public static abstract class Link {

        public static final class TriggerLink extends Link {
            public final String trigger;

            public TriggerLink(String str) {
                this.trigger = str;
            }
        }

        public static final class UrlLink extends Link {
            public final String url;

            public UrlLink(String str) {
                this.url = str;
            }
        }
    }

    Link getLink(String str);

    BannerPresenter getPresenter();
}
