/*
 * Shows the live data values as a plain text list. onCreate binds the layout and installs a
 * LiveDataAdapter. It then copies every list that LiveDataViewModel.items publishes into the
 * adapter's array and redraws all rows. createIntent packs the read and check operations as
 * runtime ids, together with the setting and the experimental flag. The view model's
 * initFromIntent attaches to the operation named in those extras.
 */
package com.velveria.carista;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.velveria.carista.library.operation.Operation;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.ListScreenBinding;

/**
 * Live data values read from the vehicle.
 */
public class LiveDataActivity extends HiltBaseActivity<LiveDataViewModel> {
    public ListScreenBinding binding;

    /** The live data screen for one value, attached to the operation that reads it. */
    public static Intent createIntent(Context context, com.velveria.carista.library.model.Setting setting,
                                      Operation<?> readOperation, Operation<?> checkOperation, boolean experimental) {
        Intent intent = new Intent(context, LiveDataActivity.class);
        // Both operations travel as runtime ids, not objects; readOperation and checkOperation
        // must be non-null, since getRuntimeId is called on each.
        intent.putExtra("operation", readOperation.getRuntimeId());
        intent.putExtra("check_operation", checkOperation.getRuntimeId());
        intent.putExtra("setting", setting);
        intent.putExtra("experimental", experimental);
        return intent;
    }

    /** The rows: each value's setting and its current value (BindingObserver refreshes them). */
    public static final class LiveDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts as an empty array, so the list shows no rows until the first observed list is
         * copied in.
         */
        public Pair[] items = new Pair[0];

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
            // row is the bare TextView.
            return new RecyclerView.ViewHolder(view) { };
        }

        /**
         * The first element of each pair must be a SettingRef, or the cast fails; a masked row
         * reads, for example, "Name: ******".
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The value's name as the library names it, then its reading.
            String name = ((com.velveria.carista.library.model.SettingRef) items[position].first).getNameResId();
            ((TextView) holder.itemView).setText(com.velveria.carista.library.util.LibraryResourceManager.getString(holder.itemView.getContext(), name) + ": " + items[position].second);
        }

        @Override
        public int getItemCount() {
            // The binding hands over null until the first state arrives.
            if (items == null) return 0;
            return items.length;
        }
    }

    @Override
    public Class<LiveDataViewModel> getViewModelClass() {
        return LiveDataViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.live_data_activity, parent, false));
        // LiveDataActivityBinding fills this adapter on every state change.
        LiveDataAdapter adapter = new LiveDataAdapter();
        binding.list.setAdapter(adapter);
        binding.setViewModel(viewModel);
        // The rows rebuilt after a purchase (LiveDataObserver 10) show the values unmasked.
        viewModel.items.observe(this, rows -> {
            // The list is copied into a new array each time, and notifyDataSetChanged redraws
            // every row, because no difference between old and new rows is worked out.
            adapter.items = rows.toArray(new Pair[0]);
            adapter.notifyDataSetChanged();
        });
    }
}
