/*
 * Sets up and starts a ripple animation for the circle view's indicator when its own animator
 * ends. It builds three things: an anti-aliased fill paint in the accent color, an ARGB_8888
 * bitmap the size of the indicator with a canvas over it, and an int animator running from 255 to
 * 0. These, together with center and size values, go to CircleRippleUpdateListener, and
 * CircleTextColorListener handles the ripple animator's start and end.
 */
package app.modal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velveria.carista.ui.CaristaCircleProgressView;

/**
 * When the animation ends, starts a ripple animation of a {@link CaristaCircleProgressView}
 * that is drawn onto an offscreen bitmap, followed by {@link CircleTextColorListener}.
 */
public final class CircleRippleListener extends AnimatorListenerAdapter {

    public final CaristaCircleProgressView view;
    public final ValueAnimator animator;

    public CircleRippleListener(CaristaCircleProgressView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();

        // Half the indicator size, passed on to the update listener; for example a size of 48
        // gives 24, and 49 also gives 24 because integer division drops the remainder.
        int iconActualWidth = view.indicator.getIndicatorSize() / 2;
        // Center of the indicator in its own coordinates; a 100 by 60 indicator gives (50, 30).
        int iconActualWidthFromCenter = view.indicator.getWidth() / 2;
        int iconActualHeightFromCenter = view.indicator.getHeight() / 2;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(view.accentColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        ValueAnimator rippleAnimator = new ValueAnimator();
        // No duration is set on this animator, so ValueAnimator's default duration applies.
        rippleAnimator.setIntValues(255, 0);

        // Bitmap.createBitmap throws if the indicator's width or height is 0, so this step must
        // only run after the indicator has been laid out.
        Bitmap rippleAnimationBitmap = Bitmap.createBitmap(
                view.indicator.getWidth(),
                view.indicator.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas rippleAnimationCanvas = new Canvas(rippleAnimationBitmap);

        rippleAnimator.addUpdateListener(
                new CircleRippleUpdateListener(
                        view,
                        paint,
                        rippleAnimationCanvas,
                        iconActualWidthFromCenter,
                        iconActualHeightFromCenter,
                        iconActualWidth,
                        rippleAnimationBitmap));

        rippleAnimator.addListener(new CircleTextColorListener(view, rippleAnimator));

        view.animators.add(rippleAnimator);
        rippleAnimator.start();
    }

}
