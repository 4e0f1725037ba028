/*
 * Shows a numerical setting with a seek bar and routes the user's drags to the view model's
 * updateValue. It redraws the subtitle and action label from every new state, and it wires the
 * action button to unlockLauncher and the cancel button to closing the screen.
 */
package com.velveria.carista;

import android.widget.SeekBar;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.ChangeNumericalSettingBinding;

/**
 * Changes a numerical setting (ChangeSettingActivity.createIntent routes here).
 */
public class ChangeNumericalSettingActivity extends HiltViewModelFragment<ChangeNumericalSettingViewModel> {
    public ChangeNumericalSettingBinding binding;
    public final LinkTracker linkTracker = new LinkTracker();

    @Override
    public Class<ChangeNumericalSettingViewModel> getViewModelClass() {
        return ChangeNumericalSettingViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.change_numerical_setting_activity, parent, false));
        binding.setSettingViewModel(viewModel);
        // The binding clears the seek bar listener on its first pass, so that pass runs first.
        binding.executePendingBindings();
        binding.includedToolbar.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are passed on. Changes the binding makes to the bar's progress
                // would otherwise feed back into updateValue. A value refused by updateValue is
                // dropped without notice.
                if (fromUser) {
                    viewModel.updateValue(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Runs on every state the view model sets, including the first one from initFromIntent.
        viewModel.state.observe(this, state -> {
            binding.subtitleView.setSubtitle(state.name);
            binding.actionButton2.setText(state.buttonLabel);
        });
        binding.actionButton2.setOnClickListener(viewModel.unlockLauncher);
        // Cancel closes the screen without applying the value.
        binding.cancelButton.setOnClickListener(v -> finish());
    }
}
