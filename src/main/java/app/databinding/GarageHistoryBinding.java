package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding exposing only the history RecyclerView.
 */
public abstract class GarageHistoryBinding extends ViewDataBinding {

    public static final int NONE = 0;

    // views

    public final RecyclerView historyList;


    /**
     * Left for subclasses; the Impl leaves it empty.
     */
    public abstract void onBindingChanged();

    public GarageHistoryBinding(Object localFieldCount, View root0, RecyclerView recyclerView0) {
        super(localFieldCount, root0, 0);
        this.historyList = recyclerView0;
}
}
