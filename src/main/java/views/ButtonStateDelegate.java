/*
 * An ObservableProperty whose afterChange runs after each new ButtonState is stored and drives the
 * button's Lottie view. Idle starts part 1 forward with the press listener. Moving outside, or
 * releasing while the animation still plays forward, swaps in the release listener and calls the
 * button's resetAnimation. The animation listeners take over whenever an animation ends.
 */
package views;

import com.velveria.carista.ui.CaristaConnectionButton;
import com.velveria.carista.ui.CaristaConnectionButton.ButtonState;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * The currentState property of {@link CaristaConnectionButton}: each new touch state drives the
 * button's animation. A press plays part 1 (press and hold); moving out of the button or letting
 * go before part 1 ends plays it back; letting go after it ends plays part 2, whose end clicks.
 */
public final class ButtonStateDelegate extends ObservableProperty<Object> {
    public final CaristaConnectionButton button;

    public ButtonStateDelegate(Object initialValue, CaristaConnectionButton button) {
        super(initialValue);
        this.button = button;
    }

    @Override
    protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        ButtonState state = (ButtonState) newValue;
        com.airbnb.lottie.LottieAnimationView animation = button.animationView;
        if (state instanceof ButtonState.Idle) {
            // Listeners are always cleared before one is added, so exactly one listener reacts
            // when the animation ends.
            animation.removeAllAnimatorListeners();
            animation.setAnimation(button.animationPart1Res);
            animation.setSpeed(1f);
            animation.addAnimatorListener(button.pressAnimationListener);
            animation.playAnimation();
        } else if (state instanceof ButtonState.Moved) {
            // Only a move outside while the speed is positive acts; moves inside are ignored.
            if (!((ButtonState.Moved) state).isInside && animation.getSpeed() > 0) {
                animation.removeAllAnimatorListeners();
                animation.addAnimatorListener(button.releaseAnimationListener);
                button.resetAnimation();
            }
        } else if (state instanceof ButtonState.Released) {
            // A release after the animation has stopped leaves everything alone, so the listener
            // already set decides what follows.
            if (animation.getSpeed() > 0 && animation.isAnimating()) {
                animation.removeAllAnimatorListeners();
                animation.addAnimatorListener(button.releaseAnimationListener);
                button.resetAnimation();
            }
        }
    }
}
