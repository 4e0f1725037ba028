/*
 * Inflates the garage_intro layout through data binding into this view. The only behaviour added
 * is that the binding's action button runs a given action.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.velveria.carista.R;

import app.databinding.SupportedCarsBinding;
import app.modal.GarageIntroComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The garage's intro for a user without cars (garage_intro): what the garage is for and a button
 * to the supported cars.
 */
public class GarageIntroView extends GarageIntroComponent {
    public final SupportedCarsBinding binding;

    public GarageIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // true attaches the inflated layout to this view directly.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.garage_intro, this, true);
    }

    /** Runs the action when the user taps the supported-cars button. */
    public void callToAction(Function0<Unit> action) {
        // Each tap runs the action again; a later call replaces the earlier handler.
        binding.actionButton.setOnClickListener(v -> action.invoke());
    }
}
