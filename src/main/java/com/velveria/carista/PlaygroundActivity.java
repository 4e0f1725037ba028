/*
 * Hosts the debug playground: the base supplies a PlaygroundViewModel, and onCreate inflates the
 * playground layout through bindLayout and hands that view model to the binding, which draws the
 * operation's state.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.PlaygroundBinding;

/**
 * The debug playground.
 */
public class PlaygroundActivity extends InjectedViewModelFragment<PlaygroundViewModel> {
    public PlaygroundBinding binding;

    @Override
    public Class<PlaygroundViewModel> getViewModelClass() {
        return PlaygroundViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.playground_activity, parent, false));
        binding.setViewModel(viewModel);
    }
}
