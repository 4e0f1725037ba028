/*
 * Supplies DummyViewModel as the view model class for its base and holds a session4 field.
 */
package com.velveria.carista;

import com.velveria.carista.service.Session;

/**
 * Debug screen for entering a data identifier to read. Nothing in the app opens it; this class
 * only takes its place in the injection graph (ActivityComponentImpl.injectInputDataIdActivity).
 */
public class InputDataIdActivity extends app.continuations.BaseViewModelActivity<DummyViewModel> {
    public Session session4;

    @Override
    public Class<DummyViewModel> getViewModelClass() {
        return DummyViewModel.class;
    }
}
