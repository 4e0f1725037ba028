/*
 * Runs one step of a chained animation on a circle progress view. At the start of its animation it
 * turns the progress text white. At the end it detaches itself and launches the next step: a 500
 * ms 0 to 1 animation with update mode 2, whose end is handled by CircleFadeOutListener.
 */
package app.modal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;

import com.velveria.carista.ui.CaristaCircleProgressView;

/**
 * Turns the progress text of a {@link CaristaCircleProgressView} white when the animation starts.
 * When it ends, starts the next animation step, followed by {@link CircleFadeOutListener}.
 */
public final class CircleFadeInListener extends AnimatorListenerAdapter {

    public final CaristaCircleProgressView view;
    public final ValueAnimator animator;

    public CircleFadeInListener(CaristaCircleProgressView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.progressText.setTextColor(Color.WHITE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Clears the finished animator's listeners, this one included, so a restart of that
        // animator cannot run this chain step a second time.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();

        ValueAnimator nextAnimator = new ValueAnimator();
        nextAnimator.setFloatValues(0f, 1f);
        nextAnimator.setDuration(500L);
        nextAnimator.addUpdateListener(new CircleAnimationUpdateListener(view, 2));
        nextAnimator.addListener(new CircleFadeOutListener(view, nextAnimator));
        // Recording the new step in view.animators before it starts keeps it reachable through the
        // view along with the earlier steps.
        view.animators.add(nextAnimator);
        nextAnimator.start();
    }

}
