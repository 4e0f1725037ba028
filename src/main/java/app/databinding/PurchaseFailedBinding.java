/*
 * Abstract binding base for a purchase failure screen. It exposes the animation, icon, title
 * views, message and action button, and holds the view model that a concrete subclass binds to
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.velveria.carista.PurchaseFailedViewModel;
import com.velveria.carista.ui.CaristaTitleView;

public abstract class PurchaseFailedBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LottieAnimationView animation;
    public final MaterialButton button;
    public final AppCompatImageView icon;
    public final TextView message;
    public final CaristaTitleView title;
    public final TextView titleText;
    public PurchaseFailedViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public PurchaseFailedBinding(Object bindingComponent, View root
        , LottieAnimationView animation, MaterialButton button, AppCompatImageView icon, TextView message, CaristaTitleView title, TextView titleText) {
        // Passes 1 as the number of observable fields a subclass may register for change tracking.
        super(bindingComponent, root, 1);
        this.animation = animation;
        this.button = button;
        this.icon = icon;
        this.message = message;
        this.title = title;
        this.titleText = titleText;
    }
    public abstract void setViewModel(PurchaseFailedViewModel viewModel);

}
