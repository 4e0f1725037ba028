/*
 * Handles a tap on one response option row. Only a tap made while the adapter's clickEnabled flag
 * is set counts: it clears the flag and, if a listener is set, posts a
 * ResponseOptionSelectRunnable to deliver this item later.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ResponseOptionClickListener implements View.OnClickListener {
    public final zendesk.classic.messaging.g.g_2 item;

    public final ResponseOptionsAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ResponseOptionClickListener(ResponseOptionsAdapter adapter, RecyclerView.ViewHolder holder, zendesk.classic.messaging.g.g_2 item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickEnabled) {
            if (adapter.listener != null) {
                // Notify the listener on a later pass of the item view's message queue
                holder.itemView.post(new ResponseOptionSelectRunnable(this));
            }
            // The flag is cleared even when there is no listener, so further taps on any row of
            // this adapter are ignored until submitList resets it.
            adapter.clickEnabled = false;
        }
    }
}
