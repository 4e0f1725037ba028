/*
 * Declares the abstract binding for a service reset view. It holds a reset button, a warning icon,
 * a circular progress view and six text views: title, due text with two indicators, remaining text
 * and service counter. There are no variables or view model, so callers fill the views directly
 * through these final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ui.CaristaCircleProgressView;

public abstract class ServiceResetBinding extends ViewDataBinding {

    public ServiceResetBinding(Object _bindingComponent, View _root, MaterialButton resetButton, AppCompatImageView warningIcon, CaristaCircleProgressView progressView, TextView dueText, TextView dueFirstIndicator, TextView dueSecondIndicator, TextView remainingText, TextView serviceCounterText, TextView titleText) {
        // Zero local field slots, because the layout has nothing observable to register.
        super(_bindingComponent, _root, 0);
        this.resetButton = resetButton;
        this.warningIcon = warningIcon;
        this.progressView = progressView;
        this.dueText = dueText;
        this.dueFirstIndicator = dueFirstIndicator;
        this.dueSecondIndicator = dueSecondIndicator;
        this.remainingText = remainingText;
        this.serviceCounterText = serviceCounterText;
        this.titleText = titleText;
    }
    @NonNull
    public final MaterialButton resetButton;
    @NonNull
    public final AppCompatImageView warningIcon;
    @NonNull
    public final CaristaCircleProgressView progressView;
    @NonNull
    public final TextView dueText;
    @NonNull
    public final TextView dueFirstIndicator;
    @NonNull
    public final TextView dueSecondIndicator;
    @NonNull
    public final TextView remainingText;
    @NonNull
    public final TextView serviceCounterText;
    @NonNull
    public final TextView titleText;
    public static final int layoutId = 0;
}
