/*
 * Declares the binding type for a pricing card, with final references to its five text views and
 * mutable item and view model fields that concrete subclasses set through setItem and
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.PricingViewModel;
import com.velveria.carista.ui.PromoTextView;
import billing.PricingItem;

public abstract class PricingBinding2 extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public PricingItem item;
    public final TextView periodText;

    public final TextView priceText;

    public final PromoTextView promoText;

    public final TextView titleText;

    public final TextView detailText;
    public PricingViewModel viewModel;

    public PricingBinding2(Object obj, View view, TextView textView, PromoTextView promoTextView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        // Arguments map by position as title, promo, price, period, then detail, which differs
        // from declaration order.
        this.titleText = textView;
        this.promoText = promoTextView;
        this.priceText = textView2;
        this.periodText = textView3;
        this.detailText = textView4;
    }

    public abstract void setItem(PricingItem pricingItem);

    public abstract void setViewModel(PricingViewModel pricingViewModel);
}
