/*
 * Shows the restore's progress screen. The base creates RestoreViewModel, onCreate inflates
 * restore_activity, and a LiveData observer turns each content update into the status text.
 */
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
        // What the view model puts in its content: the restore's state, done once it succeeded.
        android.widget.TextView status = binding.getRoot().findViewById(R.id.restore_status);
        // The observer is tied to this activity's lifecycle. Any state other than SUCCESS, whether
        // still running or failed, sets R.string.empty instead of the done message.
        viewModel.contentLiveData.observe(this, content -> status.setText(
                content.state.general.state == com.velveria.carista.library.connection.State.SUCCESS ? R.string.restore_done : R.string.empty));
    }
}
