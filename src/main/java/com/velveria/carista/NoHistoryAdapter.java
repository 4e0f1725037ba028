/*
 * List adapter whose rows are a single centred message saying there is no customization history.
 * Item changes are diffed with VehicleDetailsDiffCallback. Each holder is built from the message
 * resource alone, so binding has nothing to fill in.
 */
package com.velveria.carista;

import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.VehicleDetailsActivity.ListItem;

import compat.TextAppearanceHelper;
import analytics.core.DrawableLoader;
import kotlin.jvm.internal.Intrinsics;

public final class NoHistoryAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> {

    public NoHistoryAdapter() {
        super(new VehicleDetailsDiffCallback());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only checks the holder's type; a holder of any other class throws ClassCastException.
        Intrinsics.checkNotNullParameter((NoHistoryViewHolder) viewHolder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Side margins come from the ux_side_margin dimension, truncated to whole pixels.
        int dimension = (int)viewGroup.getContext().getResources().getDimension(R.dimen.ux_side_margin);
        TextView textView = new TextView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and just tall enough for the
        // text.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        marginLayoutParams.leftMargin = dimension;
        marginLayoutParams.rightMargin = dimension;
        marginLayoutParams.bottomMargin = DrawableLoader.dp(24);
        textView.setLayoutParams(marginLayoutParams);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(textView.getContext().getString(R.string.no_customization_history_text));
        // Below API 23 the context-taking setTextAppearance is used; newer versions go through the
        // helper.
        if(Build.VERSION.SDK_INT < 23) {
            textView.setTextAppearance(textView.getContext(), R.style.TitleSmall);
        } else {
            TextAppearanceHelper.applyTextAppearance(textView);
        }

        return new NoHistoryViewHolder(textView);
    }

    public static final class NoHistoryViewHolder extends RecyclerView.ViewHolder {
        public NoHistoryViewHolder(TextView textView) {
            super(textView);
        }
    }
}
