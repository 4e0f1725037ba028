package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

/**
 * Writes a saved backup of the settings back to the vehicle.
 */
public class RestoreActivity extends BaseHiltActivity<RestoreViewModel> {
    public app.databinding.SimpleLayoutBinding binding;

    @Override
    public Class<RestoreViewModel> getViewModelClass() {
        return RestoreViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.restore_activity, parent, false));
    }
}
