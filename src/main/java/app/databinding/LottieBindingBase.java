/*
 * Holds the overlay's nine views as final fields, and the last state passed to setState in mState,
 * for a concrete binding to apply to the views. Passing 0 to ViewDataBinding reserves no
 * observable local fields.
 */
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
 * Base of the progress overlay (spinner_container): a Lottie animation, a progress bar with its
 * label and percentage, and a title and message, all driven by one ScreenState.
 */
public abstract class LottieBindingBase extends ViewDataBinding
{

    public final TextView progressLabel;
    public final AppCompatImageView progressBar;
    public final LottieAnimationView animationView;
    public final FrameLayout progressContainer;
    public final LinearLayout progressIndicationView;
    public final TextView percentText;
    public final LinearLayout textLayout;
    public final TextView messageText;
    public final TextView titleText;
    public ControllerViewModel.ScreenState mState;
    
    /**
     * Parameters follow the field declaration order, from progressLabel to titleText, so a caller
     * passes the mapped views in that order; each is stored as given.
     */
    public LottieBindingBase(final Object bindingComponent, final View view, final TextView progressLabel, final AppCompatImageView progressBar, final LottieAnimationView animationView, final FrameLayout progressContainer, final LinearLayout progressIndicationView, final TextView percentText, final LinearLayout textLayout, final TextView messageText, final TextView titleText) {
        super(bindingComponent, view, 0);
        this.progressLabel = progressLabel;
        this.progressBar = progressBar;
        this.animationView = animationView;
        this.progressContainer = progressContainer;
        this.progressIndicationView = progressIndicationView;
        this.percentText = percentText;
        this.textLayout = textLayout;
        this.messageText = messageText;
        this.titleText = titleText;
    }
    
    public abstract void setState(final ControllerViewModel.ScreenState state);
}
