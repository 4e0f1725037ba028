/*
 * List adapter for response options that shows the selected option with its own layout and lets
 * only one tap through per submitted list. Layout resource ids serve as view types, so
 * onCreateViewHolder inflates the type directly. Each bind attaches a fresh
 * ResponseOptionClickListener, which reads clickEnabled and listener from this adapter. submitList
 * resets both the click flag and the selection.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.R;

import java.util.List;

public final class ResponseOptionsAdapter extends ListAdapter<zendesk.classic.messaging.g.g_2, RecyclerView.ViewHolder> {

    /**
     * Receives a picked option through the posted runnable; when it is null, taps still disable
     * clicks but notify no one.
     */
    public ResponseOptionListener listener;
    public boolean clickEnabled = true;
    public zendesk.classic.messaging.g.g_2 selectedItem = null;

    public ResponseOptionsAdapter() {
        super(new ResponseOptionDiffCallback(0));
    }

    @Override
    public int getItemViewType(int position) {
        // The match is by identity, so an option that is equal but a distinct object is not shown
        // as selected.
        if (getItem(position) == selectedItem) {
            return R.layout.zui_response_options_selected_option;
        } else {
            return R.layout.zui_response_options_option;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView optionView = holder.itemView.findViewById(R.id.zui_response_option_text);
        zendesk.classic.messaging.g.g_2 responseOption = getItem(position);
        optionView.setText(null);
        // A new listener is made per bind so that it captures this position's option and holder.
        holder.itemView.setOnClickListener(new ResponseOptionClickListener(this, holder, responseOption));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ResponseOptionViewHolder(view);
    }

    @Override
    public void submitList(List<zendesk.classic.messaging.g.g_2> list) {
        super.submitList(list);
        // These are reset after super.submitList, so a caller wanting a locked list with a
        // selection must set both fields after the call, as ResponseOptionsBinder does.
        clickEnabled = true;
        selectedItem = null;
    }

    public static final class ResponseOptionDiffCallback extends DiffUtil.ItemCallback<zendesk.classic.messaging.g.g_2> {
        public ResponseOptionDiffCallback(int variant) {
        }

        @Override
        public boolean areItemsTheSame(zendesk.classic.messaging.g.g_2 oldItem, zendesk.classic.messaging.g.g_2 newItem) {
            // Identity and contents both use equals, so DiffUtil treats any changed option as a
            // different item rather than an update.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(zendesk.classic.messaging.g.g_2 oldItem, zendesk.classic.messaging.g.g_2 newItem) {
            return oldItem.equals(newItem);
        }
    }
}
