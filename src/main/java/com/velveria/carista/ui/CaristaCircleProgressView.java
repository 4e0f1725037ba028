/*
 * Draws a circular progress indicator with its value in the centre and a filled accent circle
 * behind. The fill is hidden and sized to the indicator. The view component hands the view to its
 * callback once built. Every animator of the reset sequence is kept in animators, so one cancel
 * stops the whole chain.
 */
package com.velveria.carista.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velveria.carista.R;

import java.util.ArrayList;
import java.util.List;

import app.modal.CircleAnimationUpdateListener;
import app.modal.CircleFadeInListener;
import app.modal.CircleProgressCallback;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A circular progress (a service interval's remaining share) with its value in the middle. After
 * a reset, {@link #playResetAnimation()} fills the circle, sweeps it, fades the fill out and
 * ripples the text back in (the Circle* listeners of app.modal chain the steps).
 */
public class CaristaCircleProgressView extends FrameLayout implements GeneratedComponentManager<Object> {
    public final CircularProgressIndicator indicator;
    public final TextView progressText;
    public final View fillView;
    public final int accentColor;
    /**
     * Holds the started animators so cancelAnimations can stop every step of the sequence.
     */
    public final List<Animator> animators = new ArrayList<>();
    public ViewComponentManager componentManager;

    public CaristaCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        accentColor = getResources().getColor(R.color.ux_focused_btns_bgr, context.getTheme());
        indicator = new CircularProgressIndicator(context);
        indicator.setIndicatorColor(accentColor);
        // With a maximum of 100, setProgress takes a percentage: 75 fills three quarters.
        indicator.setMax(100);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(accentColor);
        fillView = new View(context);
        fillView.setBackground(circle);
        fillView.setVisibility(GONE);
        addView(fillView, new LayoutParams(indicator.getIndicatorSize(), indicator.getIndicatorSize(), Gravity.CENTER));
        progressText = new TextView(context);
        progressText.setTextAppearance(R.style.TitleSmall);
        progressText.setTextColor(accentColor);
        addView(progressText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((CircleProgressCallback) generatedComponent()).onCircleProgressReady(this);
    }

    public void setProgress(int percent) {
        // false sets the value at once without animating.
        indicator.setProgressCompat(percent, false);
    }

    public void setText(CharSequence text) {
        progressText.setText(text);
    }

    /** Starts the reset animation from its first step; a running one is cancelled first. */
    public void playResetAnimation() {
        // Cancelling first stops a running sequence, so it cannot continue on top of the new one.
        cancelAnimations();
        ValueAnimator animator = new ValueAnimator();
        // A 0 to 1 run over 300 ms. The fade-in listener gets the animator so it can start the
        // next step when this one ends.
        animator.setFloatValues(0f, 1f);
        animator.setDuration(300L);
        animator.addUpdateListener(new CircleAnimationUpdateListener(this, 1));
        animator.addListener(new CircleFadeInListener(this, animator));
        animators.add(animator);
        animator.start();
    }

    public void cancelAnimations() {
        // Listeners are removed before cancel, because a cancelled animator still reports its end,
        // which would start the next step. The loop walks a copy of the list.
        for (Animator animator : new ArrayList<>(animators)) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animators.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the sequence so no step runs on a view that is no longer shown.
        cancelAnimations();
        super.onDetachedFromWindow();
    }

    @Override
    public final Object generatedComponent() {
        // Created on first use, which is the constructor's call.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
