/*
 * When the released animation ends, clears the listeners and returns the view to part 1, forward,
 * at progress 0.
 */
package views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velveria.carista.ui.CaristaConnectionButton;

/**
 * Ends the played-back press of the connect button: part 1 is loaded again, at its start.
 */
public final class ReleaseAnimationListener extends AnimatorListenerAdapter {
    public final CaristaConnectionButton button;

    public ReleaseAnimationListener(CaristaConnectionButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.animationView.removeAllAnimatorListeners();
        // ButtonStateDelegate acts on moves and releases only while the speed is positive, so the
        // speed is restored to 1 here.
        button.animationView.setSpeed(1f);
        button.animationView.setAnimation(button.animationPart1Res);
        button.animationView.setProgress(0f);
    }
}
