/*
 * Shows, as a flat list of names, the settings that a successful CheckSettingsOperation offers.
 * The tapped one is handed to MultiActionClickListener in mode 2. The items list and the adapter
 * are filled in the same loop, so a list position indexes both. Updates from any other operation
 * type, or in any other state, are ignored and leave the previous list in place.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.model.SettingCategory;
import com.velveria.carista.library.operation.CheckSettingsOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.util.LibraryResourceManager;

import java.util.ArrayList;
import java.util.List;

import app.continuations.InjectableShowLiveDataActivity;
import app.continuations.MultiActionClickListener;
import app.vehicle.VehicleInfoRepository;

/**
 * The live data values the vehicle offers (Main's fourth button opens it). A value opens
 * LiveDataActivity, which reads it (MultiActionClickListener mode 2).
 */
public class ShowLiveDataActivity extends InjectableShowLiveDataActivity {
    /** The value shown first when none was chosen. */
    public static int defaultCode = -1;
    /**
     * The injected repository. onCreate copies it into vehicleInfoRepository, so after creation
     * both fields refer to the same object.
     */
    public VehicleInfoRepository car;
    public VehicleInfoRepository vehicleInfoRepository;
    public AnalyticsLogger appContext;
    public final List<Setting> items = new ArrayList<>();
    public ListView listView;
    public ArrayAdapter<String> listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vehicleInfoRepository = car;
        setContentView(R.layout.show_live_data_activity);
        listView = findViewById(R.id.tools_list);
        // Starts from a fresh empty list, which onOperationUpdate refills.
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                new MultiActionClickListener((CommunicationActivity) this, items.get(position), operation, 2).onClick(view));
        restoreOperation(savedInstanceState);
    }

    /** The values the check found, grouped by category, in category order. */
    @Override
    public void onOperationUpdate(Operation operation) {
        if (operation.getState() != State.SUCCESS || !(operation instanceof CheckSettingsOperation)) {
            return;
        }
        // Both lists are cleared together on each successful update, so repeated updates never
        // append duplicates or let positions drift apart.
        items.clear();
        listAdapter.clear();
        // Walking the enum values rather than the map gives the categories in declaration order
        // and skips those missing from the map. If only the second and fourth categories have
        // settings, their settings appear in that order.
        for (SettingCategory category : SettingCategory.values()) {
            Setting[] settings = ((CheckSettingsOperation) operation).getAvailableItems().get(category);
            if (settings == null) {
                continue;
            }
            for (Setting setting : settings) {
                items.add(setting);
                listAdapter.add(getString(LibraryResourceManager.getStringRes(setting.getNameResId())));
            }
        }
        showView(contentContainer);
    }

    /**
     * Public so that code outside the activity can start a screen through startActivityWithTab.
     */
    public final void launchIntent(Intent intent) {
        startActivityWithTab(intent);
    }
}
