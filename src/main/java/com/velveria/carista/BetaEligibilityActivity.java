/*
 * Inflates the screen through data binding, gives the layout the view model, and closes as soon as
 * the view model posts resultEvent; the posted value itself is not read.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.BetaEligibilityBinding;

/**
 * Tells whether the connected adapter may join the beta programme.
 */
public class BetaEligibilityActivity extends app.continuations.ViewModelActivityBase<BetaEligibilityViewModel> {
    public static int DEFAULT_VALUE = -1;
    public BetaEligibilityBinding binding;

    @Override
    public Class<BetaEligibilityViewModel> getViewModelClass() {
        return BetaEligibilityViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without being attached, which leaves adding it to the parent to
        // setContentBinding.
        binding = setContentBinding((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.beta_eligibility_activity, parent, false));
        binding.setViewModel(viewModel);
        // The check is over: the screen closes with its result.
        viewModel.resultEvent.observe(this, result -> finish());
    }
}
