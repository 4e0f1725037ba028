/*
 * Handles an onboarding page's buttons by ending onboarding or by moving to the page after the
 * holder's current one.
 */
package ic;

import android.view.View;

import com.velveria.carista.onboarding.OnboardingViewHolder;

/**
 * The buttons of an onboarding page: kind 0 is skip, any other kind is continue, which on the
 * last page also ends the onboarding.
 */
public final class PageClickListener implements View.OnClickListener {
    public final OnboardingViewHolder holder;
    public final int kind;

    public PageClickListener(OnboardingViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Skip (kind 0) always ends onboarding; continue ends it only on the last page and
        // otherwise advances.
        if (kind == 0 || holder.isLastPage) {
            holder.listener.markOnboardingShown();
        } else {
            holder.listener.showPageAfter(holder.page);
        }
    }
}
