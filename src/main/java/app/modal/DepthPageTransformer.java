package app.modal;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class DepthPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public final void transformPage(View page, float position) {
        // Scale is 1 when the page is centered and 0.8 one page away; position 0.5 gives 0.9.
        float scaleFactor = 0.2f * (1 - Math.abs(position)) + 0.8f;
        page.setScaleY(scaleFactor);

        // Alpha is 1 when centered and 0.5 one page away; position 0.5 gives 0.75.
        float alphaFactor = 0.5f * (1 - Math.abs(position)) + 0.5f;
        page.setAlpha(alphaFactor);
    }

}
