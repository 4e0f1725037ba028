/*
 * Creates a screen's binding from the communication_activity layout, acting as the BindingInflater
 * that a ControllerActivity is given.
 */
package com.velveria.carista;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Inflates a screen's data-binding layout into its parent: kind 2 is the shared device-selection
 * layout (communication_activity) of ViewModelActivity, attached to the parent.
 */
public final class InflaterLambdas implements ControllerActivity.BindingInflater<ViewDataBinding> {
    public final int kind;

    public InflaterLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // The layout is attached to parent (true), and it is the same layout whatever kind holds.
        return DataBindingUtil.inflate(inflater, R.layout.communication_activity, parent, true);
    }
}
