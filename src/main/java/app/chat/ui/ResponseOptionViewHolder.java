/*
 * Plain view holder for a response option row, adding nothing to RecyclerView.ViewHolder.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ResponseOptionViewHolder extends RecyclerView.ViewHolder {
    public ResponseOptionViewHolder(View itemView) {
        super(itemView);
    }
}
