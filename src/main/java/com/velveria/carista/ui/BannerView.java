/*
 * Builds a promotion banner in code as a vertical stack: a hidden promo badge holder, a title, a
 * description and an action button, with equal padding on every side.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velveria.carista.R;

/**
 * A promotion banner: an optional promo badge, a title, a description and an action button.
 * BannerPresenter fills it.
 */
public class BannerView extends LinearLayout {
    public final View promoContainer;
    public final TextView promoView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final Button actionButton;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16 dp to pixels: at a density of 2.0 the padding is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        promoView = new PromoTextView(context, null);
        LinearLayout promo = new LinearLayout(context);
        promo.addView(promoView);
        // The badge holder stays hidden until something fills the promo and shows it.
        promo.setVisibility(GONE);
        promoContainer = promo;
        addView(promo);
        titleView = new TextView(context);
        titleView.setTextAppearance(R.style.TitleSmall);
        addView(titleView);
        descriptionView = new TextView(context);
        descriptionView.setTextAppearance(R.style.BodyTextSmall);
        addView(descriptionView);
        actionButton = new Button(context);
        actionButton.setAllCaps(false);
        addView(actionButton);
    }
}
