/*
 * Hosts the debug-info screen. It binds the layout to its view model and, whenever the view model
 * posts report text to shareText, opens the system share chooser with that text as a plain-text
 * ACTION_SEND.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.CollectDebugInfoBaseBinding;

/**
 * Collects and shares debug information.
 */
public class CollectDebugInfoActivity extends HiltViewModelActivity2<CollectDebugInfoViewModel> {
    /** The entry shown first when none was chosen. */
    public static int defaultCode = -1;
    public CollectDebugInfoBaseBinding binding;

    @Override
    public Class<CollectDebugInfoViewModel> getViewModelClass() {
        return CollectDebugInfoViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.collect_debug_info_activity, parent, false));
        binding.setViewModel(viewModel);
        // The null title leaves the chooser without a custom title; the text travels as
        // EXTRA_TEXT.
        viewModel.shareText.observe(this, text -> startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)));
    }
}
