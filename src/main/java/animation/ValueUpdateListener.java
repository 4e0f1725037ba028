/*
 * Bound to one view and one kind; on each frame it casts the animator's current value and applies
 * it to that view.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Applies an animated value to a carousel item: kinds 1 and 4 set its horizontal scale, 2 and 5
 * its vertical scale, 3 and 6 its background colour.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int kind;

    public ValueUpdateListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // Any kind other than 1, 2, 4 or 5 takes the colour branch. The scale kinds need a Float
        // value and the colour branch an Integer, or the cast throws ClassCastException.
        switch (kind) {
            case 1:
            case 4:
                view.setScaleX((Float) value);
                break;
            case 2:
            case 5:
                view.setScaleY((Float) value);
                break;
            default:
                view.setBackgroundColor((Integer) value);
                break;
        }
    }
}
