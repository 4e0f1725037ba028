/*
 * Supplies a single static header row reading the "customize history" string for a RecyclerView
 * list. The view is built in code, not inflated from a layout. Binding has nothing to update
 * because the text is set once at creation.
 */
package com.velveria.carista;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import compat.TextAppearances;
import analytics.core.DrawableLoader;
import kotlin.jvm.internal.Intrinsics;

public final class CustomizeHistoryAdapter extends ListAdapter {

    public static final class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {
        public HistoryHeaderViewHolder(TextView textView) {
            super(textView);
        }
    }

    public CustomizeHistoryAdapter() {
        super(new VehicleDetailsDiffCallback());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i10) {
        HistoryHeaderViewHolder historyHeaderViewHolder = (HistoryHeaderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(historyHeaderViewHolder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        // The view type is ignored, so every row this adapter creates is the same header TextView.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        TextView textView = new TextView(context);
        // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        marginLayoutParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.ux_side_margin));
        marginLayoutParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.ux_side_margin));
        // Converts 24 dp to pixels, whereas the side margins come straight from the ux_side_margin
        // dimension.
        marginLayoutParams.bottomMargin = DrawableLoader.dpToPx(24);
        textView.setLayoutParams(marginLayoutParams);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(R.string.customize_history);
        // Below API 23 it uses the Context-taking setTextAppearance overload. From API 23 on it
        // applies the same heading style through the TextAppearances helper.
        if (Build.VERSION.SDK_INT < 23) {
            textView.setTextAppearance(context, R.style.HeadingLarge);
        } else {
            TextAppearances.applyHeadingLarge(textView);
        }
        return new HistoryHeaderViewHolder(textView);
    }
}
