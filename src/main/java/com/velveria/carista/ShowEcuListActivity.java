/*
 * Lists the ECUs found by a GetEcuListOperation and opens ShowEcuActivity for the tapped one. The
 * list stays empty until an update reports a finished state. The tapped position indexes the same
 * array the adapter was built from. The operation's runtime id travels in the "operation" extra,
 * so the next screen can restore it.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.velveria.carista.library.model.Ecu;
import com.velveria.carista.library.operation.Operation;

import app.continuations.EcuListAdapter;
import app.continuations.InjectedComponentActivity;

/**
 * Debug screen: the ECUs that the ECU list operation found. An ECU opens ShowEcuActivity.
 * The list is filled through showEcus once the ECU list operation has finished.
 */
public class ShowEcuListActivity extends InjectedComponentActivity {
    /**
     * Replaced together with the adapter in showEcus, so a click position always maps to the ECU
     * shown in that row.
     */
    public Ecu[] ecus = new Ecu[0];
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_ecu_list_activity);
        listView = findViewById(R.id.tools_list);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ShowEcuActivity.class);
            intent.putExtra("operation", operation.getRuntimeId());
            intent.putExtra("ecu_id", ecus[position].nativeId);
            startActivityWithTab(intent);
        });
        restoreOperation(savedInstanceState);
    }

    public final void showEcus(Ecu[] found) {
        ecus = found;
        listView.setAdapter(new EcuListAdapter(this, found));
        showView(contentContainer);
    }

    @Override
    public void onOperationUpdate(Operation operation) {
        // Any finished state triggers the cast and the fill, not only success, so the operation
        // must be a GetEcuListOperation by then.
        if (com.velveria.carista.library.connection.State.isFinished(operation.getState())) {
            showEcus(((com.velveria.carista.library.operation.GetEcuListOperation) operation).getEcus());
        }
    }
}
