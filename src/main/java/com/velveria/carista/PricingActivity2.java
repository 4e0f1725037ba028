/*
 * Pricing screen. After the base onCreate it inflates a data-bound layout, binds the
 * PricingViewModel to it and hides bottom navigation. Three observers then route the view model's
 * view state, activity events and binding events to the activity or the binding.
 */
package com.velveria.carista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.continuations.BindingObserver;
import app.continuations.LiveDataObserver;
import app.databinding.PricingBinding;
import app.pipeline.DispatchHandler;

public class PricingActivity2 extends ControllerActivity<PricingViewModel> {

    public static final int NONE = 0;
    public LayoutInflater inflater;

    @Override
    public final Class<PricingViewModel> getViewModelClass() {
        return PricingViewModel.class;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Returns before touching the layout when the activity is finishing or gone, so no
        // observers are registered in that case.
        if(isFinishingOrDead()) {
            return;
        }

        PricingBinding binding = (PricingBinding) setContentBinding(new DispatchHandler(23));
        this.inflater = getLayoutInflater();
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        this.bottomNavigation.setVisibility(View.GONE);

        ((PricingViewModel)viewModel).viewState.observe(this, new BindingObserver(this, binding, 0));
        ((PricingViewModel)viewModel).activityEvents.observe(this, new LiveDataObserver(this, 0));
        ((PricingViewModel)viewModel).bindingEvents.observe(this, new LiveDataObserver(binding, 1));
    }
}
