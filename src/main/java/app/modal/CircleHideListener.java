/*
 * Runs the chain step after the reverse fill animation, and acts only at its end. There it
 * detaches from its animator and hides the fill view. It then starts a 500 ms 0 to 1 animation
 * with update mode 4, whose end goes to CircleRippleListener.
 */
package app.modal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.velveria.carista.ui.CaristaCircleProgressView;

/**
 * Hides the fill view of a {@link CaristaCircleProgressView} when the animation ends and starts
 * the next animation step, followed by {@link CircleRippleListener}.
 */
public final class CircleHideListener extends AnimatorListenerAdapter {

    public final CaristaCircleProgressView view;
    public final ValueAnimator animator;

    public CircleHideListener(CaristaCircleProgressView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        animator.removeAllListeners();
        animator.removeAllUpdateListeners();

        // GONE also takes the fill out of layout; CircleFadeOutListener makes it VISIBLE again the
        // next time its animation starts.
        view.fillView.setVisibility(View.GONE);

        ValueAnimator nextAnimator = new ValueAnimator();
        nextAnimator.setFloatValues(0f, 1f);
        nextAnimator.setDuration(500L);
        nextAnimator.addUpdateListener(new CircleAnimationUpdateListener(view, 4));
        nextAnimator.addListener(new CircleRippleListener(view, nextAnimator));
        view.animators.add(nextAnimator);
        nextAnimator.start();
    }

}
