/*
 * Runs the onboarding pager, with one page for each value in PageSequence.getPages(4). Each page
 * is bound with its title, description, animation, image, buttons and page dots. The activity acts
 * as the view holders' listener, so a button either moves the pager one page on or records
 * onboarding as seen and closes the screen. Each page selection schedules a PageSelectTask 100 ms
 * later on the main thread.
 */
package com.velveria.carista.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velveria.carista.R;

import androidx.core.content.ContextCompat;

import e0.PageSelectTask;

import ic.BaseViewModelActivity;
import ic.PageClickListener;
import ic.ResourceHelper;

import t.PageSequence;

public class OnboardingContainerActivity extends BaseViewModelActivity<OnboardingContainerViewModel>
        implements OnboardingViewHolder.Listener {
    public ViewPager2 viewPager;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_container_activity);

        viewPager = findViewById(R.id.onboarding_view_pager);
        // The activity is passed twice, once as the context for resources and once as the listener
        // for button callbacks.
        viewPager.setAdapter(new OnboardingAdapter(this, this));

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                // Each selection posts its own task carrying the new position, so swiping quickly
                // across three pages queues three tasks.
                new Handler(Looper.getMainLooper())
                        .postDelayed(new PageSelectTask(OnboardingContainerActivity.this, position, 4), 100);
            }
        });
    }

    @Override
    public final Class<OnboardingContainerViewModel> getViewModelClass() {
        return OnboardingContainerViewModel.class;
    }

    /** Continue on any page but the last: the next page. */
    @Override
    public final void showPageAfter(int page) {
        // The target is the page's index in the sequence plus one, so a page at index 1 moves the
        // pager to item 2.
        viewPager.setCurrentItem(PageSequence.indexOf(page) + 1);
    }

    @Override
    public final void markOnboardingShown() {
        // The flag is stored in the private "CarTalkPrefs" file, apply writes it to disk in the
        // background, and finish then closes the pager at once.
        SharedPreferences sharedPreferences = getSharedPreferences("CarTalkPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("carista.app_onboarding_shown", true);
        editor.apply();

        finish();
    }


    public final class OnboardingAdapter extends RecyclerView.Adapter<OnboardingViewHolder> {
        public final Context context;
        public final OnboardingViewHolder.Listener listener;

        public OnboardingAdapter(Context context, OnboardingViewHolder.Listener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public OnboardingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View view = inflater.inflate(R.layout.onboarding_view_item, parent, false);
            return new OnboardingViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(OnboardingViewHolder onboardingViewHolder, int position) {
            Context context = this.context;
            int page = PageSequence.getPages(4)[position];
            // Last is judged by position, so with four pages only position 3 hides the skip
            // button.
            boolean isLastPage = position == (PageSequence.getPages(4).length - 1);

            onboardingViewHolder.page = page;
            onboardingViewHolder.isLastPage = isLastPage;
            onboardingViewHolder.titleView.setText(context.getString(ResourceHelper.titleRes(page)));
            onboardingViewHolder.descriptionView.setText(context.getString(ResourceHelper.descriptionRes(page)));
            onboardingViewHolder.animationView.setAnimation(ResourceHelper.animationRes(page));
            onboardingViewHolder.imageView.setImageDrawable(
                    ContextCompat.getDrawable(context, ResourceHelper.imageRes(page)));
            // The label follows the page value rather than isLastPage, so only page value 4 shows
            // "done", wherever it sits in the sequence.
            onboardingViewHolder.continueButton.setText(page != 4 ? R.string.continue_action : R.string.done);
            onboardingViewHolder.skipButton.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
            onboardingViewHolder.skipButton.setOnClickListener(new PageClickListener(onboardingViewHolder, 0));
            onboardingViewHolder.continueButton.setOnClickListener(new PageClickListener(onboardingViewHolder, 1));

            // one indicator per page, the current page highlighted
            onboardingViewHolder.pageIndicators.removeAllViews();
            // A recycled holder still carries the dots from its previous bind, which is why the
            // container is emptied before the dots are rebuilt.
            for (int index = 0; index < PageSequence.getPages(4).length; index++) {
                int indicatorLayout = R.layout.page_indicator;
                // The highlighted dot sits at the page's index in the sequence, the same index the
                // adapter uses as the position.
                if (index == PageSequence.indexOf(page)) {
                    indicatorLayout = R.layout.current_page_indicator;
                }
                View.inflate(context, indicatorLayout, onboardingViewHolder.pageIndicators);
            }
        }

        @Override
        public int getItemCount() {
            // The count must match the array indexed in onBindViewHolder, or a position would fall
            // outside it.
            return PageSequence.getPages(4).length;
        }
    }
}
