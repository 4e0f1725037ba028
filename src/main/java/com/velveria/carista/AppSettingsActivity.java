/*
 * Shows the app settings screen. It inflates the data-binding layout lazily, sets it as the
 * content view and gives the binding the view model, whose class getViewModelClass names, so the
 * layout can read its labels.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.continuations.InjectableBaseActivity;
import app.databinding.AppSettingsBinding;

public final class AppSettingsActivity extends InjectableBaseActivity<AppSettingsViewModel> {
    /**
     * Inflation is deferred until the first getValue, in onCreate, when getLayoutInflater can be
     * used. Later calls return the same binding.
     */
    public final Lazy<AppSettingsBinding> binding = LazyKt.lazy(() -> (AppSettingsBinding) DataBindingUtil.inflate(
            getLayoutInflater(), R.layout.app_settings_activity, null, false));

    @Override
    public final Class<AppSettingsViewModel> getViewModelClass() {
        return AppSettingsViewModel.class;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((AppSettingsBinding) binding.getValue()).getRoot());
        ((AppSettingsBinding) binding.getValue()).setViewModel(viewModel);

    }
}
