package com.velveria.carista;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.CheckAvailableToolsOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.CommunicationService;
import com.velveria.carista.service.Session;

import java.util.ArrayList;

import android.content.Intent;

import app.continuations.AvailableToolsClickListener;
import app.continuations.ShowAvailableToolsBase;
import app.continuations.ToolClickListener;
import app.vehicle.AppSharedPreferences;
import app.vehicle.VehicleInfoRepository;

/**
 * The service tools that CheckAvailableToolsOperation found (Main's third button opens it): tyre
 * pressure sensors, full scan and emission tests. Each starts its own operation
 * (AvailableToolsClickListener, ToolClickListener).
 */
public class ShowAvailableToolsActivity extends ShowAvailableToolsBase {
    /** The tool shown first when none was chosen. */
    public static int defaultCode = -1;
    public static int STATIC_INIT = -1;
    public AppSharedPreferences ble;
    public VehicleInfoRepository car;
    public VehicleInfoRepository vehicleInfoRepository;
    /** Starts the tools' operations. */
    public Session operationService;
    public Session serviceConnector;
    public ListView listView;
    public ArrayAdapter<String> listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operationService = session;
        serviceConnector = session;
        vehicleInfoRepository = car;
        setContentView(R.layout.show_available_tools_activity);
        listView = findViewById(R.id.tools_list);
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openTool(position, view));
        restoreOperation(savedInstanceState);
    }

    @Override
    public void onOperationUpdate(Operation operation) {
        if (operation.getState() != State.SUCCESS) {
            return;
        }
        listAdapter.clear();
        listAdapter.add(getString(R.string.tools_tpms));
        listAdapter.add(getString(R.string.tools_full_scan));
        listAdapter.add(getString(R.string.tools_emission_tests));
        showView(contentContainer);
    }

    /** 0 tyre pressure, 1 full scan, 2 emission tests. */
    public final void openTool(int position, View view) {
        CheckAvailableToolsOperation op = (CheckAvailableToolsOperation) operation;
        if (position < 2) {
            new AvailableToolsClickListener(this, op, position).onClick(view);
        } else {
            new ToolClickListener(this, 0).onClick(view);
        }
    }

    public final void launchIntent(Intent intent) {
        startActivityWithTab(intent);
    }

    public final CommunicationService.OperationNotice createProgressNotification(int titleResId, Intent intent) {
        return createServiceRequest(titleResId, intent);
    }
}
