/*
 * Called when part 2 ends: clears the listeners, reloads part 1 at progress 0, then runs the
 * button's clickAction.
 */
package views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velveria.carista.ui.CaristaConnectionButton;

/**
 * Ends part 2 of the connect button: the button clicks and part 1 is loaded again.
 */
public final class ClickAnimationListener extends AnimatorListenerAdapter {
    public final CaristaConnectionButton button;

    public ClickAnimationListener(CaristaConnectionButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.animationView.removeAllAnimatorListeners();
        button.animationView.setAnimation(button.animationPart1Res);
        button.animationView.setProgress(0f);
        // The click runs last, so the button is already back at part 1's first frame when
        // clickAction starts.
        button.clickAction.invoke();
    }
}
