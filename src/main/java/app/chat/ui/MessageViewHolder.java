package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the view for each chat message item
 */
public final class MessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * A plain holder; all binding goes through the item view in MessageAdapter.
     */
    public MessageViewHolder(View itemView) {
        super(itemView);
    }
}
