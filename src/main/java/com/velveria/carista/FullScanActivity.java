/*
 * Shows the full scan screen. onCreate binds the view model and routes its two action events to
 * FullScanConsumer, with kind 0 for primaryActionEvent and kind 1 for secondaryActionEvent. Each
 * observer runs whenever the view model sets its event, for as long as the activity's lifecycle
 * allows.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.FullScanBaseBinding;

/**
 * Full scan of every ECU.
 */
public class FullScanActivity extends HiltViewModelActivity3<FullScanViewModel> {
    public FullScanBaseBinding binding;

    @Override
    public Class<FullScanViewModel> getViewModelClass() {
        return FullScanViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated unattached (false), which leaves its placement to bindLayout.
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.full_scan_activity, parent, false));
        binding.setViewModel(viewModel);
        viewModel.primaryActionEvent.observe(this, new app.continuations.FullScanConsumer(this, 0)::accept); // the icon shares the report (FullScanCallback 1)
        viewModel.secondaryActionEvent.observe(this, new app.continuations.FullScanConsumer(this, 1)::accept); // copies it to the clipboard
    }
}
