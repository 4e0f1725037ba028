/*
 * List adapter for chat rows in which each ChatListItem carries a view type, a view class and
 * data. The view type is also the layout resource that onCreateViewHolder inflates. Binding passes
 * the data to the row view's update method only when the view is an instance of the item's class.
 * Diffing matches rows by id, except for one id that never matches.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows message items and encapsulate the necessary logic to display a the right item in a specific position
 */
public final class MessageAdapter extends ListAdapter<ChatListItem, RecyclerView.ViewHolder> {
    public MessageAdapter() {
        super(new MessageDiffCallback());
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChatListItem wrapper = getItem(position);

        View view = viewHolder.itemView;

        if (wrapper.viewClass.isInstance(view)) {
            ((Updater) view).update(wrapper.data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new MessageViewHolder(view);
    }

    public static final class MessageDiffCallback extends DiffUtil.ItemCallback<ChatListItem> {

        @Override
        public boolean areItemsTheSame(ChatListItem oldItem, ChatListItem newItem) {
            // A row whose old id equals zendesk.classic.messaging.ui.c_2.h is never treated as the
            // same item, so DiffUtil removes and reinserts it instead of updating it in place.
            if (oldItem.id.equals(zendesk.classic.messaging.ui.c_2.h)) {
                return false;
            } else {
                return oldItem.id.equals(newItem.id);
            }
        }

        @Override
        public boolean areContentsTheSame(ChatListItem oldItem, ChatListItem newItem) {
            // Contents compare both id and data by equals, so the row items' equals methods decide
            // when a row is rebound.
            return oldItem.id.equals(newItem.id) && newItem.data.equals(oldItem.data);
        }
    }
}
