package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velveria.carista.ControllerViewModel;

/**
 * Base for a screen with a Lottie animation, icon and text views, all driven by one ScreenState.
 */
public abstract class LottieBindingBase extends ViewDataBinding
{

    public final LottieAnimationView animationView;
    public final FrameLayout container;
    public final AppCompatImageView iconView;
    public ControllerViewModel.ScreenState state;
    public final TextView subtitleText;
    public final TextView titleText;
    public final LinearLayout textContainer;
    public final TextView firstText;
    public final TextView secondText;
    
    public LottieBindingBase(final Object bindingComponent, final View view, final TextView titleText, final AppCompatImageView iconView, final LottieAnimationView animationView, final FrameLayout container, final TextView subtitleText, final LinearLayout textContainer, final TextView firstText, final TextView secondText) {
        // Zero observed local fields: the state is a plain value and is not observed as LiveData.
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.iconView = iconView;
        this.animationView = animationView;
        this.container = container;
        this.subtitleText = subtitleText;
        this.textContainer = textContainer;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    
    public abstract void setState(final ControllerViewModel.ScreenState state);
}
