package e0;

import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.onboarding.OnboardingContainerActivity;
import com.velveria.carista.onboarding.OnboardingViewHolder;

/**
 * Runs shortly after an onboarding page is selected (kind 4): the page's animation starts from
 * the beginning once the page has settled.
 */
public final class PageSelectTask implements Runnable {
    public final Object target;
    public final int position;
    public final int kind;

    public PageSelectTask(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        OnboardingContainerActivity activity = (OnboardingContainerActivity) target;
        if (activity.isFinishing() || activity.viewPager.getChildCount() == 0) {
            return;
        }
        // ViewPager2 keeps its pages in an inner RecyclerView.
        RecyclerView pages = (RecyclerView) activity.viewPager.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
        if (holder instanceof OnboardingViewHolder) {
            ((OnboardingViewHolder) holder).animationView.setProgress(0f);
            ((OnboardingViewHolder) holder).animationView.playAnimation();
        }
    }
}
