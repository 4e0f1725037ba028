/*
 * Describes a store product by id, a type code and a title string resource; PricingItem reads type
 * 1 as lifetime and type 3 as subscription.
 */
package billing;

import com.velveria.carista.R;

public final class SkuDescriptor {

    public final String id;

    public final int type;

    public final int titleRes;

    public SkuDescriptor(int type, String id, int titleRes) {
        this.id = id;
        this.type = type;
        this.titleRes = titleRes;
    }

    public static SkuDescriptor lifetime(String str) {
        // Lifetime products get R.string.empty, which PricingItem.getPriceText treats as having no
        // title of its own.
        return new SkuDescriptor(1, str, R.string.empty);
    }

    public static SkuDescriptor subscription(int titleRes, String str) {
        return new SkuDescriptor(3, str, titleRes);
    }

    @Override
    public final String toString() {
        return this.id;
    }
}
