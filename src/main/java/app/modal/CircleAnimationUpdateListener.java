/*
 * Drives one phase of a circle progress view's reset animation from a float animator. The step
 * chosen at construction decides whether each animated value scales the fill circle, sweeps the
 * ring, fades the fill or fades the value text in.
 */
package app.modal;

import android.animation.ValueAnimator;

import com.velveria.carista.ui.CaristaCircleProgressView;

/**
 * Applies one step of the reset animation of a {@link CaristaCircleProgressView}: 1 grows the fill
 * circle, 2 sweeps the progress ring full, 3 fades the fill out, 4 brings the value text back.
 */
public final class CircleAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CaristaCircleProgressView view;
    public final int step;

    public CircleAnimationUpdateListener(CaristaCircleProgressView view, int step) {
        this.view = view;
        this.step = step;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        switch (step) {
            case 1:
                view.fillView.setVisibility(android.view.View.VISIBLE);
                view.fillView.setScaleX(value);
                view.fillView.setScaleY(value);
                break;
            case 2:
                // The animated fraction is scaled to the indicator's max and rounded; with max
                // 100, a value of 0.456 sets progress 46, without animation.
                view.indicator.setProgressCompat(Math.round(value * view.indicator.getMax()), false);
                break;
            case 3:
                view.fillView.setAlpha(value);
                break;
            default:
                // Any step other than 1 to 3 also restores the fill's full alpha, undoing step 3's
                // fade.
                view.fillView.setAlpha(1f);
                view.progressText.setAlpha(value);
                break;
        }
    }
}
