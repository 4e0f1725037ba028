package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.vehicle.ResourceManager;

/**
 * Service indicator reset.
 */
public class ServiceIndicatorActivity extends BaseHiltFragment<ServiceIndicatorViewModel> {
    public ResourceManager host;
    public app.databinding.RecyclerBaseBinding binding;

    @Override
    public Class<ServiceIndicatorViewModel> getViewModelClass() {
        return ServiceIndicatorViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.service_indicator_activity, parent, false));
    }
}
