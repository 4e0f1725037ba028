/*
 * Holds the views of one onboarding page, looked up once from the inflated layout, together with
 * the Listener that its buttons report to. The page number and last-page flag sit in public
 * fields. Per the Listener contract, continue calls markOnboardingShown on the last page and
 * showPageAfter(page) on any other page, while skip always ends onboarding.
 */
package com.velveria.carista.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velveria.carista.R;

/**
 * One onboarding page: title, description, animation, picture, the page dots and the skip and
 * continue buttons (see ic.PageClickListener).
 */
public final class OnboardingViewHolder extends RecyclerView.ViewHolder {

    /** What the page buttons ask of the screen. */
    public interface Listener {
        /** Skip, or continue on the last page: onboarding is done. */
        void markOnboardingShown();

        /** Continue on any other page. */
        void showPageAfter(int page);
    }

    public final Listener listener;
    public final TextView titleView;
    public final TextView descriptionView;
    public final LottieAnimationView animationView;
    public final ImageView imageView;
    public final Button continueButton;
    public final Button skipButton;
    public final LinearLayout pageIndicators;
    /** The page shown, a value of PageSequence. */
    public int page;
    /**
     * Nothing in this class sets page or isLastPage. They start at 0 and false, so whatever binds
     * the holder has to set both before the buttons act on them.
     */
    public boolean isLastPage;

    /**
     * findViewById returns null for an id missing from the layout, so the view must contain all
     * seven ids.
     */
    public OnboardingViewHolder(View view, Listener listener) {
        super(view);
        this.listener = listener;
        titleView = view.findViewById(R.id.onboarding_title);
        descriptionView = view.findViewById(R.id.onboarding_description);
        animationView = view.findViewById(R.id.onboarding_animation);
        imageView = view.findViewById(R.id.onboarding_image);
        continueButton = view.findViewById(R.id.onboarding_continue);
        skipButton = view.findViewById(R.id.onboarding_skip);
        pageIndicators = view.findViewById(R.id.onboarding_page_indicators);
    }
}
