/*
 * The vehicle home activity. onCreate binds the main layout and gives the vehicle view and the
 * buttons view the same MainViewModel. Network status changes go first to the base class and then
 * to MainActivityCallback kind 0. The back key goes to kind 2 instead of the default handling.
 */
package com.velveria.carista;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import promo.RemoteConfig;
import app.databinding.MainScreenBinding;

/**
 * The vehicle home, opened once the vehicle's id is read (ConnectViewModel). Its buttons start the
 * tools (MainViewModel, MainMenuClickListener); the status bar follows the network status
 * (MainActivityCallback kind 0).
 */
public class MainActivity extends InjectedViewModelActivity<MainViewModel> {
    public RemoteConfig remoteConfig;
    public MainScreenBinding binding;

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.main, parent, false));
        // Both included layouts share one view model, so the buttons and the vehicle view show the
        // same state.
        binding.vehicleView.setViewModel(viewModel);
        binding.buttonsView.setViewModel(viewModel);
        // Keeps the base class's bottom navigation view under this name.
        navigationBar = bottomNavigation;
    }

    public app.vehicle.NetworkStatusManager networkMonitor;
    public View navigationBar;
    public boolean statusBarColored;

    @Override
    public void onNetworkStatusChanged(app.vehicle.NetworkStatusManager.Status networkStatus) {
        // The base class handles the status first, and only then does the callback act on it.
        super.onNetworkStatusChanged(networkStatus);
        // Injected while the base's onCreate runs, which already reports the network status.
        networkMonitor = networkStatusSource;
        new app.continuations.MainActivityCallback(this, 0).accept(networkStatus);
    }

    /**
     * The default back handling is not called, so back never closes this activity through the
     * superclass.
     */
    @Override
    public void onBackPressed() {
        // The home screen goes to the background instead of closing (MainActivityCallback kind 2).
        new app.continuations.MainActivityCallback(this, 2).accept(null);
    }
}
