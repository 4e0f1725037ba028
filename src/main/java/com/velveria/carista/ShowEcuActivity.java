/*
 * A debug screen for a single ECU whose id arrives in the "ecu_id" extra. Four buttons lead to the
 * adaptation, single coding and multi coding debug screens, and to a fault code check on this ECU.
 * The activity keeps its own Hilt component manager, created lazily in generatedComponent, and
 * injects itself through it as soon as a context is available. onCreate reads the id, wires each
 * button to a listener class that calls back into the click methods below, and restores the
 * running operation. Every operation update just reveals the content.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velveria.carista.library.operation.Operation;

/**
 * Debug screen for one ECU (from ShowEcuListActivity): its buttons open the ECU's adaptations,
 * coding (single and multi) and fault codes. No Hilt base or listener of it exists, so it builds
 * its activity component itself and injects through ActivityComponentImpl's method for it.
 */
public class ShowEcuActivity extends CommunicationActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * -1 when the intent has no "ecu_id" extra; the value goes unchanged into the Ecu built for
     * the fault code check.
     */
    public long ecuId;
    /**
     * Created on first use inside the synchronized generatedComponent, so every caller shares one
     * manager and one component.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public ShowEcuActivity() {
        // Injection waits for the context-available callback. It therefore runs inside
        // super.onCreate, before ecuId is read. The cast requires the generated component to
        // implement ShowEcuActivityInjector.
        addOnContextAvailableListener(context -> ((app.continuations.ShowEcuActivityInjector) generatedComponent()).inject(this));
    }

    @Override
    public final synchronized Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory through Hilt's activity factory, so view models requested here
        // can be created by Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ecuId = getIntent().getLongExtra("ecu_id", -1);
        setContentView(R.layout.show_ecu_activity);
        findViewById(R.id.tools_ecu_adaptations).setOnClickListener(new app.continuations.ShowEcuClickListener(this));
        findViewById(R.id.tools_ecu_fault_codes).setOnClickListener(new app.continuations.ShowEcuFaultCodesClickListener(this));
        findViewById(R.id.tools_ecu_single_coding).setOnClickListener(new app.continuations.ShowEcuClickListener2(this));
        findViewById(R.id.tools_ecu_multi_coding).setOnClickListener(new app.continuations.ShowEcuMultiCodingClickListener(this));
        restoreOperation(savedInstanceState);
    }

    @Override
    public void onOperationUpdate(Operation operation) {
        // Every state, running or finished, only shows the content, because the buttons need no
        // data from the operation.
        showView(contentContainer);
    }

    /** Adaptation channels: the debug change-setting screen on this ECU. */
    public final void onAdaptationsClicked(View view) {
        openDebugScreen(DebugChangeSettingActivity.class);
    }

    public final void onSingleCodingClicked(Object coding) {
        openDebugScreen(DebugChangeVagLongCodingActivity.class);
    }

    public final void onMultiCodingClicked(Object coding) {
        openDebugScreen(DebugChangeVagUdsLongCodingActivity.class);
    }

    /** The trouble codes of this unit. */
    public final void onFaultCodesClicked(Object arg) {
        // A one-element array limits the check to this unit alone, and the current operation is
        // handed along with it.
        com.velveria.carista.library.operation.CheckCodesOperation op = new com.velveria.carista.library.operation.CheckCodesOperation(
                new com.velveria.carista.library.model.Ecu[]{new com.velveria.carista.library.model.Ecu(ecuId, null, false)}, operation);
        // The intent is built first because the service request carries it. The check is then
        // started with the in-progress text, and the same intent opens CheckCodesActivity.
        Intent intent = CheckCodesActivity.createIntent(this, op);
        session.startOperation(op, createServiceRequest(R.string.check_codes_in_progress, intent));
        startActivityWithTab(intent);
    }

    /** The debug screens choose their unit themselves (their unit list). */
    private void openDebugScreen(Class<?> screen) {
        startActivityWithTab(new Intent(this, screen));
    }
}
