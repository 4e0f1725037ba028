/*
 * Lists the setting categories in which a successful CheckSettingsOperation found at least one
 * setting. A tapped category goes to MultiActionClickListener in mode 3 together with the current
 * operation. categories and the adapter are rebuilt together in enum order, so a list position
 * picks the matching category. buildNotification and launch make createServiceRequest and
 * startActivityWithTab callable from outside.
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
import com.velveria.carista.service.CommunicationService;
import com.velveria.carista.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.continuations.HiltSettingCategoriesActivity;
import app.continuations.MultiActionClickListener;
import billing.OperationState;

/**
 * The setting categories that CheckSettingsOperation found on the vehicle (Main's second button
 * opens it). A category opens ShowSettingsActivity with the same operation.
 */
public class ShowSettingCategoriesActivity extends HiltSettingCategoriesActivity {
    public static int STATIC_FLAGS = 0;
    public static int defaultCode = -1;
    public OperationState adapter;
    public AnalyticsLogger appContext;
    /** Starts the operations that this screen leads to. */
    public Session operationService;
    /** The settings check this screen shows. */
    public Operation parentOperation;
    public final List<SettingCategory> categories = new ArrayList<>();
    public ListView listView;
    public ArrayAdapter<String> listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same session the base class provides, held under another name.
        operationService = session;
        setContentView(R.layout.show_setting_categories_activity);
        listView = findViewById(R.id.tools_list);
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> new MultiActionClickListener(this, categories.get(position), operation, 3).onClick(view));
        restoreOperation(savedInstanceState);
        // Captured after restoreOperation, so it holds the restored operation. Later updates do
        // not change it here.
        parentOperation = operation;
    }

    @Override
    public void onOperationUpdate(Operation operation) {
        // Any state but success leaves the list as it is. On success the operation is cast without
        // a type check, so it must be a CheckSettingsOperation.
        if (operation.getState() != State.SUCCESS) {
            return;
        }
        Map<SettingCategory, Setting[]> items = ((CheckSettingsOperation) operation).getAvailableItems();
        categories.clear();
        listAdapter.clear();
        for (SettingCategory category : SettingCategory.values()) {
            Setting[] settings = items.get(category);
            // A category whose array is empty is hidden just like a missing one. Every category in
            // the list therefore has at least one setting.
            if (settings != null && settings.length > 0) {
                categories.add(category);
                listAdapter.add(getString(LibraryResourceManager.getStringRes(category.getNameResId())));
            }
        }
        showView(contentContainer);
    }

    /**
     * Turns a title resource and the intent to reopen into the OperationNotice that
     * createServiceRequest builds.
     */
    public final CommunicationService.OperationNotice buildNotification(int titleResId, Intent intent) {
        return createServiceRequest(titleResId, intent);
    }

    public final void launch(Intent intent) {
        startActivityWithTab(intent);
    }
}
