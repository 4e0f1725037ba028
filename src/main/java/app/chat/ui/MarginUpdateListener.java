/*
 * Animator update listener that writes each animated int into a view's top margin.
 * ConnectionBanner uses it to slide the banner.
 */
package app.chat.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class MarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.MarginLayoutParams params;
    public final View view;

    public MarginUpdateListener(final ViewGroup.MarginLayoutParams params, final View view) {
        this.params = params;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Changes the shared params object in place; without requestLayout the view would not be
        // laid out again.
        this.params.topMargin = ((Integer) animator.getAnimatedValue()).intValue();
        this.view.requestLayout();
    }
}
