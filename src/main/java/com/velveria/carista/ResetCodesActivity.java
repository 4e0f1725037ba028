/*
 * Hosts the trouble-code reset as a dialog: the base class creates ResetCodesViewModel from
 * getViewModelClass, and onCreate inflates reset_codes_activity through bindLayout and keeps the
 * resulting binding in a public field.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

/**
 * Clears the stored trouble codes and shows the progress.
 */
public class ResetCodesActivity extends InjectedViewModelDialog<ResetCodesViewModel> {
    public app.databinding.EmptyLayoutBinding binding;

    @Override
    public Class<ResetCodesViewModel> getViewModelClass() {
        return ResetCodesViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.reset_codes_activity, parent, false));
    }
}
