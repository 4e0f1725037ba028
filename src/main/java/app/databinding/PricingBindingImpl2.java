/*
 * Renders one pricing plan into a card and forwards taps on its buy button to the view model.
 * setItem and setViewModel store their value, set a dirty bit and request a rebind;
 * executeBindings then derives the texts, promo visibility and card background from the item. The
 * buy button's ClickListener calls back into onClick, which hands the current item to selectPlan.
 * A change to the view model alone triggers a rebind but redraws nothing, because no view reads
 * it.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.vehicle.ViewBindingAdapters;
import navigation.ActivityLauncher;
import callback.ClickListener;
import com.google.android.material.button.MaterialButton;
import com.velveria.carista.App;
import com.velveria.carista.PricingViewModel;
import com.velveria.carista.R;
import com.velveria.carista.ui.PromoTextView;
import billing.PricingItem;

public final class PricingBindingImpl2 extends PricingBinding2 implements ClickListener.ClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClickListener buyClickListener;
    public long mDirtyFlags = -1;
    public final MaterialButton buyButton;
    public final TextView promoLabelText;

    public final ConstraintLayout rootLayout;

    static {
        // The price container is collected into slot 9 by its id, but the binding keeps no
        // reference to it.
        sViewsWithIds.put(R.id.price_container, 9);
    }

    public PricingBindingImpl2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, bindings(dataBindingComponent, view));
    }

    private PricingBindingImpl2(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slots map as 0 outer LinearLayout, 1 card ConstraintLayout, 2 promo text, 3 period, 4
        // price, 5 detail, 6 title, 7 buy button and 8 promo label.
        super(dataBindingComponent, view, (TextView) views[6], (PromoTextView) views[2], (TextView) views[4], (TextView) views[3], (TextView) views[5]);
        ((LinearLayout) views[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) views[1];
        this.rootLayout.setTag(null);
        this.buyButton = (MaterialButton) views[7];
        this.buyButton.setTag(null);
        this.promoLabelText = (TextView) views[8];
        this.promoLabelText.setTag(null);
        this.titleText.setTag(null);
        this.promoText.setTag(null);
        this.priceText.setTag(null);
        this.periodText.setTag(null);
        this.detailText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.buyClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    private static Object[] bindings(DataBindingComponent dataBindingComponent, View view) {
        return ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, sViewsWithIds);
    }

    // Dirty bit 0 tracks the item, bit 1 the view model, bit 2 the initial bind.
    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PricingItem pricingItem = this.item;
        String monthlyPriceText = null;
        Drawable drawable = null;
        boolean z = false;
        // Bit 0 (item) or bit 2 (initial bind) triggers a full recompute of the item's texts; the
        // same mask 5 guards the view writes below.
        long itemDirty = j & 5;
        String periodString;
        String detailString;
        String promoBadgeText;
        String fullPrice;
        boolean hasPromoDetail;
        if (itemDirty != 0) {
            if (pricingItem != null) {
                // A plan counts as promotional if its SKU title resource is anything other than
                // R.string.empty or it has a discounted price; this flag drives the promo label,
                // the promo text and the background.
                boolean isPromo = pricingItem.sku.titleRes != R.string.empty || pricingItem.discountedPrice != null;
                periodString = pricingItem.getSubscriptionPeriod();
                int months = pricingItem.periodUnit;
                if (months == 1) {
                    monthlyPriceText = "";
                } else {
                    // priceMicros is in millionths, so 59990000 becomes 59.99; if monthsOf
                    // returned 6, the per-month price would be 9.998..., formatted as 10.00 after
                    // the currency value and using the device locale's decimal separator.
                    double monthlyPrice = pricingItem.priceMicros / 1000000.0d / ActivityLauncher.monthsOf(months);
                    String format = String.format(App.instance.getResources().getConfiguration().locale, "%s %.2f", pricingItem.currency,
                            Double.valueOf(monthlyPrice));
                    int billedMonths = pricingItem.periodUnit;
                    // A periodUnit of 2 uses the single-month billing string; any other unit
                    // except 1 also passes the monthsOf count into the multiple-months string.
                    monthlyPriceText = billedMonths == 2
                            ? App.instance.getString(R.string.price_per_month_billed_single_month, format)
                            : App.instance.getString(R.string.price_per_month_billed_multiple_months, format,
                            Integer.valueOf(ActivityLauncher.monthsOf(billedMonths)));
                }
                // The detail line shows the discounted price when there is one and otherwise falls
                // back to the original price.
                detailString = pricingItem.discountedPrice;
                if (detailString == null) {
                    detailString = pricingItem.originalPrice;
                }
                promoBadgeText = pricingItem.getPriceText();
                fullPrice = pricingItem.originalPrice;
                // The original price line is visible only when a discount exists, so it is hidden
                // for undiscounted plans.
                if (pricingItem.discountedPrice != null) {
                    z = true;
                }
                hasPromoDetail = z;
                // z is reused here: from this line it holds the promo flag, while hasPromoDetail
                // keeps the discount test.
                z = isPromo;
            } else {
                // With a null item every text is null, the promo views are hidden and the plain
                // background is chosen.
                detailString = null;
                promoBadgeText = null;
                fullPrice = null;
                periodString = null;
                hasPromoDetail = false;
            }
            if (itemDirty != 0) {
                j |= z ? 16 : 8;
            }
            // The background is reloaded from resources on every item change, using the promo
            // drawable when z is set.
            drawable = AppCompatResources.getDrawable(this.rootLayout.getContext(),
                    z ? R.drawable.pricing_card_item_promo_background : R.drawable.pricing_card_item_background);
        } else {
            monthlyPriceText = null;
            detailString = null;
            promoBadgeText = null;
            fullPrice = null;
            periodString = null;
            hasPromoDetail = false;
        }
        if ((5 & j) != 0) {
            this.rootLayout.setBackground(drawable);
            ViewBindingAdapters.setVisible(this.promoLabelText, z);
            ViewBindingAdapters.setText(this.titleText, monthlyPriceText);
            ViewBindingAdapters.setText(this.promoText, promoBadgeText);
            ViewBindingAdapters.setVisible(this.promoText, z);
            ViewBindingAdapters.setText(this.priceText, fullPrice);
            ViewBindingAdapters.setVisible(this.priceText, hasPromoDetail);
            ViewBindingAdapters.setText(this.periodText, periodString);
            ViewBindingAdapters.setText(this.detailText, detailString);
        }
        // Bit 2 marks the initial bind, so the click listener and the price text's paint flag are
        // applied once rather than on each item change.
        if ((j & 4) != 0) {
            this.buyButton.setOnClickListener(this.buyClickListener);
            TextView textView2 = this.priceText;
            // Strike through the full price
            textView2.setPaintFlags(textView2.getPaintFlags() | 16);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onClick(int i) {
        // The tapped plan opens its payment sheet; a click is ignored while no view model is set.
        PricingItem pricingItem = this.item;
        PricingViewModel pricingViewModel = this.viewModel;
        if ((pricingViewModel != null ? 1 : 0) != 0) {
            Context context = getRoot().getContext();
            // The item passed is whatever setItem stored last, which may be null.
            pricingViewModel.selectPlan(pricingItem);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setItem(PricingItem pricingItem) {
        this.item = pricingItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies with id 8, the same id that setVariable routes to setItem.
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setViewModel(PricingViewModel pricingViewModel) {
        this.viewModel = pricingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 8 and 17 select the item and the view model; each cast throws ClassCastException if
        // a value of another type is passed.
        if (8 == variableId) {
            setItem((PricingItem) variable);
            return true;
        }
        if (17 == variableId) {
            setViewModel((PricingViewModel) variable);
            return true;
        }
        return false;
    }
}
