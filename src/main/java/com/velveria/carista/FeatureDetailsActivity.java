package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.vehicle.ResourceManager;
import app.databinding.FeatureDetailsBinding;

/**
 * What a tool does, before it is used.
 */
public class FeatureDetailsActivity extends app.continuations.InjectableFeatureDetailsActivity<FeatureDetailsViewModel> {
    public ResourceManager host;
    public FeatureDetailsBinding binding;

    @Override
    public Class<FeatureDetailsViewModel> getViewModelClass() {
        return FeatureDetailsViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = setContentBinding((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.feature_details_activity, parent, false));
        binding.setViewModel(viewModel);
    }
}
