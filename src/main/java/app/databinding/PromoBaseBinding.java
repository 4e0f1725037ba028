package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ui.PromoTextView;

/**
 * Holds typed references to the promo screen's views. This layout has no view model variable.
 */
public abstract class PromoBaseBinding extends ViewDataBinding {

    /**
     * @param _bindingComponent The binding component to use.
     * @param _root The root view of the layout.
     * @param buyButton The view with ID btn_buy.
     * @param supportedCarsButton The view with ID btn_supported_cars.
     * @param closeIcon The view with ID iv_close.
     * @param rulesLayout The view with ID linear_layout_rules.
     * @param promoText The view with ID promo_text.
     * @param periodText The view with ID tv_period.
     * @param priceText The view with ID tv_price.
     */
    public PromoBaseBinding(Object _bindingComponent, View _root,
            MaterialButton buyButton, Button supportedCarsButton, AppCompatImageView closeIcon,
            LinearLayout rulesLayout, PromoTextView promoText, TextView oldPriceText,
            TextView periodText, TextView priceText) {
        // Zero observed fields: nothing in this layout is watched for changes, so no field slots
        // are needed.
        super(_bindingComponent, _root, 0);
        this.buyButton = buyButton;
        this.supportedCarsButton = supportedCarsButton;
        this.closeIcon = closeIcon;
        this.rulesLayout = rulesLayout;
        this.promoText = promoText;
        this.oldPriceText = oldPriceText;
        this.periodText = periodText;
        this.priceText = priceText;
    }
    public static final int NO_FLAGS = 0;
    public final MaterialButton buyButton;
    public final Button supportedCarsButton;
    public final AppCompatImageView closeIcon;
    public final LinearLayout rulesLayout;
    public final PromoTextView promoText;
    public final TextView oldPriceText;
    public final TextView periodText;
    public final TextView priceText;

    /**
     * Hook for subclasses to re-apply their bindings. PromoBinding leaves it empty.
     */
    public abstract void refreshBindings();

}
