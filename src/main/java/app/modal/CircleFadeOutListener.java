/*
 * Runs the chain step after the fade-in. When its animation starts it resets the fill view to full
 * scale and makes it visible. When it ends it removes its animator's listeners and starts a
 * reverse 1 to 0 animation lasting 500 ms. That animation waits 400 ms first, uses update mode 3,
 * and hands its end to CircleHideListener.
 */
package app.modal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.velveria.carista.ui.CaristaCircleProgressView;

/**
 * Shows the fill view of a {@link CaristaCircleProgressView} at full scale when the animation
 * starts. When it ends, starts a delayed reverse animation, followed by {@link CircleHideListener}.
 */
public final class CircleFadeOutListener extends AnimatorListenerAdapter {

    public final CaristaCircleProgressView view;
    public final ValueAnimator animator;

    public CircleFadeOutListener(CaristaCircleProgressView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        View fillView = view.fillView;

        // Scale is reset before the fill is shown, so it appears at full size whatever scale it
        // was left at.
        fillView.setScaleX(1f);
        fillView.setScaleY(1f);

        view.fillView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        animator.removeAllListeners();
        animator.removeAllUpdateListeners();

        ValueAnimator nextAnimator = new ValueAnimator();
        // With the delay, the fill stays fully shown for 400 ms before the reverse runs, so this
        // step takes 900 ms in total.
        nextAnimator.setStartDelay(400L);
        nextAnimator.setFloatValues(1f, 0f);
        nextAnimator.setDuration(500L);
        nextAnimator.addUpdateListener(new CircleAnimationUpdateListener(view, 3));
        nextAnimator.addListener(new CircleHideListener(view, nextAnimator));
        view.animators.add(nextAnimator);
        nextAnimator.start();
    }

}
