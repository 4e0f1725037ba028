/*
 * Animator update listener that writes the animated int into a view's top padding. The other three
 * sides keep their values from construction.
 */
package app.chat.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class PaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;
    public final View view;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingBottom;

    public PaddingUpdateListener(final View view, final ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
        // The left, right and bottom padding are captured once, so changes made to them while the
        // animation runs are overwritten on each frame.
        this.paddingLeft = view.getPaddingLeft();
        this.paddingRight = view.getPaddingRight();
        this.paddingBottom = view.getPaddingBottom();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        final View view = this.view;
        // Reads the value from the animator stored at construction, not the callback argument.
        // ConnectionBanner passes the same animator for both, so they match.
        view.setPadding(this.paddingLeft, ((Integer) this.animator.getAnimatedValue()).intValue(), this.paddingRight, this.paddingBottom);
    }
}
