/*
 * Pager callback that jumps from a copy page to its twin once scrolling settles.
 */
package app.modal;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Jumps between the duplicated edge pages of a pager to simulate an infinite scroll.
 */
public final class InfinitePagerScrollListener extends ViewPager2.OnPageChangeCallback {

    public final ViewPager2 pager;
    public final int base;

    public InfinitePagerScrollListener(ViewPager2 pager, int base) {
        this.pager = pager;
        this.base = base;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Waiting for the idle state keeps the jump from happening in the middle of a drag or
        // fling.
        if (state != ViewPager2.SCROLL_STATE_IDLE)
            return;

        int currentItem = pager.getCurrentItem();

        // Example with base 10: landing on 12 jumps to 2, 13 to 3, 0 to 10 and 1 to 11. None of
        // these jumps is animated, so the page switch does not show.
        if (currentItem == base + 2) {
            pager.setCurrentItem(2, false);
        } else if (currentItem == base + 3) {
            pager.setCurrentItem(3, false);
        } else if (currentItem == 0) {
            pager.setCurrentItem(base, false);
        } else if (currentItem == 1) {
            pager.setCurrentItem(base + 1, false);
        }
    }

}
