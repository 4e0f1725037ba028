package com.velveria.carista;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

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
        viewModel.codesState.observe(this, new app.continuations.CheckCodesObserver(this, 0));
        viewModel.getConnectionState().observe(this, new app.continuations.CheckCodesObserver(this, 1));
    }

    /** The code shown first when none was chosen. */
    public static int defaultCode = -1;
    public OperationState.ConnectionState connectionState;
    public CheckCodesViewModel.CodesState codesState;

    public static Intent createIntent(Context context, com.velveria.carista.library.operation.CheckCodesOperation operation) {
        Intent intent = new Intent(context, CheckCodesActivity.class);
        intent.putExtra("operation", operation.getRuntimeId());
        return intent;
    }

    /** Either value may still be null; the list is redrawn with what is known. */
    public final void updateState(OperationState.ConnectionState connectionState, CheckCodesViewModel.CodesState codesState) {
        this.connectionState = connectionState;
        this.codesState = codesState;
        binding.invalidateAll();
    }
}
