/*
 * Abstract binding for a pricing layout. PricingBindingImpl fills these views, links an included
 * spinner binding, and enables the price area only while the view model's screen state is not
 * waiting.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.PricingViewModel;

public abstract class PricingBinding extends ViewDataBinding {

    public final MaterialButton cancel;

    public final AppCompatTextView discountTag;

    public final LinearLayout priceContainer;

    public static final int LAYOUT_ID;

    static {
        LAYOUT_ID = 0;
    }

    public PricingViewModel viewModel;

    public PricingBinding(Object obj, View view, MaterialButton materialButton, AppCompatTextView appCompatTextView, LinearLayout linearLayout) {
        // One observable slot: PricingBindingImpl registers the view model's uiStateLive at index
        // 0.
        super(obj, view, 1);
        this.cancel = materialButton;
        this.discountTag = appCompatTextView;
        this.priceContainer = linearLayout;
    }

    public abstract void setViewModel(PricingViewModel pricingViewModel);
}
