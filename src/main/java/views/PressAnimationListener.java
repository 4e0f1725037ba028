/*
 * When part 1 ends, loads part 2, plays it forward, and hands its end to clickAnimationListener.
 */
package views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velveria.carista.ui.CaristaConnectionButton;

/**
 * Ends the press-and-hold part of the connect button: the hold is complete, so part 2 plays and
 * its end clicks the button.
 */
public final class PressAnimationListener extends AnimatorListenerAdapter {
    public final CaristaConnectionButton button;

    public PressAnimationListener(CaristaConnectionButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing every listener, this one included, first means only the click listener hears
        // part 2 end.
        button.animationView.removeAllAnimatorListeners();
        button.animationView.setAnimation(button.animationPart2Res);
        // Speed is set to 1 so part 2 plays forward at normal speed.
        button.animationView.setSpeed(1f);
        button.animationView.addAnimatorListener(button.clickAnimationListener);
        button.animationView.playAnimation();
    }
}
