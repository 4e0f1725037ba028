/*
 * Holds the RecyclerView, its LinearLayoutManager and its adapter, plus the last-visible positions
 * shared by the listeners it registers. ScrollPositionTracker writes the positions on each scroll.
 * ScrollToBottomOnLayoutListener reads them when the view shrinks, and ItemInsertObserver reacts
 * to inserts. All three scroll by posting ScrollToPositionTask runs.
 */
package app.chat.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Everything related to scrolling logic is responsibility of this class
 */
public final class ChatScrollManager {
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public int lastVisiblePosition = 0;
    /**
     * Keeps the value lastVisiblePosition had before the latest scroll event; the layout listener
     * compares it with the last adapter index.
     */
    public int previousVisiblePosition = 0;

    public ChatScrollManager(
            RecyclerView recyclerView,
            LinearLayoutManager layoutManager,
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.adapter = adapter;

        recyclerView.addOnScrollListener(new ScrollPositionTracker(this, layoutManager));
        recyclerView.addOnLayoutChangeListener(new ScrollToBottomOnLayoutListener(this, adapter));
        adapter.registerAdapterDataObserver(new ItemInsertObserver(this, recyclerView));
    }
}
