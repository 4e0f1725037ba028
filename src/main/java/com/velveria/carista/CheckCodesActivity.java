/*
 * Shows the trouble codes of each ECU from a CheckCodesOperation in two nested lists. Observers on
 * the codes state and the connection state end up in updateState, which stores both and replaces
 * the outer adapter. EcuAdapter binds one row per ECU with its name, scan flag and fault flag. It
 * gives each row a CodesAdapter that sends taps on a code and on its extra-data button to
 * ActionClickListener kinds 2 and 3. Code info requests and search queries from the view model are
 * handled by their own observers.
 */
package com.velveria.carista;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.library.model.Ecu;
import com.velveria.carista.library.model.TroubleCode;

import java.util.List;

import app.clicks.ActionClickListener;
import app.databinding.TroubleCodeBinding;
import app.databinding.CheckCodesEcuBinding;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.CheckCodesOperation;
import com.velveria.carista.library.util.LibraryResourceManager;

import app.vehicle.ResourceManager;
import billing.OperationState;
import app.databinding.CheckCodesBinding;

/**
 * Trouble codes of every ECU (CheckCodesOperation); Main's first button opens it.
 */
public class CheckCodesActivity extends HiltViewModelSheet<CheckCodesViewModel> {
    public ResourceManager host;
    public CheckCodesBinding binding;

    @Override
    public Class<CheckCodesViewModel> getViewModelClass() {
        return CheckCodesViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.check_codes_activity, parent, false));
        binding.setModel(viewModel);
        // Two observers, kind 0 for codes and kind 1 for the connection, so a change in either one
        // is passed on.
        viewModel.codesState.observe(this, new app.continuations.CheckCodesObserver(this, 0));
        viewModel.getConnectionState().observe(this, new app.continuations.CheckCodesObserver(this, 1));
        // A tapped code opens its search, or the purchase prompt for a paid (non-OBD2) code.
        viewModel.codeInfoRequests.observe(this, new app.continuations.CheckCodesActions(viewModel, 2));
        // A free code's tap opens the web search for it, once.
        viewModel.codeSearchQuery.observe(this, new app.continuations.CheckCodesStringHandler(this, 0));
    }

    /** The code shown first when none was chosen. */
    public static int defaultCode = -1;
    public OperationState.ConnectionState connectionState;
    public CheckCodesViewModel.CodesState codesState;

    public static Intent createIntent(Context context, com.velveria.carista.library.operation.CheckCodesOperation operation) {
        // Only the operation's runtime id travels in the intent, under the "operation" extra.
        Intent intent = new Intent(context, CheckCodesActivity.class);
        intent.putExtra("operation", operation.getRuntimeId());
        return intent;
    }

    /** Either value may still be null; the list is redrawn with what is known. */
    public final void updateState(OperationState.ConnectionState connectionState, CheckCodesViewModel.CodesState codesState) {
        this.connectionState = connectionState;
        this.codesState = codesState;
        // Marks every binding expression dirty, so the layout reads the new values on its next
        // pass.
        binding.invalidateAll();
        // A new adapter replaces the old one on each call. When either value is null, the list
        // keeps the adapter it has.
        if (codesState != null && codesState.richState.ecuEntries != null) {
            binding.listView.setAdapter(new EcuAdapter(viewModel, codesState.richState.ecuEntries));
        }
    }

    /** The control units read so far: one check_codes_ecu_row each, its codes in a CodesAdapter. */
    public static final class EcuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CheckCodesViewModel viewModel;
        /**
         * Held by reference, so the list is not copied.
         */
        public final List<CheckCodesOperation.EcuEntry> entries;

        public EcuAdapter(CheckCodesViewModel viewModel, List<CheckCodesOperation.EcuEntry> entries) {
            this.viewModel = viewModel;
            this.entries = entries;
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty subclass. The binding is recovered later
            // from itemView.
            CheckCodesEcuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.check_codes_ecu_row, parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Works because the row was inflated through DataBindingUtil in onCreateViewHolder.
            CheckCodesEcuBinding binding = DataBindingUtil.getBinding(holder.itemView);
            CheckCodesOperation.EcuEntry entry = entries.get(position);
            binding.setViewModel(viewModel);
            binding.setEcuEntry(entry);
            binding.setEcuName(LibraryResourceManager.getString(holder.itemView.getContext(), entry.ecu.getNameResId()));
            // The row shows as scanning only while its ECU's state is COMMUNICATING.
            binding.setScanning(entry.state == State.COMMUNICATING);
            binding.setHasFaults(!entry.troubleCodes.isEmpty());
            // A fresh adapter is built for each bind, with the view model as the listener for code
            // taps.
            binding.setHandler(new CodesAdapter(viewModel, entry.ecu, entry.troubleCodes));
            // Applies the bindings now, so a recycled row never shows the previous entry's data
            // for a frame.
            binding.executePendingBindings();
        }
    }

    /**
     * The codes of one ECU: tapping a code asks the listener for its information
     * (ActionClickListener kind 2), and its "more data" button opens its freeze frame data
     * (kind 3).
     */
    public static final class CodesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /** No code chosen. */
        public static final int DEFAULT_VALUE = -1;

        /** Receives the clicks on the codes: the check codes view model. */
        public interface Listener {
        }

        public final Listener listener;
        public final Ecu ecu;
        /**
         * Held by reference from the ECU entry.
         */
        public final List<TroubleCode> codes;

        public CodesAdapter(Listener listener, Ecu ecu, List<TroubleCode> codes) {
            this.listener = listener;
            this.ecu = ecu;
            this.codes = codes;
        }

        @Override
        public int getItemCount() {
            return codes.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TroubleCodeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.trouble_code_line, parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TroubleCodeBinding binding = DataBindingUtil.getBinding(holder.itemView);
            TroubleCode code = codes.get(position);
            // Set straight on the view rather than through a binding variable, so nothing has to
            // be flushed.
            binding.troubleCodeView.setTroubleCode(code.code, code.description);
            // The listener receives the code tapped, while the extra-data button below goes to
            // this adapter with the same code.
            binding.troubleCodeView.setOnClickListener(new ActionClickListener(2, listener, code));
            binding.moreDataButton.setOnClickListener(new ActionClickListener(3, this, code));
        }
    }
}
