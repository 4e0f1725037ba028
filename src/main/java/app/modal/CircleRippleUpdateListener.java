/*
 * Redraws a fading ripple circle on each animator frame. The circle is drawn on the given canvas,
 * and the given bitmap is then set as the background of the view's value text.
 */
package app.modal;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;

import com.velveria.carista.ui.CaristaCircleProgressView;

/**
 * Draws the ripple of the reset animation: a circle of the indicator's size around its centre,
 * fading with the animated alpha, drawn offscreen and shown behind the value text.
 */
public final class CircleRippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CaristaCircleProgressView view;
    public final Paint paint;
    public final Canvas canvas;
    public final int centerX;
    public final int centerY;
    public final int radius;
    public final Bitmap bitmap;

    public CircleRippleUpdateListener(CaristaCircleProgressView view, Paint paint, Canvas canvas, int centerX,
            int centerY, int radius, Bitmap bitmap) {
        this.view = view;
        this.paint = paint;
        this.canvas = canvas;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.bitmap = bitmap;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Clearing to transparent first keeps each frame from painting over the previous circle.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // The animator yields Integer values, which are used directly as the paint alpha; Android
        // reads that alpha in the range 0 to 255.
        paint.setAlpha((Integer) animation.getAnimatedValue());
        canvas.drawCircle(centerX, centerY, radius, paint);
        // A new drawable wraps the bitmap on every frame, so the text background is replaced each
        // time the alpha changes.
        view.progressText.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }
}
