package com.velveria.carista;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import app.databinding.EmissionTestsBindingBase;

/**
 * Emission (readiness) tests and their results.
 */
public class EmissionTestsActivity extends HiltViewModelFragment2<EmissionTestsViewModel> {
    public EmissionTestsBindingBase binding;

    @Override
    public Class<EmissionTestsViewModel> getViewModelClass() {
        return EmissionTestsViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.emission_tests_activity, parent, false));
        binding.setViewModel(viewModel);
        binding.setAdapter(new TestStatus(this, new ArrayList<>()));
    }

    /** The list of test results (BindingObserver kind 3 makes a new one on every state). */
    public static final class TestStatus extends ArrayAdapter<Object> {
        public TestStatus(Context context, List<Object> results) {
            super(context, android.R.layout.simple_list_item_1, results);
        }
    }
}
