/*
 * Shows tyre pressure sensors in a RecyclerView. Its adapter draws a header row followed by one
 * row per sensor, all bound to the same TpmsViewModel. onCreate binds the layout, installs the
 * adapter and binds the view model. It then hands every text posted on shareText to
 * IntentUtils.shareText.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.library.model.TpmsInfo;
import app.databinding.TpmsBaseBinding;
import app.databinding.TpmsBinding3;

import app.databinding.TpmsBinding;

/**
 * Tyre pressure sensors.
 */
public class TpmsActivity extends BaseViewModelActivity<TpmsViewModel> {
    public TpmsBinding binding;

    @Override
    public Class<TpmsViewModel> getViewModelClass() {
        return TpmsViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.tpms_activity, parent, false));
        binding.deviceList.setAdapter(new TpmsAdapter(viewModel));
        binding.setViewModel(viewModel);
        viewModel.shareText.observe(this, (app.vehicle.Consumer<String>) text -> support.IntentUtils.shareText(this, text)); // the icon's sensor ids (TpmsEventHandler 1)
    }

    /**
     * The sensor list (TpmsBinding2 sets {@link #tpms} on each state change and redraws it): the
     * tyre set header (tpms_header, which hides itself when the vehicle has one set only), then
     * one row per sensor (tpms_sensor), in the order the vehicle reports them.
     */
    public static final class TpmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TpmsViewModel viewModel;
        /** What was read; null until the read succeeded, and then the list is empty. */
        public TpmsInfo tpms;

        public TpmsAdapter(TpmsViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public int getItemViewType(int position) {
            // Layout ids double as view types, so onCreateViewHolder can inflate the type it
            // receives directly.
            return position == 0 ? R.layout.tpms_header : R.layout.tpms_sensor;
        }

        @Override
        public int getItemCount() {
            // One extra item for the header: two sensors give three items. With no data there are
            // no items at all, not even the header.
            return tpms == null ? 0 : 1 + tpms.sensors.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewDataBinding row = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
            // An empty anonymous subclass, because ViewHolder is abstract. The row's binding is
            // looked up again from itemView when the row is bound.
            return new RecyclerView.ViewHolder(row.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Returns the binding inflated for this item view in onCreateViewHolder, whichever of
            // the two layouts it was.
            ViewDataBinding row = DataBindingUtil.getBinding(holder.itemView);
            if (position == 0) {
                ((TpmsBinding3) row).setViewModel(viewModel);
            } else {
                TpmsBaseBinding sensorRow = (TpmsBaseBinding) row;
                sensorRow.setTpmsInfo(tpms);
                // Position 1 holds the first sensor, so positions shift down by one: position 3
                // shows sensor index 2. The same shifted index is given to the row as its sensor
                // index.
                sensorRow.setSensorInfo(tpms.sensors.get(position - 1));
                sensorRow.setSensorIndex(position - 1);
                sensorRow.setViewModel(viewModel);
            }
            // Applies the new values at once, so a recycled row doesn't show the previous sensor
            // until the next frame.
            row.executePendingBindings();
        }
    }
}
