/*
 * Lists the service tools once CheckAvailableToolsOperation has succeeded. onOperationUpdate
 * rebuilds the list as three fixed rows followed by one row per reported tool. It keeps tools in
 * the same order, so adapter position FIXED_ROWS + i always matches tools[i], and openTool,
 * toolRow and toolListener rely on that mapping. Each click builds a listener that starts the
 * matching operation, using the attached operation cast to CheckAvailableToolsOperation.
 */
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
import java.util.List;

import android.widget.TextView;

import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.util.LibraryResourceManager;
import app.continuations.MultiActionClickListener;

import android.content.Intent;

import app.continuations.AvailableToolsClickListener;
import app.continuations.ShowAvailableToolsBase;
import app.continuations.ToolClickListener;
import app.continuations.ToolClickListener2;
import app.vehicle.AppSharedPreferences;
import app.vehicle.VehicleInfoRepository;

/**
 * The service tools (Main's third button opens it): tyre pressure sensors, full scan and emission
 * tests, then the tools that CheckAvailableToolsOperation found. Each starts its own operation
 * (AvailableToolsClickListener, ToolClickListener, MultiActionClickListener, ToolClickListener2).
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
    /** The tools that the check reported, shown after the fixed rows. */
    public static final int FIXED_ROWS = 3;
    public final List<Setting> tools = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields point at the one session the base supplies, and vehicleInfoRepository
        // likewise mirrors car.
        operationService = session;
        serviceConnector = session;
        vehicleInfoRepository = car;
        setContentView(R.layout.show_available_tools_activity);
        listView = findViewById(R.id.tools_list);
        listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                // Fixed rows pass null instead of convertView, because a recycled view may be an
                // inflated tool row with a different layout; tool rows are inflated fresh every
                // time for the same reason.
                return position < FIXED_ROWS ? super.getView(position, null, parent) : toolRow(position - FIXED_ROWS, parent);
            }
        };
        listView.setAdapter(listAdapter);
        // The list position, not the row's content, decides which tool opens.
        listView.setOnItemClickListener((parent, view, position, id) -> openTool(position, view));
        restoreOperation(savedInstanceState);
    }

    @Override
    public void onOperationUpdate(Operation operation) {
        // Progress and failure updates leave the list untouched; only a success rebuilds it.
        if (operation.getState() != State.SUCCESS) {
            return;
        }
        listAdapter.clear();
        listAdapter.add(getString(R.string.tools_tpms));
        listAdapter.add(getString(R.string.tools_full_scan));
        listAdapter.add(getString(R.string.tools_emission_tests));
        // Cleared together with the adapter, so a repeated success cannot leave old tools
        // misaligned with the new rows.
        tools.clear();
        for (Setting tool : ((CheckAvailableToolsOperation) operation).getAvailableTools()) {
            tools.add(tool);
            listAdapter.add(getString(LibraryResourceManager.getStringRes(tool.getNameResId())));
        }
        // The content is shown only once the list holds its rows.
        showView(contentContainer);
    }

    /** 0 tyre pressure, 1 full scan, 2 emission tests. */
    public final void openTool(int position, View view) {
        CheckAvailableToolsOperation op = (CheckAvailableToolsOperation) operation;
        // For example, position 1 goes to AvailableToolsClickListener with 1, position 2 goes to
        // ToolClickListener, and position 4 goes to toolListener(1), the second reported tool.
        if (position < 2) {
            new AvailableToolsClickListener(this, op, position).onClick(view);
        } else if (position < FIXED_ROWS) {
            new ToolClickListener(this, 0).onClick(view);
        } else {
            toolListener(position - FIXED_ROWS).onClick(view);
        }
    }

    /**
     * A reported tool's row: its name opens the tool (toolListener); an
     * experimental tool also offers its setting report (mode 1).
     */
    public final View toolRow(int index, android.view.ViewGroup parent) {
        Setting tool = tools.get(index);
        View row = getLayoutInflater().inflate(R.layout.tool, parent, false);
        TextView name = row.findViewById(R.id.tool_name_tv);
        // The label is the one onOperationUpdate added for this tool at FIXED_ROWS + index.
        name.setText(listAdapter.getItem(FIXED_ROWS + index));
        name.setOnClickListener(toolListener(index));
        TextView report = row.findViewById(R.id.sendFeedback);
        report.setText(R.string.report_a_problem);
        // Only experimental tools show the report link; for other tools GONE hides it so it takes
        // no space.
        report.setVisibility(((CheckAvailableToolsOperation) operation).isExperimental(tool) ? View.VISIBLE : View.GONE);
        report.setOnClickListener(new MultiActionClickListener((CommunicationActivity) this, tool, "", 1));
        return row;
    }

    /**
     * A reported tool opens its own screen: the service indicator reset through MultiActionClickListener
     * mode 0, any other tool as a generic tool (ToolClickListener2).
     */
    public final View.OnClickListener toolListener(int index) {
        Setting tool = tools.get(index);
        CheckAvailableToolsOperation op = (CheckAvailableToolsOperation) operation;
        // The tool is matched by its name key string. Every other key falls through to
        // ToolClickListener2, which gets the row's label.
        return "tool_service_indicator_reset".equals(tool.getNameResId())
                ? new MultiActionClickListener((CommunicationActivity) this, tool, op, 0)
                : new ToolClickListener2(this, op, tool, listAdapter.getItem(FIXED_ROWS + index));
    }

    public final void launchIntent(Intent intent) {
        startActivityWithTab(intent);
    }

    public final CommunicationService.OperationNotice createProgressNotification(int titleResId, Intent intent) {
        return createServiceRequest(titleResId, intent);
    }
}
