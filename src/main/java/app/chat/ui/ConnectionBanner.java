/*
 * Animates the lost-connection banner over the message list. One transition brings the banner in:
 * it pushes the list's top padding down by the banner height and sets the bottom padding. An
 * animator set slides the banner up by its own height while the list padding shrinks by the same
 * amount, then resets the margin and hides the banner. Both use MessagingView.G as their duration,
 * and their listeners keep state in step (1 to 4) so that show and hide ignore calls made
 * mid-animation.
 */
package app.chat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.R;

import java.util.concurrent.atomic.AtomicReference;

import zendesk.classic.messaging.ui.InputBox;
import zendesk.classic.messaging.ui.MessagingView;

public final class ConnectionBanner {
    public final ViewGroup container;
    public final View contentView;
    public final TextView labelView;
    public final Button retryButton;
    /**
     * Starts as DISCONNECTED; nothing in this class reads or changes it.
     */
    public final AtomicReference<oo.h_2> connectionState;
    public final i2.p_2 transition;

    public final AnimatorSet animatorSet;
    /**
     * Read on every retry click, so it can be set or replaced after construction; while null,
     * clicks do nothing.
     */
    public View.OnClickListener clickListener;
    // 1 while the enter transition runs, 2 when shown, 3 while the exit animation runs, 4 when hidden
    public int state = 4;

    public ConnectionBanner(final ViewGroup container, final RecyclerView recyclerView, final InputBox inputBox, final View contentView) {
        this.container = container;
        this.contentView = contentView;
        this.connectionState = new AtomicReference<>(oo.h_2.DISCONNECTED);
        this.labelView = (TextView) contentView.findViewById(R.IdResources.zui_lost_connection_label);
        this.retryButton = (Button) contentView.findViewById(R.IdResources.zui_lost_connection_button);

        ((View) contentView.findViewById(R.IdResources.zui_lost_connection_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final View.OnClickListener listener = ConnectionBanner.this.clickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });

        final i2.p_2 transition = new i2.p_2();
        // The banner transition is set up once here and reused by every call to hide.
        transition.P(0);
        transition.L(new i2.j_2());
        transition.O(new DecelerateInterpolator());
        final long duration = MessagingView.G;
        transition.N(duration);
        transition.K(new i2.n_2() {
            // The list's top padding at construction time, used as the baseline for the free-space
            // sum below.
            private final int topPadding = recyclerView.getPaddingTop();

            @Override
            public final void c() {
                // Marks the enter transition as running, so hide returns early until it finishes.
                ConnectionBanner.this.state = 1;
            }

            @Override
            public final void e(i2.k_2 values) {
                // The bottom padding is the input box height or the leftover space, whichever is
                // larger. Example: list height 1000, scroll range 600 and base padding 40 leave
                // 360; with an input box of 120 the padding is 360.
                final View view = recyclerView;
                view.setPadding(
                        view.getPaddingLeft(), recyclerView.getPaddingTop() + contentView.getHeight(), recyclerView.getPaddingRight(),
                        Math.max(inputBox.getHeight(), recyclerView.getHeight() - recyclerView.computeVerticalScrollRange() - topPadding));
                ConnectionBanner.this.state = 2;
            }
        });
        this.transition = transition;

        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();

        animatorSet = new AnimatorSet();
        // Start and end values are fixed from the padding and banner height at construction, so
        // later changes in banner height are not followed.
        final ValueAnimator padding = ValueAnimator.ofInt(recyclerView.getPaddingTop(), recyclerView.getPaddingTop() - contentView.getHeight());
        padding.addUpdateListener(new PaddingUpdateListener(recyclerView, padding));
        padding.setDuration(duration);

        // Moves the top margin up by the banner height, sliding it out in step with the padding
        // animator.
        final ValueAnimator translation = ValueAnimator.ofInt(layoutParams.topMargin, layoutParams.topMargin - contentView.getHeight());
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        translation.addUpdateListener(new MarginUpdateListener(params, contentView));
        translation.setDuration(duration);

        animatorSet.playTogether(padding, translation);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Captured before any animation runs, so onAnimationEnd can put the margin back and
            // rebuild the bottom padding from its original value.
            private final int originalTopMargin = layoutParams.topMargin;
            private final int originalPaddingBottom = recyclerView.getPaddingBottom();

            @Override
            public final void onAnimationEnd(Animator animation) {
                final ViewGroup.MarginLayoutParams params = layoutParams;
                params.topMargin = originalTopMargin;
                contentView.setLayoutParams(params);
                // The margin is restored before the banner is set to GONE, so it reappears in its
                // normal place the next time it is shown.
                contentView.setVisibility(View.GONE);

                final View view = recyclerView;
                // The bottom padding is rebuilt as the original padding plus the input box height,
                // so the last message stays above the input box.
                view.setPadding(
                        view.getPaddingLeft(),
                        recyclerView.getPaddingTop(),
                        recyclerView.getPaddingRight(),
                        originalPaddingBottom + inputBox.getHeight());
                ConnectionBanner.this.state = 4;
            }

            @Override
            public final void onAnimationStart(Animator animation) {
                ConnectionBanner.this.state = 3;
            }
        });
    }

    public final void show() {
        // In case 0 the call is put off: a one-shot listener calls show again once the transition
        // ends and then removes itself. Cases 2 and 3 do nothing. Any other case starts the
        // animator set, which slides the banner away and sets it to GONE.
        switch (v.g.d(state)) {
            case 0:
                transition.K(new i2.n_2() {
                    @Override
                    public final void e(i2.k_2 values) {
                        ConnectionBanner.this.show();
                        ConnectionBanner.this.transition.M(this);
                    }
                });
                return;
            case 2:
            case 3:
                return;
            default:
                animatorSet.start();
        }
    }

    public final void hide() {
        // Cases 0 and 1 return at once. Otherwise the transition is passed to i2.o_2.a with the
        // container before the banner is made visible. Its listener then sets state 1 and later 2.
        switch (v.g.d(state)) {
            case 0:
            case 1:
                return;
            default:
                i2.o_2.a(container, transition);
                contentView.setVisibility(View.VISIBLE);
        }
    }
}
