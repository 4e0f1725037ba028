/*
 * Shows the emission test results as a list. onCreate binds the view model and an empty TestStatus
 * adapter, then passes each content state of the view model to the binding through
 * BindingObserver. Each row either reuses the data binding of a recycled view or inflates a new
 * emission_test_status_item, then sets its TestResult and binds it at once.
 */
package com.velveria.carista;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import app.continuations.BindingObserver;
import app.databinding.EmissionTestsBindingBase;
import app.databinding.TestResultBinding;

import com.velveria.carista.library.model.TestResult;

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
        // Starts with an empty list, so no rows show until the first operation state arrives.
        binding.setAdapter(new TestStatus(this, new ArrayList<>()));
        viewModel.contentLiveData.observe(this, new BindingObserver(this, binding, 3));
    }

    /** The list of test results (BindingObserver kind 3 makes a new one on every state): one emission_test_status_item row each. */
    public static final class TestStatus extends ArrayAdapter<Object> {
        public TestStatus(Context context, List<Object> results) {
            super(context, android.R.layout.simple_list_item_1, results);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view was inflated by this method earlier, so its binding can be fetched
            // back. Because getView is overridden, the simple_list_item_1 layout passed to super
            // is never inflated.
            TestResultBinding row = convertView != null ? DataBindingUtil.getBinding(convertView)
                    : DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.emission_test_status_item, parent, false);
            // The cast expects every item to be a TestResult; State fills the list from the
            // operation's results.
            row.setTestResult((TestResult) getItem(position));
            row.executePendingBindings();
            return row.getRoot();
        }
    }
}
