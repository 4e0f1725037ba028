package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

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
        binding.setViewModel(viewModel);
    }
}
