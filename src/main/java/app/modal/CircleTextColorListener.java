package app.modal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.velveria.carista.ui.CaristaCircleProgressView;

/**
 * Colors the progress text of a {@link CaristaCircleProgressView} with its accent color when the
 * animation starts and clears the text background when it ends.
 */
public final class CircleTextColorListener extends AnimatorListenerAdapter {

    public final CaristaCircleProgressView view;
    public final ValueAnimator animator;

    public CircleTextColorListener(CaristaCircleProgressView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // This listener is attached to the ripple animator, so the text switches to the accent
        // color as the ripple begins.
        view.progressText.setTextColor(view.accentColor);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
        // This is the last step: clearing the background ends the chain, and no further animator
        // is started.
        view.progressText.setBackground(null);
    }

}
