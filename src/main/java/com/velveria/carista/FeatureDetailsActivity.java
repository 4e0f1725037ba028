/*
 * Shows the details of one carousel feature. onCreate inflates the layout and hands the view model
 * to the binding. It then looks up the feature by the index passed in the launch intent and fills
 * in the icon, the title and a text view it adds to the container. Everything is read once in
 * onCreate, so nothing on screen changes after that.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import app.vehicle.ResourceManager;
import app.databinding.FeatureDetailsBinding;
import app.modal.CarouselFeatureItemData;

/**
 * What a tool does, before it is used.
 */
public class FeatureDetailsActivity extends app.continuations.InjectableFeatureDetailsActivity<FeatureDetailsViewModel> {
    public ResourceManager host;
    public FeatureDetailsBinding binding;

    @Override
    public Class<FeatureDetailsViewModel> getViewModelClass() {
        return FeatureDetailsViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated unattached (false), which leaves its placement to
        // setContentBinding.
        binding = setContentBinding((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.feature_details_activity, parent, false));
        binding.setViewModel(viewModel);
        // The feature tapped in Home's carousel (NavigationHandler kind 5): its picture, name and words.
        CarouselFeatureItemData feature = ConnectViewModel.carouselItems.get(getIntent().getIntExtra("CAROUSEL_FEATURE_ITEM_KEY", 0));
        // If the intent has no index extra, it falls back to 0, so the entry at 0 is shown.
        binding.icon.setImageResource(feature.iconResId);
        binding.label.setText(feature.nameResId);
        // The description goes into a text view made in code and added at the end of the
        // container, after the views the layout already holds.
        AppCompatTextView words = new AppCompatTextView(this);
        words.setText(feature.descriptionResId);
        binding.container.addView(words);
    }
}
