package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.continuations.InjectableBaseActivity;
import app.databinding.AppSettingsBinding;

public final class AppSettingsActivity extends InjectableBaseActivity<AppSettingsViewModel> {
    public final ym.j_2 binding = r5.b_2.G((ln.a_2) () -> (AppSettingsBinding) ViewDataBinding.Z(
            getLayoutInflater(), R.layout.app_settings_activity, null, false, null));

    @Override
    public final Class<AppSettingsViewModel> getViewModelClass() {
        return AppSettingsViewModel.class;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is set first, then the view model is bound to the same binding value.
        setContentView(((AppSettingsBinding) binding.getValue()).x);
        ((AppSettingsBinding) binding.getValue()).setViewModel(viewModel);

    }
}
