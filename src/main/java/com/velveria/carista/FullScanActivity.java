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
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.full_scan_activity, parent, false));
        binding.setViewModel(viewModel);
    }
}
