/*
 * Lists the vehicle's service indicators and lets each one be reset. The view model's indicators
 * LiveData fills IndicatorAdapter. The adapter's listener passes a tapped indicator, together with
 * this screen's intent, to viewModel.resetIndicator, which starts the reset. A successful result
 * comes back as a new indicator list through the same observer.
 */
package com.velveria.carista;

import android.os.Bundle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.library.model.ServiceIndicator;
import com.velveria.carista.library.util.LibraryResourceManager;

import java.util.ArrayList;
import java.util.List;

import app.clicks.ActionClickListener;

import app.vehicle.ResourceManager;

/**
 * Service indicator reset.
 */
public class ServiceIndicatorActivity extends BaseHiltFragment<ServiceIndicatorViewModel> {
    public ResourceManager host;
    public app.databinding.RecyclerBaseBinding binding;

    @Override
    public Class<ServiceIndicatorViewModel> getViewModelClass() {
        return ServiceIndicatorViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.service_indicator_activity, parent, false));
        // getIntent is handed over because resetIndicator copies it into the reset's progress
        // notice.
        IndicatorAdapter adapter = new IndicatorAdapter(indicator -> viewModel.resetIndicator(indicator, getIntent()));
        binding.recyclerView.setAdapter(adapter);
        // Each emission replaces the whole list. The adapter copies the items into its own list,
        // so the LiveData's list is not changed here.
        viewModel.indicators.observe(this, indicators -> {
            adapter.indicators.clear();
            adapter.indicators.addAll(indicators);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * The service indicators of the vehicle, one row each; a row's reset button hands its indicator
     * to the listener (ActionClickListener kind 8).
     */
    public static final class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.ViewHolder> {

        public interface Listener {
            void onIndicatorClick(ServiceIndicator indicator);
        }

        public final Listener listener;
        /**
         * Owned by the adapter and refilled by the activity's observer; getItemCount reads its
         * size.
         */
        public final List<ServiceIndicator> indicators = new ArrayList<>();

        public IndicatorAdapter(Listener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return indicators.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder is given the adapter's listener along with its inflated row.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_indicator_list_item, parent, false), listener);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ServiceIndicator indicator = indicators.get(position);
            holder.title.setText(LibraryResourceManager.getString(indicator.nameResId));
            // The remaining distance is filled into the service_remaining_km format string from
            // the indicator's remainingKm.
            holder.remaining.setText(holder.itemView.getContext().getString(R.string.service_remaining_km, indicator.remainingKm));
            ((TextView) holder.resetButton).setText(R.string.service_reset);
            // A new click listener is set on every bind because holders are recycled; it carries
            // this position's indicator, not the one the row showed before.
            holder.resetButton.setOnClickListener(new ActionClickListener(8, holder, indicator));
        }

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final Listener listener;
            public final TextView title;
            public final View resetButton;
            public final TextView remaining;

            public ViewHolder(View view, Listener listener) {
                super(view);
                this.listener = listener;
                // The views are looked up once per holder rather than on every bind.
                this.title = view.findViewById(R.id.tv_title);
                this.resetButton = view.findViewById(R.id.btn_reset);
                this.remaining = view.findViewById(R.id.tv_remaining);
            }
        }
    }
}
