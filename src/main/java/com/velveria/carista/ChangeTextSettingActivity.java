/*
 * Shows a text setting bound to its view model and shows validation errors through a
 * BindingObserver. The observer reads resourceManager, so it is copied from host before the
 * observer is registered.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.vehicle.ResourceManager;
import app.databinding.ChangeTextSettingBinding;

/**
 * Changes a text setting (ChangeSettingActivity.createIntent routes here).
 */
public class ChangeTextSettingActivity extends HiltViewModelDialog<ChangeTextSettingViewModel> {
    public ResourceManager host;
    public ChangeTextSettingBinding binding;
    public final LinkTracker linkTracker = new LinkTracker();

    @Override
    public Class<ChangeTextSettingViewModel> getViewModelClass() {
        return ChangeTextSettingViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.change_text_setting_activity, parent, false));
        binding.setChangeTextViewModel(viewModel);
        // Must happen before the observer below is added, so it is in place whenever a validation
        // error arrives.
        resourceManager = host;
        viewModel.validationError.observe(this, new app.continuations.BindingObserver(this, binding, 2));
    }

    /** The resources the validation error is read from (BindingObserver kind 2). */
    public ResourceManager resourceManager;
}
