/*
 * Shows scan results as a vertical list of device names and reports the tapped Device. setDevices
 * replaces the adapter's items, and showScanProgress and hideScanProgress toggle the spinner. Both
 * paths end in updateEmpty, so the "no devices" text appears only once a scan has ended with
 * nothing listed. The spinner and empty text are built in onFinishInflate, so before inflation
 * these calls only record state.
 */
package com.velveria.carista;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.library.connection.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import functions.Consumer;

/**
 * Lists the adapters that a scan found; tapping one hands it to the listener. While the scan
 * runs a progress indicator shows, and an empty finished list says that nothing was found.
 */
public class SelectDeviceView extends FrameLayout {

    /**
     * Rows are plain TextViews built in code. The rows come from items, which setDevices replaces
     * as a whole.
     */
    public static final class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

        public static final class Item {
            public final Device device;

            public Item(Device device) {
                this.device = device;
            }
        }

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final java.util.function.Consumer<Device> onSelected;
            final TextView name;

            ViewHolder(TextView name, java.util.function.Consumer<Device> onSelected) {
                super(name);
                this.name = name;
                this.onSelected = onSelected;
            }

            void bind(final Item item) {
                name.setText(item.device.getName());
                // The click listener is set again on every bind because holders are recycled
                // across positions; without this, a tap would report the device the row showed
                // before.
                name.setOnClickListener(v -> onSelected.accept(item.device));
            }
        }

        final List<Item> items = new ArrayList<>();
        /**
         * Starts as a no-op, so taps made before any listener is set do nothing instead of
         * failing.
         */
        java.util.function.Consumer<Device> onSelected = device -> { };

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Converts 16 dp to pixels; for example, a density of 2.0 gives 32 px on each side.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The holder calls through the adapter's current onSelected field rather than a copy,
            // so a listener set later also reaches holders that already exist.
            return new ViewHolder(view, device -> onSelected.accept(device));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private final DeviceAdapter adapter = new DeviceAdapter();
    private RecyclerView list;
    private ProgressBar scanProgress;
    private TextView emptyText;
    private boolean scanning;
    private Device selected;

    public SelectDeviceView(Context context) {
        super(context);
    }

    public SelectDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = findViewById(R.id.device_list);
        // A layout without device_list still works, because a list is then created and added in
        // code.
        if (list == null) {
            list = new RecyclerView(getContext());
            addView(list);
        }
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        scanProgress = new ProgressBar(getContext());
        scanProgress.setVisibility(GONE);
        // Added after the list, so the FrameLayout draws the spinner and the empty text centred on
        // top of it.
        addView(scanProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        emptyText = new TextView(getContext());
        emptyText.setText(R.string.no_devices_found);
        emptyText.setVisibility(GONE);
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** The older screens' listener: it gets the tapped Device. */
    public void setOnDeviceSelectedListener(final Consumer listener) {
        adapter.onSelected = device -> {
            // Stored before the outer listener runs, so getSelectedDevice already returns this
            // device inside the callback.
            selected = device;
            listener.run(device);
        };
    }

    /** The newer screens' listener. */
    public void setOnDeviceClickListener(Object listener) {
        // A listener that is not a Consumer is ignored, and the previous one stays in place.
        if (listener instanceof Consumer) {
            setOnDeviceSelectedListener((Consumer) listener);
        }
    }

    public Device getSelectedDevice() {
        return selected;
    }

    public void setDevices(List<Device> devices) {
        // Replaces everything: the old items are dropped, and notifyDataSetChanged redraws every
        // row because finer changes are not tracked.
        adapter.items.clear();
        for (Device device : devices) {
            adapter.items.add(new DeviceAdapter.Item(device));
        }
        adapter.notifyDataSetChanged();
        updateEmpty();
    }

    public void setDevices(Device[] devices) {
        setDevices(Arrays.asList(devices));
    }

    public void showScanProgress() {
        scanning = true;
        // The spinner is null until onFinishInflate has run, but the scanning flag is still
        // recorded so that later updateEmpty calls use it.
        if (scanProgress != null) scanProgress.setVisibility(VISIBLE);
        updateEmpty();
    }

    public void hideScanProgress() {
        scanning = false;
        if (scanProgress != null) scanProgress.setVisibility(GONE);
        updateEmpty();
    }

    public void showSelection() {
        if (list != null) list.setAlpha(1f);
    }

    public void hideSelection() {
        selected = null;
    }

    private void updateEmpty() {
        if (emptyText != null) {
            // For example, setDevices with an empty list during a scan keeps the text hidden;
            // hideScanProgress then shows it.
            emptyText.setVisibility(!scanning && adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
