/*
 * Stacks a result image and an indeterminate spinner over the same area and shows one of them: the
 * spinner while loading, the image otherwise.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The status dot of a control unit: a spinner while it is being read, then its result image.
 */
public class CaristaEcuLoaderView extends FrameLayout {
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public CaristaEcuLoaderView(Context context) {
        this(context, null);
    }

    public CaristaEcuLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts out not loading, so the image shows until setLoading(true).
        setLoading(false);
    }

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // INVISIBLE hides the image but keeps its space.
        imageView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    public void setImageBackground(Drawable background) {
        imageView.setBackground(background);
    }
}
