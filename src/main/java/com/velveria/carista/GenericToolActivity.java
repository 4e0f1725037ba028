/*
 * Shows a tool whose rows come from its operation's UI components. createIntent packs the runtime
 * ids of the tool operation and its parent, plus the tool setting. onCreate builds a
 * ComponentAdapter with host, attaches it to recyclerView and observes contentLiveData. Each new
 * content from the view model then reaches the adapter through LiveDataObserver kind 9.
 */
package com.velveria.carista;

import android.content.Context;
import android.content.Intent;
import com.velveria.carista.library.operation.Operation;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.vehicle.ResourceManager;

/**
 * A tool whose screen is built from the UI components its operation describes.
 */
public class GenericToolActivity extends HiltComponentActivity<GenericToolViewModel> {
    /**
     * onCreate passes host to the adapter as it stands at that moment.
     */
    public ResourceManager host;
    public app.databinding.ListBinding binding;

    /** The tool's screen, attached to the tool's operation; the setting names the tool. */
    public static Intent createIntent(Context context, Operation<?> parentOperation, Operation<?> toolOperation,
                                      com.velveria.carista.library.model.Setting toolSetting) {
        Intent intent = new Intent(context, GenericToolActivity.class);
        // Stored under "operation", the key that attachOperationFromIntent reads, because the view
        // model passes this intent on unchanged.
        intent.putExtra("operation", toolOperation.getRuntimeId());
        intent.putExtra("parent_operation", parentOperation.getRuntimeId());
        intent.putExtra("setting", toolSetting);
        return intent;
    }

    @Override
    public Class<GenericToolViewModel> getViewModelClass() {
        return GenericToolViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.generic_tool_activity, parent, false));
        // The tool's elements as its operation describes them (LiveDataObserver 9 diffs them into the list).
        app.ui.components.ComponentAdapter adapter = new app.ui.components.ComponentAdapter(null, null, host);
        binding.recyclerView.setAdapter(adapter);
        // The observer is tied to this activity's lifecycle, so the list follows every content the
        // view model sets while the screen is alive.
        viewModel.contentLiveData.observe(this, new app.continuations.LiveDataObserver(adapter, 9));
    }
}
