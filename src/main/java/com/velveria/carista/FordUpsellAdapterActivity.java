/*
 * Shows the Ford adapter offer. onCreate inflates the layout and binds the view model as
 * fordUpsellViewModel, so the layout's expressions can reach its text, link and command.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.FordUpsellBinding;

/**
 * Offers the adapter that Ford vehicles need for a tool.
 */
public class FordUpsellAdapterActivity extends app.continuations.BaseHiltActivity<FordUpsellAdapterViewModel> {
    public FordUpsellBinding binding;

    @Override
    public Class<FordUpsellAdapterViewModel> getViewModelClass() {
        return FordUpsellAdapterViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated unattached (false), which leaves its placement to
        // setContentBinding.
        binding = setContentBinding((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.ford_upsell_adapter_activity, parent, false));
        binding.setFordUpsellViewModel(viewModel);
    }
}
