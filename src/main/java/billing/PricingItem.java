package billing;

import com.velveria.carista.App;
import com.velveria.carista.R;

import app.util.AppUtils;

import app.vehicle.ResourceManager;

import di.Dependencies;


public final class PricingItem {

    public final SkuDescriptor sku;

    public final int periodUnit;

    public final String title;

    public final String price;

    public final String introPrice;

    public final long priceMicros;

    public final String currency;

    public final ResourceManager priceSource;

    /** The same as sku, under the name the payment sheet reads. */
    public final SkuDescriptor plan;

    /** The full price, as the store shows it (the same as price). */
    public final String originalPrice;

    /** The price of the introductory offer, or null when the item has none (the same as introPrice). */
    public final String discountedPrice;

    public interface PriceSource {
        ResourceManager getPriceFormatter();
    }

    /**
     * Periods are ISO 8601 durations: P1M maps to 2, P3M to 3, P1Y to 4. Any other period on a
     * non-lifetime SKU throws IllegalArgumentException, and a null one throws NullPointerException
     * from the switch.
     */
    public PricingItem(SkuDescriptor sku, String title, String period, String price, long priceMicros, String currency) {
        this.sku = sku;
        this.title = title;
        this.priceMicros = priceMicros;
        this.currency = currency;
        // lifetime items have no period; all others must carry a known one
        int periodValue = 1;
        if (sku.type != 1) {
            switch (period){
                case "P1M":
                    periodValue = 2;
                    break;
                case "P3M":
                    periodValue = 3;
                    break;
                case "P1Y":
                    periodValue = 4;
                    break;
                default:
                    throw new IllegalArgumentException(AppUtils.concat2("Invalid subscription period provided: ", period));
            }
        }
        this.periodUnit = periodValue;
        // Resolved at construction from the app dependency graph, so App.appContext must be set
        // before any item is built.
        priceSource = ((PriceSource) Dependencies.fromApplication(App.appContext, PriceSource.class)).getPriceFormatter();
        this.price = price;
        this.introPrice = null;
        this.plan = sku;
        this.originalPrice = price;
        this.discountedPrice = introPrice;
    }

    /**
     * The billing period as the payment sheet shows it: lifetime access, one month, or the month
     * count of a longer period.
     */
    public final String getSubscriptionPeriod() {
        if (this.sku.type == 1) {
            return App.appContext.getString(R.string.lifetime_access);
        }
        int months = navigation.ActivityLauncher.monthsOf(this.periodUnit);
        return months == 1
                ? App.appContext.getString(R.string.subscription_period_one_month)
                : App.appContext.getString(R.string.subscription_period_months, months);
    }

    /**
     * A custom title resource wins. Otherwise the promo text appears only when introPrice is
     * non-null, else an empty string.
     */
    public final String getPriceText() {
        if (this.sku.titleRes != R.string.empty) {
            return String.valueOf(App.appContext.getText(this.sku.titleRes));
        }

        return introPrice != null ?
                String.valueOf(App.appContext.getText(R.string.intro_price_promo))
                : "";
    }

    public final String getTitle() {
        if (this.sku.type == 1) {
            return App.appContext.getString(R.string.lifetime_access);
        }
        if (this.sku.type == 3) {
            // Any index other than 1 or 2 falls back to the yearly title.
            switch (this.periodUnit - 1) {
                case 1:
                    return App.appContext.getString(R.string.monthly_subscription);
                case 2:
                    return App.appContext.getString(R.string.quarterly_subscription);
                default:
                    return App.appContext.getString(R.string.yearly_subscription);
            }
        }
        // Types other than lifetime and subscription show the store-provided title.
        return this.title;
    }

    @Override
    public final String toString() {
        return "StoreItem{sku=" + this.sku + ", productTitle='" + this.title + "'" + ", subscriptionPeriod='" + new String[]{"LIFETIME", "MONTH", "QUARTER", "YEAR"}[this.periodUnit - 1] + "'" + ", price='" + this.price + "'" + '}';
    }
}
