/*
 * Inflates the upsell layout and hands it the view model, which the base activity creates from
 * getViewModelClass. The layout's buttons reach the view model's commands through the binding.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.UpsellAdapterBinding;

/**
 * Offers a better adapter for a tool the connected one cannot run.
 */
public class UpsellAdapterActivity extends app.continuations.UpsellAdapterBaseActivity<UpsellAdapterViewModel> {
    public UpsellAdapterBinding binding;

    @Override
    public Class<UpsellAdapterViewModel> getViewModelClass() {
        return UpsellAdapterViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = setContentBinding((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.upsell_adapter_activity, parent, false));
        binding.setViewModel(viewModel);
    }
}
